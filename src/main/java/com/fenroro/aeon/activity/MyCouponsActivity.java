/*
 * Shows the user's coupons in two tabs, valid and used, each backed by its own CouponsFragment in
 * one container. Both fragments are added once in setup and switched with show and hide, so each
 * keeps its state and list while hidden. onClickValid and onClickUsed keep the indicator views,
 * the tab text colours and the visible fragment in step. A result from a launched screen decides
 * which tab to show.
 */
package com.fenroro.aeon.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.fragment.CouponsFragment;
import com.fenroro.aeon.template.BottomTemplate;

public class MyCouponsActivity extends BaseActivity {

    /**
     * Tags given to the two fragments when setup adds them.
     */
    static final String VALID_FRAGMENT = "VALID_FRAGMENT";
    static final String USED_FRAGMENT = "USED_FRAGMENT";

    @BindView(R.id.txt_used_coupon)
    TextView txtUsedCoupon;
    @BindView(R.id.txt_valid_coupon)
    TextView txtValidCoupon;
    @BindView(R.id.view_used)
    View viewUsed;
    @BindView(R.id.view_valid)
    View viewValid;

    FragmentManager mFragmentManager;
    CouponsFragment validFragment;
    CouponsFragment usedFragment;


    @OnClick(R.id.rl_valid)
    void onClickValid() {
        viewValid.setVisibility(View.VISIBLE);
        viewUsed.setVisibility(View.GONE);
        // The first colour marks the active tab and the second the inactive one; onClickUsed swaps
        // them.
        txtValidCoupon.setTextColor(Color.parseColor("#a20061"));
        txtUsedCoupon.setTextColor(Color.parseColor("#999999"));

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.show(validFragment);
        transaction.hide(usedFragment);
        // Allowing state loss lets a switch from onActivityResult go through without an exception
        // even if state was already saved, at the cost that the switch may not survive a restore.
        transaction.commitAllowingStateLoss();
    }


    @OnClick(R.id.rl_used)
    void onClickUsed() {
        viewUsed.setVisibility(View.VISIBLE);
        viewValid.setVisibility(View.GONE);
        txtUsedCoupon.setTextColor(Color.parseColor("#a20061"));
        txtValidCoupon.setTextColor(Color.parseColor("#999999"));

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.hide(validFragment);
        transaction.show(usedFragment);
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        setup();
        setData();
    }

    @Override
    public void setup() {
        setHeaderTitle(R.string._07_coupons_my_coupons_page_title);
        setHeaderBack();
        setTemplateBottom(BottomTemplate.Mode.NONE);

        // true gives the valid list and false the used list.
        validFragment = CouponsFragment.getInstance(true);
        usedFragment = CouponsFragment.getInstance(false);

        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Both fragments are added and hidden in one transaction, so neither flashes before
        // onClickValid shows the valid tab. The first replaces the pair a recreated screen got
        // back, so only the new pair stays.
        transaction.replace(R.id.fl_container, validFragment, VALID_FRAGMENT);
        transaction.add(R.id.fl_container, usedFragment, USED_FRAGMENT);
        transaction.hide(validFragment);
        transaction.hide(usedFragment);
        transaction.commitAllowingStateLoss();

        // This is queued after the add above, so the valid tab is shown once both fragments exist.
        onClickValid();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK) return;

        // Only an explicit true BUNDLE_DATA extra returns to the valid tab; a missing intent or
        // extra shows the used tab.
        if(data != null && data.getBooleanExtra("BUNDLE_DATA", false)) {
            onClickValid();
        }else {
            onClickUsed();
        }
    }
}

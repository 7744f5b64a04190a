/*
 * Shows vouchers in two tabs, valid and used, each a VoucherFragment in the same container. The
 * tabs switch by showing one fragment and hiding the other, so both stay added. onClickValid and
 * onClickUsed each set the tab indicator, the text colours and which fragment is visible together.
 * onActivityResult picks a tab from the returned intent.
 */
package com.fenroro.aeon.activity;

import android.app.Activity;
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
import com.fenroro.aeon.fragment.VoucherFragment;
import com.fenroro.aeon.template.BottomTemplate;

public class VoucherListActivity extends BaseActivity {
    @BindView(R.id.txt_used_coupon)
    TextView txtUsedCoupon;
    @BindView(R.id.txt_valid_coupon)
    TextView txtValidCoupon;
    @BindView(R.id.view_used)
    View viewUsed;
    @BindView(R.id.view_valid)
    View viewValid;

    /**
     * Tags the two fragments in the fragment manager.
     */
    static final String VALID_FRAGMENT = "VALID_FRAGMENT";
    static final String USED_FRAGMENT = "USED_FRAGMENT";

    VoucherFragment validFragment;
    VoucherFragment usedFragment;

    FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchers);
        setup();
        setData();
    }

    @Override
    public void setup() {
        setHeaderTitle(R.string._08_vouchers_page_title);
        setHeaderBack();
        setTemplateBottom(BottomTemplate.Mode.NONE);

        // true is passed for the fragment kept as validFragment, false for usedFragment.
        validFragment = VoucherFragment.getInstance(true);
        usedFragment = VoucherFragment.getInstance(false);

        mFragmentManager = getSupportFragmentManager();

        // Both fragments are added hidden in one transaction. onClickValid then shows the valid
        // tab as the default. The first replaces the pair a recreated screen got back, so only
        // the new pair stays.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, validFragment, VALID_FRAGMENT);
        transaction.add(R.id.fl_container, usedFragment, USED_FRAGMENT);
        transaction.hide(validFragment);
        transaction.hide(usedFragment);
        // Commits even after the state has been saved, without throwing, though such a change is
        // not kept in the saved state.
        transaction.commitAllowingStateLoss();

        // Must come after the commit above, since it shows and hides the fragments that commit
        // added.
        onClickValid();
    }

    @OnClick(R.id.rl_valid)
    void onClickValid() {
        viewValid.setVisibility(View.VISIBLE);
        viewUsed.setVisibility(View.GONE);

        // Colour pair: the selected tab's text is #a20061, the other tab's is #999999.
        txtValidCoupon.setTextColor(Color.parseColor("#a20061"));
        txtUsedCoupon.setTextColor(Color.parseColor("#999999"));

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.show(validFragment);
        // Hiding the other fragment too keeps exactly one tab visible, whichever was shown before.
        transaction.hide(usedFragment);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK leaves the current tab as it is.
        if (resultCode != Activity.RESULT_OK) return;

        // A true BUNDLE_DATA flag selects the valid tab. A false flag, a missing extra or null
        // data selects the used tab.
        if (data != null && data.getBooleanExtra("BUNDLE_DATA", false)) {
            onClickValid();
        } else {
            onClickUsed();
        }
    }
}

/*
 * Shows one coupon or voucher passed in as JSON and lets the user redeem it. setup reads the
 * voucher flag and parses the coupon from the intent extras. Tapping use checks connectivity, then
 * sends the coupon id to the changeCouponCode API off the main thread. On success it shows a
 * confirmation popup whose confirm button finishes with RESULT_OK. Without a network it shows an
 * error alert whose left button closes the screen.
 */
package com.fenroro.aeon.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenroro.aeon.R;
import com.fenroro.aeon.customlayout.IconDisplayLayout;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Coupon;
import com.fenroro.aeon.network.request.CouponDetailRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegularCouponActivity extends BaseActivity {
    @BindView(R.id.txt_name)
    TextView txtName;

    // coupon information
    boolean isVoucher;
    /**
     * Filled from the BUNDLE_DATA extra in setup, and stays null if parsing fails; onClickUse
     * sends its id.
     */
    Coupon mCoupon;

    // popup
    IconDisplayLayout iconLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regular_coupon);
        setup();
    }

    @Override
    public void setup() {
        setHeaderBack();

        isVoucher = getIntent().getExtras().getBoolean("BUNDLE_VOUCHER_TYPE");
        findViewById(R.id.view_header_logo).setVisibility(View.VISIBLE);
        // Alpha 00 makes the header background fully transparent.
        findViewById(R.id.template_header).setBackgroundColor(Color.parseColor("#00ffffff"));

        // A parse failure is only logged; the screen stays open with the name unset.
        try {
            mCoupon = new Gson().fromJson(getIntent().getExtras().getString("BUNDLE_DATA"), Coupon.class);
            txtName.setText(mCoupon.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_use)
    void onClickUse() {
        if (!isNetworkAvailable()) {
            showTitleAlert(getString(R.string.error_text), getString(R.string.connect_error), new InfoDisplayLayout.Callback() {
                @Override
                public void onDisplayInfoLeftClick() {
                    finish();
                }

                @Override
                public void onDisplayInfoRightClick() {

                }
            });
            return;
        }

        // The request runs on the io scheduler, and the result is handled on the main thread
        // because it shows a popup.
        getDisposable().add(ApiService.getInstance().getApi().changeCouponCode(CouponDetailRequest.getRequest(this, mCoupon.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    // handleResultSuccess decides whether to continue; when it returns false,
                    // nothing else runs.
                    if (!handleResultSuccess(result, throwable)) return;

                    // The icon and subtitle are set only when the popup is first created.
                    if (iconLayout == null) {
                        iconLayout = new IconDisplayLayout(this);
                        if (isVoucher)
                            iconLayout.updateLayout(R.mipmap.success_color, R.string._07_vouchers_used_subtitle);
                        else
                            iconLayout.updateLayout(R.mipmap.success_color, R.string._07_coupons_used_subtitle);
                    }
                    // The callback is set again on each success; confirm reports RESULT_OK to the
                    // activity that started this one before closing.
                    iconLayout.setCallback(new IconDisplayLayout.Callback() {
                        @Override
                        public void onClickConfirm() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                    iconLayout.show();
                }));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

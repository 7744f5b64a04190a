/*
 * Shows one coupon or voucher that arrives as JSON in the launch intent, and lets the user redeem
 * it or transfer it to a phone number. setData decodes the Coupon and fills the status banner,
 * dates, title, HTML body and image; the use and transfer buttons open overlay layouts. A transfer
 * runs two server calls in order: confirmPassword checks the entered password and, only if it
 * succeeds, calls transferCoupon, which ends in a success or fail overlay. Redeeming hands the
 * coupon to a child screen, and when that screen returns RESULT_OK this screen passes the result
 * back and closes.
 */
package com.fenroro.aeon.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenroro.aeon.Constant;
import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.customlayout.TransferCouponLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Coupon;
import com.fenroro.aeon.network.request.ConfirmPasswordRequest;
import com.fenroro.aeon.network.request.CouponGiveRequest;
import com.fenroro.aeon.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CouponDetailActivity extends BaseActivity {

    /**
     * Values compared with getRedeemType in onClickUse; any other redeem type makes the use button
     * do nothing.
     */
    final String NORMAL_TYPE = "1", QR_TYPE = "2";
    final String COUPON_STATE_UNUSE = Constant.COUPON_USED_UNUSE;
    /**
     * Chooses the voucher or coupon strings in every dialog and is passed on to the child screens;
     * it is false when the extra is missing.
     */
    boolean isVoucher;
    /**
     * When false, setData shows the status banner and hides the bottom button bar; it is also
     * false when the extra is missing.
     */
    boolean isValid;
    /**
     * Decoded in setData and encoded again for the child screens; it stays null if decoding fails.
     */
    Coupon mCoupon;
    /**
     * Each overlay is created on first use and then reused, and onBackPressed checks each one;
     * transferFailLayout is shared by the transfer failure and the password failure.
     */
    InfoDisplayLayout fieldEmptyLayout, transferSuccessLayout, transferFailLayout, useConfirmLayout;
    TransferCouponLayout transferCouponLayout;
    @BindView(R.id.ll_used)
    LinearLayout llUsed;
    @BindView(R.id.txt_used_title)
    TextView txtUsedTitle;
    @BindView(R.id.txt_used_date)
    TextView txtUsedDate;
    @BindView(R.id.image_coupon)
    ImageView imageCoupon;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.template_bottom_gradient)
    View templateBottom;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * The layout is built once, with a title chosen by isVoucher, but the callback is set again on
     * every click and replaces the previous one.
     */
    @OnClick(R.id.btn_transfer)
    void onClickTransfer() {

        if (transferCouponLayout == null) {
            if (isVoucher) {
                transferCouponLayout = new TransferCouponLayout(this, R.string._08_voucher_transfer_voucher_layout_title);
            } else {
                transferCouponLayout = new TransferCouponLayout(this, R.string._07_coupons_transfer_coupon_layout_title);
            }
        }

        transferCouponLayout.setCallback(new TransferCouponLayout.Callback() {

            @Override
            public void onDisplayInfoRightClick(String phoneNumber, String password) {
                // The typed values are already passed as arguments, so dismissing right after
                // starting the check does not lose them.
                confirmPassword(password, phoneNumber);
                transferCouponLayout.dismiss();
            }

            @Override
            public void onDisplayInfoLeftClick() {
                transferCouponLayout.dismiss();
            }

            @Override
            public void onFieldEmpty(String errorMsg) {
                showEmptyLayout(errorMsg);
            }
        });

        transferCouponLayout.show();
    }

    /**
     * Redeem type "1" asks for confirmation before opening the regular screen, type "2" goes
     * straight to the QR screen, and any other type does nothing.
     */
    @OnClick(R.id.btn_use)
    void onClickUse() {
        if (NORMAL_TYPE.equals(mCoupon.getRedeemType())) {

            if (useConfirmLayout == null) {

                useConfirmLayout = new InfoDisplayLayout(this);
                useConfirmLayout.setCallback(new InfoDisplayLayout.Callback() {

                    @Override
                    public void onDisplayInfoRightClick() {
                        useConfirmLayout.dismiss();
                    }

                    @Override
                    public void onDisplayInfoLeftClick() {
                        useConfirmLayout.dismiss();
                        goRegularCoupon();
                    }
                });
            }

            // The subtitle is set again on each click because the same dialog serves both kinds,
            // while the title and button labels are shared.
            if (isVoucher) {
                useConfirmLayout.updateLayout(R.string._07_coupons_use_confirm_title, R.string._07_vouchers_use_confirm_subtitle, R.string.yes_text, R.string.no_text);
            } else {
                useConfirmLayout.updateLayout(R.string._07_coupons_use_confirm_title, R.string._07_coupons_use_confirm_subtitle, R.string.yes_text, R.string.no_text);
            }
            useConfirmLayout.show();
        } else if (QR_TYPE.equals(mCoupon.getRedeemType())) {
            goQrCoupon();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        setup();
        setData();
    }

    @Override
    public void setup() {
        setHeaderBack();

        // header transparent
        findViewById(R.id.template_header).setBackgroundColor(Color.parseColor("#00ffffff"));
        findViewById(R.id.image_header_back).setVisibility(View.VISIBLE);

        // These settings are made before setData loads the body, so they apply to the first
        // render. Wide viewport with overview mode fits the page to the view width, and pinch zoom
        // works without the on-screen controls.
        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webview.setVerticalScrollBarEnabled(false);

        // Remote inspection of WebView content is turned on only for debuggable builds; the
        // setting is static and applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webview.setWebViewClient(new WebViewClient() {
            // Every link tapped in the body is sent to another app, and returning true stops the
            // WebView from loading it itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves only the action, category and URI to
                // choose which app handles the link.
                intent.setComponent(null);
                intent.setSelector(null);
                // A link that no app opens does nothing.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    @Override
    public void setData() {

        // Both flags default to false when the extras are absent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isVoucher = getIntent().getExtras().getBoolean("BUNDLE_VOUCHER_TYPE");
            isValid = getIntent().getExtras().getBoolean("BUNDLE_VALID_DATA");
        }

        try {
            // The extras are read here without a null check, so a missing bundle throws inside the
            // try and the views stay unfilled.
            mCoupon = new Gson().fromJson(getIntent().getExtras().getString("BUNDLE_DATA"), Coupon.class);

            if (!isValid) {
                llUsed.setVisibility(View.VISIBLE);
                txtUsedTitle.setText(mCoupon.getCouponStatesName());
                txtUsedDate.setText(mCoupon.getCouponStatesTime());
                templateBottom.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
            }

            // A start date S and end date E show as "S ~ E".
            txtDate.setText(mCoupon.getRedeemStartDate() + " ~ " + mCoupon.getRedeemEndDate());
            txtName.setText(mCoupon.getTitle());
            // The coupon content is shown through the HTML that Utils.getHtmlData builds, and the
            // null base URL gives the page no origin.
            webview.loadDataWithBaseURL(null, Utils.getHtmlData(mCoupon.getContent()), "text/html", "utf-8", null);
            Glide.with(this).load(mCoupon.getFeatureDetailImage().getUrl()).into(imageCoupon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (fieldEmptyLayout != null && fieldEmptyLayout.isShowing()) {
            fieldEmptyLayout.dismiss();
            return;
        }
        if (transferCouponLayout != null && transferCouponLayout.isShowing()) {
            transferCouponLayout.dismiss();
            return;
        }
        if (transferSuccessLayout != null && transferSuccessLayout.isShowing()) {
            transferSuccessLayout.dismiss();
            return;
        }
        if (transferFailLayout != null && transferFailLayout.isShowing()) {
            transferFailLayout.dismiss();
            return;
        }
        if (useConfirmLayout != null && useConfirmLayout.isShowing()) {
            useConfirmLayout.dismiss();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Reached through the transfer layout's onFieldEmpty, so it opens on top of that layout and
     * leaves it showing.
     */
    private void showEmptyLayout(String errorMsg) {
        if (fieldEmptyLayout == null) {
            fieldEmptyLayout = new InfoDisplayLayout(this);
            fieldEmptyLayout.setCallback(new InfoDisplayLayout.Callback() {

                @Override
                public void onDisplayInfoRightClick() {
                    fieldEmptyLayout.dismiss();
                }

                @Override
                public void onDisplayInfoLeftClick() {
                    fieldEmptyLayout.dismiss();
                }
            });
        }

        fieldEmptyLayout.updateLayout(R.string._21_02_register_error_title, errorMsg, R.string.ok_text, 0);
        fieldEmptyLayout.show();
    }

    /**
     * Runs only after the password is confirmed. The progress shown by confirmPassword stays up
     * until this response hides it, and the number sent is the extra country code with the typed
     * digits appended.
     */
    private void transferCoupon(final String phoneNumber) {
        mDisposables.add(ApiService.getInstance().getApi().couponGive(CouponGiveRequest.getRequest(this, mCoupon.getId(), Variable.getExtraCountryCode() + phoneNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);

                    // A server error result and a transport error in throwable both end here, with
                    // no alert, and show the transfer failure overlay.
                    if (!handleResultSuccessNoAlert(result, throwable)) {
                        showTransferFail();
                        return;
                    }

                    // Handed on as sent; showTransferSuccess strips the extra country code again,
                    // so the subtitle gets the number as the user typed it.
                    showTransferSuccess(Variable.getExtraCountryCode() + phoneNumber);
                }));
    }

    /**
     * Shows progress first; the transfer request starts only from this call's success path.
     */
    private void confirmPassword(String password, final String phoneNumber) {
        showProgress(true);

        mDisposables.add(ApiService.getInstance().getApi().confirmPassword(ConfirmPasswordRequest.getRequest(this, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    // On failure it hides the progress and shows the password failure. On success
                    // the progress stays up for the chained transfer call.
                    if (!handleResultSuccessNoAlert(result, throwable)) {
                        showProgress(false);
                        showPinFail();
                        return;
                    }
                    transferCoupon(phoneNumber);
                }));
    }

    /**
     * Both buttons close the overlay and then finish the activity.
     */
    private void showTransferSuccess(String phoneNumber) {
        if (transferSuccessLayout == null) {
            transferSuccessLayout = new InfoDisplayLayout(this);
            transferSuccessLayout.setCallback(new InfoDisplayLayout.Callback() {

                @Override
                public void onDisplayInfoRightClick() {
                    transferSuccessLayout.dismiss();
                    finish();
                }

                @Override
                public void onDisplayInfoLeftClick() {
                    transferSuccessLayout.dismiss();
                    finish();
                }
            });
        }

        // Strips the whole country code, whatever its length.
        if (phoneNumber.startsWith(Variable.getExtraCountryCode())) {
            // For an extra country code "CC" and the value "CC123", the subtitle gets "123".
            phoneNumber = phoneNumber.substring(Variable.getExtraCountryCode().length(), phoneNumber.length());
        }

        if (isVoucher) {
            transferSuccessLayout.updateLayout(R.string._08_voucher_transfer_success_title, getString(R.string._08_voucher_transfer_success_subtitle_format, phoneNumber),
                    R.string.ok_text, 0);
        } else {
            transferSuccessLayout.updateLayout(R.string._07_coupons_transfer_success_title, getString(R.string._07_coupons_transfer_success_subtitle_format, phoneNumber),
                    R.string.ok_text, 0);
        }
        transferSuccessLayout.show();
    }

    private void showTransferFail() {
        if (transferFailLayout == null) {
            transferFailLayout = new InfoDisplayLayout(this);
            transferFailLayout.setCallback(new InfoDisplayLayout.Callback() {

                @Override
                public void onDisplayInfoRightClick() {
                    transferFailLayout.dismiss();
                }

                @Override
                public void onDisplayInfoLeftClick() {
                    transferFailLayout.dismiss();
                }
            });
        }

        transferFailLayout.updateLayout(R.string._07_coupons_transfer_fail_title, R.string._07_coupons_transfer_fail_subtitle, R.string.ok_text, 0);
        transferFailLayout.show();
    }

    /**
     * Uses the same layout as showTransferFail but with the points transfer strings, so the text
     * from the last call is what shows.
     */
    private void showPinFail() {
        if (transferFailLayout == null) {

            transferFailLayout = new InfoDisplayLayout(this);
            transferFailLayout.setCallback(new InfoDisplayLayout.Callback() {

                @Override
                public void onDisplayInfoRightClick() {
                    transferFailLayout.dismiss();
                }

                @Override
                public void onDisplayInfoLeftClick() {
                    transferFailLayout.dismiss();
                }
            });
        }

        transferFailLayout.updateLayout(R.string._06_points_transfer_fail_title, R.string._06_points_transfer_fail_content, R.string.ok_text, 0);
        transferFailLayout.show();
    }

    private void goQrCoupon() {
        // The coupon goes out as JSON under the same key it arrived under, with the voucher flag,
        // so the child screen reads it the same way.
        Bundle mBundle = new Bundle();
        mBundle.putString("BUNDLE_DATA", new Gson().toJson(mCoupon));
        mBundle.putBoolean("BUNDLE_VOUCHER_TYPE", isVoucher);

        // Both child screens use request code USE_COUPON, and onActivityResult does not check the
        // code.
        launchClassExtraForResult(QrcodeCouponActivity.class, mBundle, USE_COUPON);
    }

    private void goRegularCoupon() {
        Bundle mBundle = new Bundle();
        mBundle.putString("BUNDLE_DATA", new Gson().toJson(mCoupon));
        mBundle.putBoolean("BUNDLE_VOUCHER_TYPE", isVoucher);
        launchClassExtraForResult(RegularCouponActivity.class, mBundle, USE_COUPON);
    }

    /**
     * Any result other than RESULT_OK from a child screen is ignored and this screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // The extra is copied only when it is true. For example, a child that returns RESULT_OK
        // with BUNDLE_DATA false, or with no data, gives a plain RESULT_OK with no extra.
        if (data != null && data.getBooleanExtra("BUNDLE_DATA", false)) {
            Intent mIntent = new Intent();
            mIntent.putExtra("BUNDLE_DATA", data.getBooleanExtra("BUNDLE_DATA", false));
            setResult(RESULT_OK, mIntent);
        } else {
            setResult(RESULT_OK);
        }

        // Every OK result also closes this screen, so the caller gets the result directly.
        finish();
    }
}

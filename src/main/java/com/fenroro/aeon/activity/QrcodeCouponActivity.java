/*
 * Shows a coupon or voucher number as a QR code and as a barcode, then polls the server until the
 * coupon reports used or 60 seconds pass. The coupon arrives as JSON in the intent extras. A
 * 5-second one-shot timer calls getData. Each reply that does not say "used" schedules another
 * timer, which forms a polling loop. A separate expiry timer clears every subscription and shows a
 * failure layout unless isUsed was set. isTimeout makes late replies do nothing. Confirming the
 * success layout returns RESULT_OK.
 */
package com.fenroro.aeon.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.google.gson.Gson;
import com.fenroro.aeon.Constant;
import com.fenroro.aeon.R;
import com.fenroro.aeon.customlayout.IconDisplayLayout;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Coupon;
import com.fenroro.aeon.network.request.CouponDetailRequest;
import com.fenroro.aeon.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class QrcodeCouponActivity extends BaseActivity {
    @BindView(R.id.image_qrcode)
    ImageView imageQrcode;
    @BindView(R.id.txt_barcode)
    TextView txtBarcode;
    @BindView(R.id.image_barcode)
    ImageView imageBarcode;
    @BindView(R.id.txt_name)
    TextView txtName;

    IconDisplayLayout iconLayout;
    Coupon mCoupon;
    /**
     * Delay between polls, in seconds.
     */
    private int RETRY_SECONDS = 5;
    /**
     * Total time allowed for the coupon to be used, in seconds.
     */
    private int TIMEOUT_SECONDS = 60;
    /**
     * Set by a network error or by expiry. Once set, poll replies are ignored.
     */
    boolean isTimeout = false;
    /**
     * Set on success, so the expiry timer does nothing.
     */
    boolean isUsed = false;
    /**
     * Selects the request flag and the success and failure messages.
     */
    boolean isVoucher = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_coupon);
        setup();
        // The first poll is scheduled before the network check. When offline, the alert sets
        // isTimeout, so that poll's reply is ignored.
        timeoutRetry();
        if (!isNetworkAvailable()) {
            showNetworkErrorAlert();
        } else {
            // The expiry timer starts only when the network is available. When offline, the screen
            // waits for the user to close the alert.
            useCouponExpireTimer();
        }
    }

    private void showNetworkErrorAlert() {
        // Marks the screen as finished so any reply still in flight stops the loop.
        isTimeout = true;
        showTitleAlert(
                getString(R.string.error_text),
                getString(R.string.connect_error),
                new InfoDisplayLayout.Callback() {
                    @Override
                    public void onDisplayInfoLeftClick() {
                        QrcodeCouponActivity.this.finish();
                    }

                    @Override
                    public void onDisplayInfoRightClick() {
                    }
                });
    }

    @Override
    public void setup() {
        setHeaderBack();
        findViewById(R.id.view_header_logo).setVisibility(View.VISIBLE);
        // Makes the header fully transparent.
        findViewById(R.id.template_header).setBackgroundColor(Color.parseColor("#00ffffff"));
        try {
            // Missing extras or invalid JSON are caught here, which leaves mCoupon null and draws
            // no codes.
            isVoucher = getIntent().getExtras().getBoolean("BUNDLE_VOUCHER_TYPE");
            mCoupon = new Gson().fromJson(getIntent().getExtras().getString("BUNDLE_DATA"), Coupon.class);
            txtName.setText(mCoupon.getTitle());
            // The QR code is encoded off the main thread as a square 166 dp wide.
            mDisposables.add(Observable.just(mCoupon.getCouponNo())
                    .map(new Function<String, Bitmap>() {
                        @Override
                        public Bitmap apply(String s) {
                            return QRCodeEncoder.syncEncodeQRCode(s, Utils.dp2px(QrcodeCouponActivity.this, 166));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> imageQrcode.setImageBitmap(bitmap)));

            mDisposables.add(Observable.just(mCoupon.getCouponNo())
                    .map(new Function<String, Bitmap>() {
                        @Override
                        public Bitmap apply(String s) {
                            // The barcode is 166 by 48 dp. The number text is set in the same
                            // callback so the text and the image appear together.
                            return QRCodeEncoder.syncEncodeBarcode(s, Utils.dp2px(QrcodeCouponActivity.this, 166), Utils.dp2px(QrcodeCouponActivity.this, 48), 0);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        txtBarcode.setText(mCoupon.getCouponNo());
                        imageBarcode.setImageBitmap(bitmap);
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getData() {
        mDisposables.add(ApiService.getInstance().getApi().getMyCouponHistoryDetail(CouponDetailRequest.getRequest(this, mCoupon.getId(), isVoucher))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, throwable) -> {
                    // Replies that arrive after expiry or a network error are dropped.
                    if (isTimeout) {
                        return;
                    }
                    // Connectivity is checked before the result, so a lost connection ends polling
                    // with an alert instead of another retry.
                    if (!isNetworkAvailable()) {
                        showNetworkErrorAlert();
                        return;
                    }
                    // The no-alert check lets failed polls retry silently.
                    if (!handleResultSuccessNoAlert(response, throwable)) {
                        timeoutRetry();
                        return;
                    }
                    // An empty default means a reply that cannot be read compares as not used and
                    // leads to a retry.
                    String states = "";
                    try {
                        states = response.getResult().getCoupon().getCouponStates();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only the exact COUPON_USED_SUCCESS state stops polling. Any other state
                    // schedules the next poll.
                    if (states.equals(Constant.COUPON_USED_SUCCESS)) {
                        showSuccessLayout();
                    } else {
                        timeoutRetry();
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    void showSuccessLayout() {
        // Set first so the expiry timer returns early.
        isUsed = true;
        // One layout is shared by success and failure, and its content and callback are replaced
        // each time.
        if (iconLayout == null) iconLayout = new IconDisplayLayout(this);

        if (isVoucher) {
            iconLayout.updateLayout(R.mipmap.success_color, R.string._07_coupons_qr_used_voucher_subtitle);
        } else {
            iconLayout.updateLayout(R.mipmap.success_color, R.string._07_coupons_qr_used_subtitle);
        }

        iconLayout.setCallback(new IconDisplayLayout.Callback() {
            @Override
            public void onClickConfirm() {
                // RESULT_OK tells the caller that the coupon was used.
                QrcodeCouponActivity.this.setResult(RESULT_OK);
                QrcodeCouponActivity.this.finish();
            }
        });
        iconLayout.show();
    }

    void showFailLayout() {
        // Stops any poll reply still in flight from acting.
        isTimeout = true;
        if (iconLayout == null) iconLayout = new IconDisplayLayout(this);
        if (isVoucher) {
            iconLayout.updateLayout(R.mipmap.fail_color, R.string._07_voucher_use_fail_subtitle);
        } else {
            iconLayout.updateLayout(R.mipmap.fail_color, R.string._07_coupons_use_fail_subtitle);
        }
        iconLayout.setCallback(new IconDisplayLayout.Callback() {
            @Override
            public void onClickConfirm() {
                // Confirming failure only hides the layout, and the codes stay on screen.
                iconLayout.dismiss();
            }
        });
        iconLayout.show();
    }

    private void useCouponExpireTimer() {
        mDisposables.add(Observable.just("").delay(TIMEOUT_SECONDS, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (isUsed) {
                        return;
                    }
                    // Clearing disposes every pending retry, request and code encoding, and this
                    // timer too, so polling ends for good.
                    mDisposables.clear();
                    showFailLayout();
                }, throwable -> {
                }, () -> {
                }));
    }

    private void timeoutRetry() {
        // Each retry fires once, and getData decides whether to schedule the next one. With
        // 5-second delays and a 60-second limit there are at most 12 delays, and fewer when
        // requests take time. The error and completion handlers do nothing.
        mDisposables.add(Observable.just("").delay(RETRY_SECONDS, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    getData();
                }, throwable -> {
                }, () -> {
                }));
    }
}

/*
 * Shows the member card as a QR code and a barcode, with a live clock and an optional discount-day
 * button. onCreate checks connectivity, then starts the clock and fetches the card. The first card
 * in the reply supplies the number, button state and discount flag, and setData turns them into
 * the encoded text and images. Confirming the discount dialog calls the discount API, stores the
 * returned flags and runs setData again, so the codes are rebuilt with the new flag before a
 * success panel appears. The fields are written and read on the main thread.
 */
package com.fenroro.aeon.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.request.DefaultRequest;
import com.fenroro.aeon.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MemberCardActivity extends BaseActivity {

    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_username)
    TextView txtUsername;
    @BindView(R.id.btn_discount)
    Button btnDiscount;
    @BindView(R.id.image_qrcode)
    ImageView imageQrcode;
    @BindView(R.id.image_barcode)
    ImageView imageBarcode;
    @BindView(R.id.txt_barcode)
    TextView txtBarcode;
    @BindView(R.id.image_time_bg)
    View imageTimeBg;

    /**
     * These stay empty until the card reply arrives, and setData is only called after they are
     * filled.
     */
    String cardNumber = "";
    String cardName = "";
    boolean isButtonEnabled;
    boolean isButtonDisplay;
    /**
     * Appended to the card number in the encoded text, so changing the flag changes both codes.
     */
    int discountDayFlag = 0;
    /**
     * Produces six digits, two each for year, month and day.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card);

        // With no network, only the alert is shown: there is no clock, no animation and no card
        // request.
        if (!isNetworkAvailable()) {
            showAlert(R.string.connect_error);
            return;
        }

        setup();
        getMemberCard();
    }

    private void getMemberCard() {
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi()
                .getMemberCard(DefaultRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, error) -> {
                    showProgress(false);
                    // Progress is hidden before this check, so a failed reply leaves the screen
                    // without codes and without a spinner.
                    if (!handleResultSuccess(result, error)) return;

                    try {
                        // Only the first card is used. An empty list throws and is caught, and
                        // setData is then skipped, so no codes are drawn.
                        cardNumber = result.getResult().getCards().get(0).getCardNumber();
                        isButtonEnabled = result.getResult().getCards().get(0).isButtonEnabled();
                        isButtonDisplay = result.getResult().getCards().get(0).isButtonDisplay();
                        discountDayFlag = result.getResult().getCards().get(0).getDiscountDayFlag();
                        cardName = result.getResult().getMemberName();
                        setData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    @Override
    public void setup() {

        txtTime.setText(Utils.getDisplayDateTime());

        // Alpha goes from 0.2 to 1.0 over 400 ms and back again, forever, so the background behind
        // the time pulses.
        Animation anim = new AlphaAnimation(0.2f, 1.0f);
        anim.setDuration(400);
        anim.setStartOffset(0);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);

        imageTimeBg.startAnimation(anim);

        // Ticks every 500 ms, so the shown time lags the clock by at most about half a second. The
        // subscription is kept with the other disposables.
        mDisposables.add(Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> txtTime.setText(Utils.getDisplayDateTime())));
    }

    @Override
    public void setData() {
        txtUsername.setText(cardName);

        // Posting defers the check until after layout, when getLineCount reflects the new name. A
        // wrapping name drops to size 18, while a single line gets 24.
        txtUsername.post(new Runnable() {
            @Override
            public void run() {
                if (txtUsername.getLineCount() > 1) {
                    txtUsername.setTextSize(18);
                } else {
                    txtUsername.setTextSize(24);
                }

            }
        });

        String text;

        if (isButtonDisplay && Variable.isDisplayDiscount()) {
            // The text is the card number, then the flag as decimal digits, then the six date
            // digits. For example, card number "A1" with flag 0 gives "A10" followed by the date.
            // The date is taken when setData runs, so the text keeps that day until setData is
            // called again.
            text = cardNumber + discountDayFlag + sdf.format(new Date());
            // The button shows only when the card allows it and Variable.isDisplayDiscount is
            // true, and its background marks whether it is enabled.
            btnDiscount.setVisibility(View.VISIBLE);
            if (isButtonEnabled) {
                btnDiscount.setBackgroundResource(R.drawable.radius_4dp_a20061);
            } else {
                btnDiscount.setBackgroundResource(R.drawable.radius_4dp_cccccc);
            }
        } else {
            text = cardNumber + discountDayFlag + sdf.format(new Date());
            btnDiscount.setVisibility(View.GONE);
        }

        txtBarcode.setText(text);

        // QR encoding runs on the io scheduler as a 176dp square, and the bitmap is set on the
        // main thread.
        mDisposables.add(Observable.just(text)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) {
                        return QRCodeEncoder.syncEncodeQRCode(s, Utils.dp2px(MemberCardActivity.this, 176));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> imageQrcode.setImageBitmap(bitmap)));

        mDisposables.add(Observable.just(text)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) {
                        return QRCodeEncoder.syncEncodeBarcode(s, Utils.dp2px(MemberCardActivity.this, 176), Utils.dp2px(MemberCardActivity.this, 48), Utils.dp2px(MemberCardActivity.this, 0));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> imageBarcode.setImageBitmap(bitmap)));
    }

    @OnClick(R.id.btn_discount)
    void updateDiscount() {
        // A disabled button can still be visible and tapped, but the tap does nothing.
        if (!isButtonEnabled) return;

        // The negative action, labelled with the yes text, starts activeDiscount, while the
        // positive action, labelled no, only closes the dialog.
        new MaterialDialog.Builder(this)
                .title(R.string.member_card_discount_alert_title)
                .content(R.string.member_card_discount_alert_content)
                .positiveText(R.string.no_text)
                .negativeText(R.string.yes_text)
                .onNegative((dialog, which) -> activeDiscount())
                .build()
                .show();
    }

    @OnClick(R.id.btn_close)
    void onCLickCLose() {
        finish();
    }

    private void activeDiscount() {
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi()
                .updateDiscountDay(DefaultRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, error) -> {
                    showProgress(false);
                    if (!handleResultSuccess(result, error)) return;

                    // The reply's flags replace the card's values, and setData rebuilds the text
                    // and both codes with the new flag.
                    discountDayFlag = result.getResult().getDiscountDayFlag();
                    isButtonEnabled = result.getResult().isButtonEnabled();
                    isButtonDisplay = result.getResult().isButtonDisplay();
                    setData();

                    // The success panel appears only after a successful reply.
                    showDiscountSuccessLayout();
                }));
    }

    private InfoDisplayLayout discountDoneLayout;

    private void showDiscountSuccessLayout() {

        // The panel is created on the first success and reused afterwards, and both of its buttons
        // just dismiss it.
        if (discountDoneLayout == null) {
            discountDoneLayout = new InfoDisplayLayout(MemberCardActivity.this);
            discountDoneLayout.setCallback(new InfoDisplayLayout.Callback() {
                @Override
                public void onDisplayInfoRightClick() {
                    discountDoneLayout.dismiss();
                }

                @Override
                public void onDisplayInfoLeftClick() {
                    discountDoneLayout.dismiss();
                }
            });
        }

        // The texts are set again on every call before the panel is shown.
        discountDoneLayout.updateLayout(R.string.member_card_discount_success_layout_title, R.string.member_card_discount_success_layout_content,R.string.ok_text,0);
        discountDoneLayout.show();
    }
}

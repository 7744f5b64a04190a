/*
 * Lets a member transfer points to another member, who is identified by mobile number. onCreate
 * sets up the mobile, points and PIN inputs, then fetches the member's card and keeps the number
 * of the first card in cardNo. Pressing transfer checks the inputs, then runs two calls in order:
 * PIN confirmation, and after that the give-bonus request carrying cardNo, the mobile number and
 * the points. A progress indicator stays up across both calls. On success an info layout appears;
 * its left button closes the screen, and back closes the layout first.
 */
package com.fenroro.aeon.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;

import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.request.ConfirmPasswordRequest;
import com.fenroro.aeon.network.request.DefaultRequest;
import com.fenroro.aeon.network.request.PointGiveRequest;
import com.fenroro.aeon.template.InputTemplate;
import com.fenroro.aeon.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PointsTransferActivity extends BaseActivity {

    InputTemplate inputMobile;
    InputTemplate inputPoints;
    InputTemplate inputPin;

    /**
     * Stays empty until the card reply arrives. givePoint sends whatever value it holds at that
     * moment.
     */
    String cardNo = "";

    /**
     * Created on the first successful transfer and reused after that.
     */
    InfoDisplayLayout successLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_transfer);
        setup();
        getData();
    }

    @Override
    public void setup() {
        setHeaderBack();
        setHeaderTitle(R.string._06_points_transfer_page_title);
        inputMobile = new InputTemplate(findViewById(R.id.template_receive_mobile), R.string._06_points_transfer_mobile_title, R.string.mobile_hint, 0);
        inputMobile.editContent.setInputType(InputType.TYPE_CLASS_PHONE);
        // Uses a phone keypad and caps the text at Variable.getMobileLength characters.
        inputMobile.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Variable.getMobileLength())});

        inputPoints = new InputTemplate(findViewById(R.id.template_transfer_points), R.string._06_points_transfer_points_title, R.string._06_points_transfer_points_hint, 0);
        inputPoints.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The PIN hint is formatted with the required length. The field is numeric, masked and
        // capped at that same length.
        inputPin = new InputTemplate(findViewById(R.id.template_pin), getString(R.string._06_points_transfer_pin_title),
                getString(R.string.pin_hint_text_format, Variable.getPasswordLength()), 0);
        inputPin.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputPin.editContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        inputPin.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Variable.getPasswordLength())});
    }

    @Override
    public void getData() {
        mDisposables.add(ApiService.getInstance().getApi().getMemberCard(DefaultRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, throwable) -> {
                    if (!handleResultSuccess(response, throwable)) return;

                    try {
                        // The first card is used. An empty card list throws and is caught, which
                        // leaves cardNo empty.
                        cardNo = response.getResult().getCards().get(0).getCardNumber();
                        setData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    @OnClick(R.id.btn_transfer)
    void onClickTransfer() {
        String mobile = inputMobile.editContent.getText().toString();
        // The length is checked on the raw typed text, before the country code is stripped, and a
        // bad length returns after the alert.
        if (!Variable.isMatchMobileLength(inputMobile.editContent.getText().toString())) {
            showAlert(getString(R.string._20_password_invalid_mobile_content_format, Variable.getMobileLimitRange()));
            return;
        }
        mobile = Variable.filterCountryCode(mobile);
        String point = inputPoints.editContent.getText().toString();
        String pin = inputPin.editContent.getText().toString();
        boolean valid = true;

        // This runs only when the length already matched above, so here it clears any earlier
        // error mark on the mobile field.
        if (!Variable.isMatchMobileLength(inputMobile.editContent.getText().toString())) {
            inputMobile.setError();
            valid = false;
        } else {
            inputMobile.setRegular();
        }

        // Points and PIN are checked only for being non-empty. Every field is checked before
        // returning, so all invalid fields are marked at once.
        if (TextUtils.isEmpty(point)) {
            inputPoints.setError();
            valid = false;
        } else {
            inputPoints.setRegular();
        }

        if (TextUtils.isEmpty(pin)) {
            inputPin.setError();
            valid = false;
        } else {
            inputPin.setRegular();
        }
        if (!valid) {
            return;
        }
        checkPin(mobile, point, pin);
    }

    @Override
    public void onBackPressed() {
        // Back closes a visible success layout instead of leaving the screen.
        if (successLayout != null && successLayout.isShowing()) {
            successLayout.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    private void showSuccess(String mobile) {
        if (successLayout == null) {
            successLayout = new InfoDisplayLayout(this);
            // The left button, labelled OK, closes the activity. The right callback does nothing.
            successLayout.setCallback(new InfoDisplayLayout.Callback() {
                @Override
                public void onDisplayInfoLeftClick() {
                    finish();
                }

                @Override
                public void onDisplayInfoRightClick() {

                }
            });
        }
        // The success message names the mobile number after the country code was filtered out.
        successLayout.updateLayout(
                R.string._06_points_transfer_success_title,
                getString(R.string._06_points_transfer_success_content_format, mobile),
                R.string.ok_text, 0);
        successLayout.show();
    }

    private void givePoint(String mobile, String point) {
        mDisposables.add(ApiService.getInstance().getApi()
                .giveBonus(PointGiveRequest.getRequest(this, cardNo, mobile, point))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, throwable) -> {
                    // Progress is hidden before anything else, because checkPin showed it and it
                    // must close on both success and failure.
                    showProgress(false);
                    if (!handleResultSuccess(response, throwable)) return;

                    try {
                        showSuccess(mobile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    private void checkPin(String mobile, String point, String pin) {
        // Logs the card, mobile number and points. The PIN is not included.
        LogUtil.v("cardNo::" + cardNo + "::mobile:" + mobile + "::point::" + point);
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi()
                .confirmPassword(ConfirmPasswordRequest.getRequest(this, pin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, throwable) -> {
                    // If the PIN is rejected, the progress indicator is hidden and the transfer
                    // request is never sent.
                    if (!handleResultSuccess(response, throwable)) {
                        showProgress(false);
                        return;
                    }
                    // Points are given only after the PIN has been confirmed.
                    givePoint(mobile, point);
                }));
    }
}

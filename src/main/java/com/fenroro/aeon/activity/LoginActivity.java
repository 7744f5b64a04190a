/*
 * Signs a member in with a mobile number and a numeric pin. setup sizes both inputs from
 * Variable's length limits. onClickLogin validates the input, prefixes the country code, sends the
 * request with the stored device uuid and branches on the result code. Code 104 opens a reusable
 * dialog that offers pin recovery, code 200204 hands the mobile and pin to LoginOtpActivity, and
 * any other code stores the pin and token and opens home with a cleared stack. The activity itself
 * serves as the dialog's callback.
 */
package com.fenroro.aeon.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.request.LoginRequest;
import com.fenroro.aeon.template.InputTemplate;
import com.fenroro.aeon.utils.LogUtil;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements InfoDisplayLayout.Callback {
    private final int RETRY_COUNT = 5;

    @BindView(R.id.txt_pin1)
    TextView txtPin1;

    private InputTemplate inputMobile;
    private InputTemplate inputPin;

    private InfoDisplayLayout infoDisplayLayout;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setup();
    }

    @Override
    public void setup() {
        setHeaderBack();

        // ORs the underline flag into the existing paint flags, so the forgot-pin text is
        // underlined without losing its other flags.
        txtPin1.setPaintFlags(txtPin1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        inputMobile = new InputTemplate(findViewById(R.id.template_mobile), R.string.mobile_number_text, R.string.edit_hint_text, 0);
        inputMobile.editContent.setInputType(InputType.TYPE_CLASS_PHONE);
        // The length filter only caps typing. The exact length rule is checked again on submit by
        // isMatchMobileLength.
        inputMobile.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Variable.getMobileLength())});

        inputPin = new InputTemplate(findViewById(R.id.template_pin), getString(R.string.pin_text), getString(R.string._00_login_login_pin_hint_format, Variable.getPasswordLength()), 0);
        inputPin.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The password transformation hides the digits even though the input type is plain number.
        inputPin.editContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        inputPin.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Variable.getPasswordLength())});

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open wrong-info dialog, and only leaves the screen when no dialog
        // is showing.
        if (infoDisplayLayout != null && infoDisplayLayout.isShowing()) {
            infoDisplayLayout.dismiss();
            return;
        }

        super.onBackPressed();
    }

    @OnClick(R.id.txt_pin1)
    void onClickForgetPin() {
        launchClass(ForgetPinActivity.class);
    }

    @OnClick(R.id.btn_login)
    void onClickLogin() {

        final String mobile = inputMobile.editContent.getText().toString();
        final String pin = inputPin.editContent.getText().toString();

        // Checks run in this order: empty mobile, wrong length, empty pin. The first failure shows
        // its alert and stops, so an empty mobile with an empty pin reports only the mobile.
        if (TextUtils.isEmpty(mobile)) {
            showAlert(R.string.error_mobile_empty);
            return;
        }

        if (!Variable.isMatchMobileLength(mobile)) {
            showAlert(getString(R.string._20_password_invalid_mobile_content_format, Variable.getMobileLimitRange()));
            return;
        }

        if (TextUtils.isEmpty(pin)) {
            showAlert(R.string.error_pin_empty);
            return;
        }

        // The request gets the prefixed number, but the bundle for the OTP screen below carries
        // the unprefixed mobile, because LoginOtpActivity adds the prefix itself.
        String fullMobile = Variable.getExtraCountryCode() + mobile;

        LogUtil.i(fullMobile);

        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi().login(new LoginRequest(fullMobile, pin, SharedPreferenceUtil.getInstance(this).getUuid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    // Progress is hidden before any branch, so every outcome, errors included,
                    // leaves the spinner off.
                    showProgress(false);
                    if (!handleResultSuccess(result, throwable)) {
                        return;
                    }

                    if ("104".equals(result.getRcrm().getRC())) {
                        showDisplayController(result.getRcrm().getRM());
                    } else if ("200204".equals(result.getRcrm().getRC())) {
                        // These keys must match the ones LoginOtpActivity reads in onCreate.
                        Bundle mBundle = new Bundle();
                        mBundle.putString("BUNDLE_MOBILE", mobile);
                        mBundle.putString("BUNDLE_PASSWORD", pin);
                        launchClassExtras(LoginOtpActivity.class, mBundle);
                    } else {
                        // success case
                        SharedPreferenceUtil.getInstance(this).setPassword(inputPin.editContent.getText().toString());
                        SharedPreferenceUtil.getInstance(this).setAccessToken(result.getResult().getMemberAccessToken());
                        launchWithClear(HomeActivity.class);
                    }
                }));

    }

    public void showDisplayController(String message) {

        // The dialog is built once and reused, so later failures only update its text.
        if (infoDisplayLayout == null) {
            infoDisplayLayout = new InfoDisplayLayout(LoginActivity.this);
            infoDisplayLayout.setCallback(this);
        }

        infoDisplayLayout.updateLayout(R.string._00_login_wrong_info_title, message, R.string.cancel_text, R.string._00_login_wrong_info_forget_pin);
        infoDisplayLayout.show();
    }

    @Override
    public void onDisplayInfoRightClick() {
        if (infoDisplayLayout != null)
            infoDisplayLayout.dismiss();

        launchClass(ForgetPinActivity.class);
    }

    @Override
    public void onDisplayInfoLeftClick() {
        if (infoDisplayLayout == null) return;
        infoDisplayLayout.dismiss();
    }

}

/*
 * First step of changing the member's mobile number: the user enters a new number and their PIN,
 * and the inputs are checked locally. The PIN is then confirmed with the server, and a
 * verification code is sent to the new number. Only after both calls succeed does it open
 * ModifyMobileStep2Activity with the full number and the PIN, then wait for that screen's result.
 * When step two reports success, this screen also returns RESULT_OK and closes, so the caller sees
 * one result for the whole flow. setup must run before any click, since it creates both input
 * templates.
 */
package com.fenroro.aeon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;

import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Member;
import com.fenroro.aeon.network.request.ConfirmPasswordRequest;
import com.fenroro.aeon.network.request.SendVerifyRequest;
import com.fenroro.aeon.template.InputTemplate;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyMobileStep1Activity extends BaseActivity {


    InputTemplate inputMobile;
    InputTemplate inputPin;
    Member mMember;



    /**
     * Checks run in order and stop at the first failure, which marks that field, shows an alert
     * and starts no request; each passed check resets the field's look.
     */
    @OnClick(R.id.btn_modify)
    void onClickModify() {
        if(TextUtils.isEmpty(inputMobile.editContent.getText().toString())) {
            inputMobile.setError();
            showAlert(getString(R.string.error_mobile_empty));
            return;
        }else inputMobile.setRegular();

        if(!Variable.isMatchMobileLength(inputMobile.editContent.getText().toString())) {
            inputMobile.setError();
            showAlert(getString(R.string._20_password_invalid_mobile_content_format, Variable.getMobileLimitRange()));
            return;
        }else inputMobile.setRegular();


        String pin = inputPin.editContent.getText().toString();
        if(TextUtils.isEmpty(pin)) {
            inputPin.setError();
            showAlert(getString(R.string.error_pin_empty));
            return;
        }else inputPin.setRegular();

        // The input filter from setup already caps the PIN at this length, so this check mainly
        // catches a PIN that is too short.
        if(pin.length() != Variable.getPasswordLength()) {
            inputPin.setError();
            showAlert(getString(R.string.pin_must_4_text_format, Variable.getPasswordLength()));
            return;
        }else inputPin.setRegular();

        // Progress stays visible across both requests: it is hidden here only on failure, and
        // otherwise getVerifyCode hides it when the second call returns.
        showProgress(true);
        // The call runs on an io thread and the callback runs on the main thread, so it can update
        // views.
        mDisposables.add(ApiService.getInstance().getApi().confirmPassword(ConfirmPasswordRequest.getRequest(this, pin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((result, throwable) -> {

                    if (!handleResultSuccess(result, throwable)) {
                        showProgress(false);
                        return;
                    }

                    getVerifyCode();

                })));
    }

    private void getVerifyCode() {

        // The country code is joined directly before the typed digits, with no separator. The same
        // string is both sent here and passed on, so step two verifies the number the code went
        // to.
        String mobile = Variable.getExtraCountryCode()+inputMobile.editContent.getText().toString();

        mDisposables.add(ApiService.getInstance().getApi().sendVerify(new SendVerifyRequest(mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((result, throwable) -> {

                    showProgress(false);
                    if(!handleResultSuccess(result, throwable)) return;

                    Bundle bundle = new Bundle();
                    bundle.putString("MOBILE_DATA", mobile);
                    // The PIN is read again from the field rather than kept from onClickModify;
                    // step two sends it with the mobile change.
                    bundle.putString("PIN_DATA", inputPin.editContent.getText().toString());
                    // MODIFY_MOBILE must match the case in onActivityResult.
                    launchClassExtraForResult(ModifyMobileStep2Activity.class, bundle, MODIFY_MOBILE);

                })));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_mobile_step1);
        setup();
    }

    @Override
    public void setup() {
        setHeaderBack();
        setHeaderTitle(R.string._05_03_mobile_modify_title_text);

        mMember = SharedPreferenceUtil.getInstance(this).getMember();

        inputMobile = new InputTemplate(findViewById(R.id.template_mobile), R.string._05_03_mobile_modify_mobile_title_text,
                R.string.please_enter_text, 0);
        inputMobile.editContent.setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps the typed length at the mobile length; isMatchMobileLength in onClickModify still
        // decides whether the count is accepted.
        inputMobile.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Variable.getMobileLength())});

        inputPin = new InputTemplate(findViewById(R.id.template_pin), getString(R.string._05_03_mobile_modify_pin_title_text),
                getString(R.string.pin_hint_text_format, Variable.getPasswordLength()), 0);
        inputPin.editContent.setTransformationMethod(new PasswordTransformationMethod());
        inputPin.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputPin.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Variable.getPasswordLength())});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If step two is cancelled or fails, this screen stays open for another try.
        if(resultCode != RESULT_OK) return;
        switch(requestCode) {
            case MODIFY_MOBILE:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}

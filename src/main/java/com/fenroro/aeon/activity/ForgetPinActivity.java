/*
 * Lets a member ask for a PIN reset by entering a mobile number. onClickSend checks that the
 * number is present and of an allowed length, adds the country code in front and calls
 * forgetPassword. On success it shows a dialog whose OK button closes the screen. Input errors use
 * a separate dialog that only closes itself.
 */
package com.fenroro.aeon.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;

import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.request.ForgetPasswordRequest;
import com.fenroro.aeon.template.InputTemplate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPinActivity extends BaseActivity implements InfoDisplayLayout.Callback{

    /**
     * Error dialog for bad input, built on first use; its buttons only dismiss it.
     */
    private InfoDisplayLayout emptyMobileLayout;
    /**
     * Result dialog with the activity as its callback, so its left button ends the screen.
     */
    private InfoDisplayLayout displayController;
    private InputTemplate inputMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pin);
        setup();
    }

    @Override
    public void setup() {
        //header
        setHeaderTitle(R.string._20_password_title_reset_pin);
        setHeaderBack();

        //init input
        inputMobile = new InputTemplate(findViewById(R.id.template_mobile), R.string._20_password_phone_title, R.string.mobile_hint, 0);
        inputMobile.editContent.setInputType(InputType.TYPE_CLASS_PHONE);
        // Typing is capped at Variable.getMobileLength() characters, and isMatchMobileLength still
        // checks the length again on send.
        inputMobile.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Variable.getMobileLength())});
    }

    @OnClick(R.id.btn_send)
    void onClickSend(){
        String mobile = inputMobile.editContent.getText().toString();
        // The empty check comes first so that an empty field gets its own message instead of the
        // length one.
        if(TextUtils.isEmpty(mobile)){
            inputMobile.setError();
            showEmptyMobileLayout(getString(R.string.error_mobile_empty));
            return;
        }
        if(!Variable.isMatchMobileLength(mobile)){
            inputMobile.setError();
            // The message is filled with the allowed range from getMobileLimitRange.
            showEmptyMobileLayout(getString(R.string._20_password_invalid_mobile_content_format, Variable.getMobileLimitRange()));
            return;
        }

        //countryExtraCode + mobile
        String fullMobile = Variable.getExtraCountryCode() + mobile;
        // The server gets the number with the country code in front, while the field keeps only
        // the local part. The error mark is cleared only once both checks pass.
        inputMobile.setRegular();

        //call api
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi().forgetPassword(new ForgetPasswordRequest(fullMobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((result, throwable) -> {
                    showProgress(false);
                    if(!handleResultSuccess(result, throwable))
                        return;
                    // Built once and reused for later sends.
                    if(displayController == null){
                        displayController = new InfoDisplayLayout(ForgetPinActivity.this);
                        displayController.setCallback(this);
                    }
                    displayController.updateLayout(
                            R.string._20_password_wrong_info_title,
                            R.string._20_password_wrong_info_subtitle,
                            R.string.ok_text,
                            0
                    );
                    displayController.show();
                })));

    }

    @Override
    public void onBackPressed() {
        // Back closes the result dialog without finishing, unlike its OK button. It then closes
        // the error dialog, and otherwise the screen.
        if(displayController != null && displayController.isShowing()){
            displayController.dismiss();
        }else if(emptyMobileLayout!=null && emptyMobileLayout.isShowing()){
            emptyMobileLayout.dismiss();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onDisplayInfoLeftClick() {
        // OK on the result dialog closes the screen, since the reset request has already gone
        // through.
        finish();
    }

    /**
     * Left empty; the result dialog is closed only through its left button or back.
     */
    @Override
    public void onDisplayInfoRightClick() {
    }

    private void showEmptyMobileLayout(String content){
        if(emptyMobileLayout == null){
            emptyMobileLayout = new InfoDisplayLayout(ForgetPinActivity.this);
            emptyMobileLayout.setCallback(new InfoDisplayLayout.Callback() {
                @Override
                public void onDisplayInfoLeftClick() {
                    emptyMobileLayout.dismiss();
                }

                @Override
                public void onDisplayInfoRightClick() {
                    emptyMobileLayout.dismiss();
                }
            });
        }
        emptyMobileLayout.updateLayout(R.string._20_password_empty_mobile_title, content, R.string.ok_text, 0);
        emptyMobileLayout.show();
    }

}

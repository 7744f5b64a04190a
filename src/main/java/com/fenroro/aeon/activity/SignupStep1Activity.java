/*
 * Runs the first signup screen, which works in two modes on one input field: phone-number entry
 * with a captcha image, then entry of a verification code. In number mode the send button checks
 * the number locally and sends it to registerCheck with the captcha text and the device uuid. If
 * the server reports the number as free, the screen requests sendVerify and switches to code mode.
 * In code mode the send button calls verifyForRegister and, on success, opens SignupStep2Activity
 * with the prefixed number. The mode flag isShowResend and the stored mobileNumber are the state
 * the two modes share. Every request runs on the io scheduler, delivers its result on the main
 * thread and is tracked in mDisposables.
 */
package com.fenroro.aeon.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.request.GetCaptchaRequest;
import com.fenroro.aeon.network.request.RegisterCheckRequest;
import com.fenroro.aeon.network.request.SendVerifyForRegisterRequest;
import com.fenroro.aeon.network.request.SendVerifyRequest;
import com.fenroro.aeon.template.InputTemplate;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts as the InfoDisplayLayout callback so clicks on the message buttons come back to this
 * screen.
 */
public class SignupStep1Activity extends BaseActivity implements InfoDisplayLayout.Callback {
    @BindView(R.id.txt_description_2)
    TextView txtDescription2;
    @BindView(R.id.btn_resend)
    Button btnResend;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.cl_captcha)
    ConstraintLayout clCaptcha;
    @BindView(R.id.image_captcha)
    ImageView imageCaptcha;
    @BindView(R.id.ed_captcha)
    EditText editCaptcha;

    /**
     * Wraps the single input row; its edit field holds the mobile number in number mode and the
     * verification code in code mode.
     */
    private InputTemplate inputMobile;

    /**
     * Last number read from the field; it is kept while the field shows the code, so later
     * requests and a return to number mode still have it.
     */
    private String mobileNumber = "";
    private String DEFAULT_VERIFY_CODE = "8888";

    /**
     * True while in code mode; it decides what the send button and both back paths do.
     */
    private boolean isShowResend;

    /**
     * Created by the first showLayout call and reused for every later message.
     */
    private InfoDisplayLayout infoDisplayLayout;

    @OnClick(R.id.btn_send)
    void onClickSend() {
        // In number mode a click starts the server duplicate check; in code mode it submits the
        // typed code.
        if (!isShowResend) {
            checkMobileDuplicate();
        } else {
            doVerifyCode();
        }
    }

    @OnClick(R.id.image_captcha)
    void onClickImageCaptcha() {
        refreshCaptcha();
    }

    @OnClick(R.id.btn_resend)
    void onClickResend() {
        // Resend verify code
        showProgress(true);
        // Requests a new code for the stored number with the country prefix (prefix P and number
        // 912345678 give P912345678); only a confirmation message follows, and the mode stays the
        // same.
        mDisposables.add(ApiService.getInstance().getApi()
                .sendVerify(new SendVerifyRequest(Variable.getExtraCountryCode()+ mobileNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    if (!handleResultSuccess(result, throwable)) return;

                    showLayout(R.string._21_01_register_resent_title_text,
                            R.string._21_01_register_resent_content_text,
                            R.string.ok_text,
                            0);
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_step1);
        setup();

        // Loads the first captcha image as soon as the views are set up.
        refreshCaptcha();
    }

    @Override
    public void setup() {
        setHeaderTitle(R.string._21_01_register_title_sign_up);
        setHeaderBack();

        inputMobile = new InputTemplate(findViewById(R.id.template_mobile), R.string.mobile_number_text, R.string.mobile_hint_1, 0);

        // Caps the typed length at the configured mobile length; the filter also applies in code
        // mode because the same field is reused.
        inputMobile.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Variable.getMobileLength())});
        inputMobile.editContent.setInputType(InputType.TYPE_CLASS_PHONE);

        editCaptcha.setHint(R.string.please_enter_text);
        editCaptcha.setInputType(InputType.TYPE_CLASS_TEXT);

        // Starts in number mode, which also sets isShowResend to false.
        showMobileNumber();
    }

    /**
     * Fetches a captcha tied to this device's uuid; the same uuid is also sent with registerCheck
     * and verifyForRegister.
     */
    private void refreshCaptcha() {
        showProgress(true);

        mDisposables.add(ApiService.getInstance().getApi()
                .getCaptcha(new GetCaptchaRequest(SharedPreferenceUtil.getInstance(this).getUuid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((captchaResult, throwable) -> {
                    showProgress(false);
                    if (!handleResultSuccess(captchaResult, throwable)) return;

                    // The captcha arrives as a Base64 string; decoding it gives image bytes, which
                    // BitmapFactory turns into the bitmap shown.
                    byte[] bytesImage = Base64.decode(captchaResult.getResult().getCaptcha(), Base64.DEFAULT);
                    Bitmap bitmapImage = BitmapFactory.decodeByteArray(bytesImage, 0, bytesImage.length);
                    imageCaptcha.setImageBitmap(bitmapImage);
                }));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open message, then leaves code mode, and only when neither applies
        // leaves the screen.
        if (infoDisplayLayout != null && infoDisplayLayout.isShowing()) {
            infoDisplayLayout.dismiss();
            return;
        }

        if (isShowResend) {
            showMobileNumber();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onHeaderBtnBack(View v) {
        // The header back button skips the message check and finishes directly instead of using
        // the default back handling.
        if (isShowResend) {
            showMobileNumber();
            return;
        }
        finish();
    }

    @Override
    public void onDisplayInfoLeftClick() {
        // The left button only dismisses the message; every caller passes 0 for the right button
        // text.
        if (infoDisplayLayout == null) return;
        infoDisplayLayout.dismiss();
    }

    @Override
    public void onDisplayInfoRightClick() {

    }


    void showResend() {
        // Switches to code mode: hides the captcha, empties the field for the code and shows the
        // resend button with its description.
        clCaptcha.setVisibility(View.GONE);
        isShowResend = true;
        inputMobile.txtTitle.setText(R.string._21_01_register_verificaion_hint_text);
        inputMobile.editContent.setText("");
        inputMobile.editContent.setHint(R.string.please_enter_text);
        txtDescription2.setVisibility(View.VISIBLE);
        btnResend.setVisibility(View.VISIBLE);
        btnSend.setText(R.string._21_01_register_verify_text);
    }

    void showMobileNumber() {
        clCaptcha.setVisibility(View.VISIBLE);
        inputMobile.txtTitle.setText(R.string.mobile_number_text);
        // Puts the stored number back in the field when returning from code mode.
        inputMobile.editContent.setText(mobileNumber);
        inputMobile.editContent.setHint(R.string.mobile_hint);
        isShowResend = false;
        txtDescription2.setVisibility(View.GONE);
        btnResend.setVisibility(View.GONE);
        btnSend.setText(getString(R.string.send_text));
    }

    private void checkMobileDuplicate() {
        // Captures the number here; it stays in mobileNumber for the later code requests.
        mobileNumber = inputMobile.editContent.getText().toString();
        String captchaText = editCaptcha.getText().toString();

        // Check mobile Empty
        if (TextUtils.isEmpty(mobileNumber)) {
            showLayout(R.string._20_password_empty_mobile_title,
                    R.string.error_mobile_empty,
                    R.string.ok_text,
                    0);
            return;
        }

        // Check mobile length
        if (!Variable.isMatchMobileLength(mobileNumber)) {
            showLayout(R.string._20_password_empty_mobile_title,
                    getString(R.string._20_password_invalid_mobile_content_format, Variable.getMobileLimitRange()),
                    R.string.ok_text,
                    0);
            return;
        }

        //Check duplicate server
        showProgress(true);
        // On success the progress indicator stays up to cover the following sendVerify call; only
        // the failure and already-registered branches hide it here.
        mDisposables.add(ApiService.getInstance().getApi()
                .registerCheck(new RegisterCheckRequest(Variable.getExtraCountryCode()+ mobileNumber, SharedPreferenceUtil.getInstance(this).getUuid(), captchaText))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    if (!handleResultSuccess(result, throwable)){
                        showProgress(false);
                        return;
                    }

                    // Show exist mobile dialog
                    boolean isExist = true;
                    try{
                        isExist = result.getResult().isExist();
                    } catch (Exception exception){
                        exception.printStackTrace();
                    }
                    if (isExist) {
                        showProgress(false);
                        showLayout(R.string._21_01_register_exist_title_text,
                                R.string._21_01_register_exist_content_text,
                                R.string.ok_text,
                                0);
                        return;
                    }
                    // A code is sent only for a number the server reports as not registered.
                    getVerifyCode();
                }));
    }

    private void getVerifyCode() {
        // Re-reads the field, which still holds the checked number because code mode has not
        // cleared it yet.
        mobileNumber = inputMobile.editContent.getText().toString();
        if (TextUtils.isEmpty(mobileNumber)) {
            showProgress(false);
            showLayout(R.string._20_password_empty_mobile_title,
                    R.string._20_password_empty_mobile_content,
                    R.string.ok_text,
                    0);
            return;
        }

        mDisposables.add(ApiService.getInstance().getApi()
                .sendVerify(new SendVerifyRequest(Variable.getExtraCountryCode()+ mobileNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    if (!handleResultSuccess(result, throwable)) return;
                    // The mode switches only after the send succeeds, so a failure leaves the
                    // screen in number mode.
                    showResend();
                }));
    }

    /**
     * Both overloads share one lazily created message, updating its text before each show; this
     * one takes a string resource id for the content.
     */
    private void showLayout(int titleId, int contentId, int leftButtonTextId, int rightButtonTextId) {
        if (infoDisplayLayout == null) {
            infoDisplayLayout = new InfoDisplayLayout(this);
            infoDisplayLayout.setCallback(this);
        }
        infoDisplayLayout.updateLayout(titleId, contentId, leftButtonTextId, rightButtonTextId);
        infoDisplayLayout.show();
    }

    /**
     * Same as the overload above, but takes content text that is already formatted.
     */
    private void showLayout(int titleId, String content, int leftButtonTextId, int rightButtonTextId) {
        if (infoDisplayLayout == null) {
            infoDisplayLayout = new InfoDisplayLayout(this);
            infoDisplayLayout.setCallback(this);
        }

        infoDisplayLayout.updateLayout(titleId, content, leftButtonTextId, rightButtonTextId);
        infoDisplayLayout.show();
    }

    private void doVerifyCode() {
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi()
                .verifyForRegister(new SendVerifyForRegisterRequest(Variable.getExtraCountryCode()+ mobileNumber, inputMobile.editContent.getText().toString(), SharedPreferenceUtil.getInstance(this).getUuid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((emptyResultResponse, throwable) -> {
                    showProgress(false);
                    if (!handleResultSuccess(emptyResultResponse, throwable)) return;
                    Bundle bundle = new Bundle();
                    // Passes the full prefixed number to the next step, then finishes so that back
                    // from there does not return here.
                    bundle.putString("BUNDLE_DATA", Variable.getExtraCountryCode()+ mobileNumber);
                    launchClassExtras(SignupStep2Activity.class, bundle);
                    finish();
                }));
    }
}

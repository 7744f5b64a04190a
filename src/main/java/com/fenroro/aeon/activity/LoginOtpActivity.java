/*
 * Second login step. It sends a verification code to the mobile passed from LoginActivity, checks
 * the code the user types, then repeats the login with the saved mobile and pin. The mobile and
 * password from the extras serve both requests, and the country prefix is added each time. Two
 * lazily built dialogs are kept apart: infoDisplayLayout for the resend notice and
 * blockDisplayLayout for the wrong-info case that offers pin recovery.
 */
package com.fenroro.aeon.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.request.LoginRequest;
import com.fenroro.aeon.network.request.SendVerifyForRegisterRequest;
import com.fenroro.aeon.network.request.SendVerifyRequest;
import com.fenroro.aeon.template.InputTemplate;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginOtpActivity extends BaseActivity {

    @BindView(R.id.txt_description_2)
    TextView txtDescription2;
    @BindView(R.id.btn_resend)
    Button btnResend;
    @BindView(R.id.btn_send)
    Button btnSend;

    private InputTemplate inputCode;
    private InfoDisplayLayout infoDisplayLayout;
    private InfoDisplayLayout blockDisplayLayout;
    private String mobile;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the keys LoginActivity puts in its bundle. The values stay unprefixed until each
        // request adds the country code.
        Bundle bundle = getIntent().getExtras();
        mobile = bundle.getString("BUNDLE_MOBILE");
        password = bundle.getString("BUNDLE_PASSWORD");

        setContentView(R.layout.activity_login_otp);
        setup();

        // Passing 0 sends the first code without the resent dialog; only the resend button passes
        // a message id.
        sendVerifyCode(0);
    }

    @Override
    public void setup() {
        setHeaderTitle(R.string._21_01_otp_page_title);
        setHeaderBack();

        inputCode = new InputTemplate(findViewById(R.id.template_code), R.string._21_01_register_verificaion_hint_text, R.string.please_enter_text, 0);
        // The filter caps the code at four characters, and the phone input type brings up a
        // dial-pad keyboard.
        inputCode.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        inputCode.editContent.setInputType(InputType.TYPE_CLASS_PHONE);

    }

    @OnClick(R.id.btn_send)
    void onClickSend() {
        doVerifyCode();
    }

    @OnClick(R.id.btn_resend)
    void onClickResend() {
        sendVerifyCode(R.string._21_01_register_resent_content_text);
    }

    private void sendVerifyCode(int messageResId) {
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi().sendVerify(new SendVerifyRequest(Variable.getExtraCountryCode() + mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    if (!handleResultSuccess(result, throwable)) {
                        return;
                    }

                    // messageResId doubles as a flag. With 0, nothing is shown on success. Any
                    // other id opens the notice with that id as its content, ok_text as the left
                    // title and 0 as the right title.
                    if (messageResId != 0) {
                        showLayout(R.string._21_01_register_resent_title_text, messageResId, R.string.ok_text, 0);
                    }
                }));
    }

    private void showLayout(int title, int content, int leftButtonTitle, int rightButtonTitle) {

        // Built once; later calls only replace the texts and show it again.
        if(infoDisplayLayout == null) {
            infoDisplayLayout = new InfoDisplayLayout(this);
            infoDisplayLayout.setCallback(new InfoDisplayLayout.Callback() {
                // The dialog only informs, so either button closes it.
                @Override
                public void onDisplayInfoRightClick() {
                    infoDisplayLayout.dismiss();
                }

                @Override
                public void onDisplayInfoLeftClick() {
                    infoDisplayLayout.dismiss();
                }
            });
        }

        infoDisplayLayout.updateLayout(title, content, leftButtonTitle, rightButtonTitle);
        infoDisplayLayout.show();
    }

    private void doVerifyCode() {

        showProgress(true);
        // Verification sends the same stored uuid that the login request uses.
        mDisposables.add(ApiService.getInstance().getApi().verifyForRegister(new SendVerifyForRegisterRequest(Variable.getExtraCountryCode() + mobile,
                inputCode.editContent.getText().toString(), SharedPreferenceUtil.getInstance(this).getUuid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    // Progress is hidden here only on failure. On success it stays up and doLogin
                    // hides it, so the spinner covers both requests.
                    if (!handleResultSuccess(result, throwable)) {
                        showProgress(false);
                        return;
                    }

                    doLogin();
                }));

    }

    private void doLogin() {

        mDisposables.add(ApiService.getInstance().getApi().login(new LoginRequest(Variable.getExtraCountryCode() + mobile, password, SharedPreferenceUtil.getInstance(this).getUuid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    if (!handleResultSuccess(result, throwable)) {
                        return;
                    }

                    // Same codes as in LoginActivity, but here 200204 shows a titled alert with
                    // the server message instead of opening this screen again.
                    if ("104".equals(result.getRcrm().getRC())) {
                        showDisplayController(result.getRcrm().getRM());
                    } else if ("200204".equals(result.getRcrm().getRC())) {
                        showTitleAlert(getString(R.string.time_error_title_text), result.getRcrm().getRM());
                    } else {
                        // success case
                        SharedPreferenceUtil.getInstance(this).setPassword(password);
                        SharedPreferenceUtil.getInstance(this).setAccessToken(result.getResult().getMemberAccessToken());
                        launchWithClear(HomeActivity.class);
                    }
                }));
    }

    public void showDisplayController(String message) {

        // Kept separate from infoDisplayLayout so that its callback can send the user to pin
        // recovery, while the resend notice only dismisses.
        if (blockDisplayLayout == null) {
            blockDisplayLayout = new InfoDisplayLayout(LoginOtpActivity.this);

            blockDisplayLayout.setCallback(new InfoDisplayLayout.Callback() {
                @Override
                public void onDisplayInfoRightClick() {
                    if (blockDisplayLayout == null) return;
                    blockDisplayLayout.dismiss();

                    // The dialog is closed before ForgetPinActivity opens, so it is not showing
                    // when the user comes back.
                    launchClass(ForgetPinActivity.class);
                }

                @Override
                public void onDisplayInfoLeftClick() {
                    if (blockDisplayLayout == null) return;
                    blockDisplayLayout.dismiss();
                }
            });
        }

        blockDisplayLayout.updateLayout(R.string._00_login_wrong_info_title, message, R.string.cancel_text, R.string._00_login_wrong_info_forget_pin);
        blockDisplayLayout.show();
    }

}

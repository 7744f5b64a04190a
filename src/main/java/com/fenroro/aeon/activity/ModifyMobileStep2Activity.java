/*
 * Second step of changing the mobile number: the user enters the code sent to the new number, and
 * the code is verified. The change is then submitted with the number and PIN handed over by
 * ModifyMobileStep1Activity. On success, the member record cached in SharedPreferenceUtil gets the
 * new number and a confirmation panel is shown. Leaving through that panel or with the back key
 * returns RESULT_OK to step one. The resend button asks for a fresh code to the same number
 * without leaving the screen.
 */
package com.fenroro.aeon.activity;

import android.os.Bundle;
import android.text.InputType;

import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Member;
import com.fenroro.aeon.network.request.ModifyMobileRequest;
import com.fenroro.aeon.network.request.SendVerifyForRegisterRequest;
import com.fenroro.aeon.network.request.SendVerifyRequest;
import com.fenroro.aeon.template.InputTemplate;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyMobileStep2Activity extends BaseActivity {



    InputTemplate inputVerifyCode;
    InfoDisplayLayout modifyLayout;

    /**
     * Both values come from the intent extras in setup and stay null if the screen was started
     * without extras.
     */
    String mobile;
    String pin;


    @OnClick(R.id.btn_verify)
    void onClickModify() {

        showProgress(true);

        // Verification sends the number, the typed code and the stored uuid; only a successful
        // answer leads on to doModifyMobile.
        mDisposables.add(ApiService.getInstance().getApi().verifyForRegister(new SendVerifyForRegisterRequest(mobile,inputVerifyCode.editContent.getText().toString(),
                SharedPreferenceUtil.getInstance(ModifyMobileStep2Activity.this).getUuid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((result, throwable) -> {
                    showProgress(false);

                    if(!handleResultSuccess(result, throwable)) return;

                    doModifyMobile();

                })));

    }

    @OnClick(R.id.btn_resend)
    void onClickResend() {

        showProgress(true);

        mDisposables.add(ApiService.getInstance().getApi().sendVerify(new SendVerifyRequest(mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((result, throwable) -> {

                    showProgress(false);

                    // The returned boolean is ignored because nothing follows a resend either way.
                    handleResultSuccess(result, throwable);

                })));
    }


    private void doModifyMobile() {

        showProgress(true);

        mDisposables.add(ApiService.getInstance().getApi().modifyMobile(ModifyMobileRequest.getRequest(this, mobile, pin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((result, throwable) -> {

                    showProgress(false);
                    if(!handleResultSuccess(result, throwable)) return;

                    // The cached member is updated only after the server accepts the change, so
                    // the local copy changes only once the server has agreed.
                    Member member = SharedPreferenceUtil.getInstance(ModifyMobileStep2Activity.this).getMember();
                    member.getMemberInfo().setMobile(mobile);
                    SharedPreferenceUtil.getInstance(ModifyMobileStep2Activity.this).setMember(member);

                    // The panel is built once and reused, so repeated successes do not stack new
                    // callbacks.
                    if(modifyLayout == null) {
                        modifyLayout = new InfoDisplayLayout(this);
                        modifyLayout.setCallback(new InfoDisplayLayout.Callback() {
                            @Override
                            public void onDisplayInfoLeftClick() {
                                // Confirming reports success to step one, which then closes too.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onDisplayInfoRightClick() {

                            }
                        });
                    }

                    modifyLayout.updateLayout(R.string._05_03_mobile_modified_title_text, R.string._05_03_mobile_modified_content_text,
                            R.string._05_03_mobile_modified_confirm_text, 0);
                    modifyLayout.show();

                })));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_mobile_step2);
        setup();
    }

    @Override
    public void setup() {
        setHeaderBack();
        setHeaderTitle(R.string._05_03_mobile_modify_title_text);

        inputVerifyCode = new InputTemplate(findViewById(R.id.template_verify_code), R.string._21_01_register_verificaion_hint_text,
                R.string.please_enter_text, 0);
        inputVerifyCode.editContent.setInputType(InputType.TYPE_CLASS_PHONE);

        if(getIntent().getExtras() == null) return;

        Bundle bundle = getIntent().getExtras();
        mobile = bundle.getString("MOBILE_DATA");
        pin = bundle.getString("PIN_DATA");
    }

    /**
     * Once the change has gone through, back acts like the panel's confirm button, so the flow
     * does not end as a cancel after the number has already changed.
     */
    @Override
    public void onBackPressed() {
        if(modifyLayout != null && modifyLayout.isShowing()) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        super.onBackPressed();
    }
}

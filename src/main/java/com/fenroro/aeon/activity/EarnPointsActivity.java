/*
 * Lets a member enter a referral code once and send it to the server. setup builds the input and,
 * if the stored member already has a code, shows it read-only and hides the send button.
 * onClickSend checks the field, sends the code, and on success writes it into the member in shared
 * preferences, locks the input and shows a confirmation. That stored code is what setup reads next
 * time, so the form stays locked after a success.
 */
package com.fenroro.aeon.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.customlayout.InfoDisplayLayout;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Member;
import com.fenroro.aeon.network.request.InviteCodeRequest;
import com.fenroro.aeon.template.InputTemplate;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EarnPointsActivity extends BaseActivity {

    /**
     * Built in setup, so onClickSend relies on setup having run first.
     */
    InputTemplate inputReferral;
    @BindView(R.id.btn_send)
    Button btnSend;
    /**
     * Created on the first success and reused; onBackPressed closes it before leaving.
     */
    InfoDisplayLayout infoDisplayLayout;

    @OnClick(R.id.btn_send)
    void onClickSend() {
        // An empty field marks the input as an error and sends nothing; setRegular clears an
        // earlier error once text is present.
        if (TextUtils.isEmpty(inputReferral.editContent.getText().toString())) {
            inputReferral.setError();
            return;
        }
        inputReferral.setRegular();

        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi().inviteCode(InviteCodeRequest.getRequest(this, inputReferral.editContent.getText().toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);

                    // On a failed result or error it stops here, leaving the input and button
                    // usable for another try.
                    if (!handleResultSuccess(result, throwable)) {
                        return;
                    }

                    Member mMember = SharedPreferenceUtil.getInstance(this).getMember();
                    // The field is read again when the response arrives, so the saved code is
                    // whatever the field holds then.
                    mMember.getMemberInfo().setReferralCode(inputReferral.editContent.getText().toString());
                    SharedPreferenceUtil.getInstance(this).setMember(mMember);

                    inputReferral.setDisable();
                    btnSend.setVisibility(View.GONE);
                    showSuccess();
                }));
    }

    private void showSuccess() {
        if (infoDisplayLayout == null) {
            infoDisplayLayout = new InfoDisplayLayout(this);
        }

        infoDisplayLayout.setCallback(new InfoDisplayLayout.Callback() {

            @Override
            public void onDisplayInfoRightClick() {
                infoDisplayLayout.dismiss();
            }

            @Override
            public void onDisplayInfoLeftClick() {
                infoDisplayLayout.dismiss();
            }
        });
        infoDisplayLayout.updateLayout(R.string._14_earn_display_title, R.string._14_earn_display_subtitle, R.string.ok_text, 0);
        infoDisplayLayout.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_points);
        setup();
    }

    @Override
    public void setup() {
        setHeaderTitle(R.string._14_earn_page_title);
        setHeaderBack();

        inputReferral = new InputTemplate(findViewById(R.id.template_referral), R.string._14_earn_referral_title, R.string._14_earn_referral_hint, 0);

        Member mMember = SharedPreferenceUtil.getInstance(this).getMember();
        // A non-empty stored code means one was already sent, so the form opens locked with that
        // code.
        if (!TextUtils.isEmpty(mMember.getMemberInfo().getReferralCode())) {
            inputReferral.editContent.setText(mMember.getMemberInfo().getReferralCode());
            inputReferral.setDisable();
            btnSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (infoDisplayLayout != null && infoDisplayLayout.isShowing()) {
            infoDisplayLayout.dismiss();
            return;
        }

        super.onBackPressed();
    }
}

/*
 * Shows the member's own referral code in a read-only input and lets the user share it as text.
 * The code is read once in setup and kept in mReferralCode, so the share click reuses the same
 * value.
 */
package com.fenroro.aeon.activity;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.fenroro.aeon.template.BottomTemplate;
import com.fenroro.aeon.template.InputTemplate;
import com.fenroro.aeon.utils.SharedPreferenceUtil;
import com.fenroro.aeon.utils.Utils;

public class InviteFriendActivity extends BaseActivity {

    @BindView(R.id.btn_header_menu)
    Button btnMenu;
    @BindView(R.id.btn_notification)
    Button btnNotification;

    InputTemplate inputReferral;
    String mReferralCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        setup();

        // The network check runs after setup, so the screen is still built when offline and only
        // an alert is added.
        if(!isNetworkAvailable())
            showAlert(R.string.connect_error);

    }

    @Override
    public void setup() {
        setHeaderTitle(R.string._14_invite_page_title);
        setHeaderBack();
        setTemplateBottom(BottomTemplate.Mode.INVITE);

        inputReferral = new InputTemplate(findViewById(R.id.template_referral), R.string._14_invite_my_referral_title, 0, 0);
        inputReferral.setDisable();

        // Any failure while reading the stored member leaves mReferralCode null, and the field
        // then shows empty text.
        try{
            mReferralCode = SharedPreferenceUtil.getInstance(this).getMember()
                    .getMemberInfo().getMyReferralCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        inputReferral.editContent.setText(mReferralCode);
    }

    @OnClick(R.id.btn_share)
    void onClickShare() {
        // The share text is built from a string resource with the stored code formatted into it.
        Utils.share(this, getString(R.string._14_invite_my_referral_body, mReferralCode));
    }

}

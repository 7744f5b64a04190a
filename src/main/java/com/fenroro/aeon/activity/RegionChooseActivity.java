/*
 * Start screen where the user picks either the local-country language or the UK language before
 * going on to sign up or log in. Tapping a flag saves the chosen language code in shared
 * preferences and dims the other flag and its label. It then reloads every label so the screen
 * shows the new language at once. The local country is selected on every creation, because setup
 * calls switchDefaultCountry before anything else.
 */
package com.fenroro.aeon.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.Constant;
import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

public class RegionChooseActivity extends BaseActivity {
    @BindView(R.id.txt_local_country)
    TextView txtLocalCountry;

    @BindView(R.id.txt_country_uk)
    TextView txtCountryUk;

    @BindView(R.id.txt_subtitle)
    TextView txtSubtitle;

    @BindView(R.id.btn_signup)
    Button btnSignup;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.image_flag_local_country)
    ImageView imageFlagLocalCountry;

    @BindView(R.id.image_flag_uk)
    ImageView imageFlagUk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_choose);
        setup();
    }

    @Override
    public void setup() {
        switchDefaultCountry();
        setLayoutText();
    }

    @OnClick(R.id.image_flag_local_country)
    void onClickCambodia() {
        switchDefaultCountry();
    }

    @OnClick(R.id.image_flag_uk)
    void onClickUk() {
        switchUk();
    }

    @OnClick(R.id.btn_signup)
    void onClickSignup() {
        // Sign-up and login only open the next screen; the language is already saved by the time
        // either is tapped.
        launchClass(SignupStep1Activity.class);
    }

    @OnClick(R.id.btn_login)
    void onClickLogin() {
        launchClass(LoginActivity.class);
    }

    // region Method Use In Class

    private void switchDefaultCountry() {
        // The choice is saved first, and setLayoutText at the end re-reads each string after
        // changeLanguage has run.
        SharedPreferenceUtil.getInstance(this).setLanguage(Variable.getCountryCode());
        // The selected flag is fully opaque with a white label. The other flag gets 0.4 alpha, and
        // its label uses a colour whose alpha byte 0x66 (102 of 255, about 40%) roughly matches
        // the dimmed flag.
        imageFlagLocalCountry.setAlpha(1.0f);
        txtLocalCountry.setTextColor(Color.parseColor("#FFFFFF"));
        imageFlagUk.setAlpha(0.4f);
        txtCountryUk.setTextColor(Color.parseColor("#66FFFFFF"));
        setLayoutText();
    }

    /**
     * Mirror of switchDefaultCountry, using the UK language constant and the opacity values
     * swapped.
     */
    private void switchUk() {
        SharedPreferenceUtil.getInstance(this).setLanguage(Constant.LANGUAGE_UK);
        imageFlagLocalCountry.setAlpha(0.4f);
        txtLocalCountry.setTextColor(Color.parseColor("#66FFFFFF"));
        imageFlagUk.setAlpha(1.0f);
        txtCountryUk.setTextColor(Color.parseColor("#FFFFFF"));
        setLayoutText();
    }

    // endregion

    // region String Setting

    private void setLayoutText() {
        // Called first, so every string id below is resolved only after it has run.
        changeLanguage();
        txtSubtitle.setText(R.string._00_login_welcome_text);
        txtLocalCountry.setText(R.string._00_login_local_country_text);
        txtCountryUk.setText(R.string._00_login_english_text);
        btnSignup.setText(R.string._00_login_sign_up_text);
        btnLogin.setText(R.string._00_login_login_text);
    }

    // endregion
}

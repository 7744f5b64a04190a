/*
 * Settings screen that shows the app version and has two rows: one opens the system notification
 * settings for this app, and one switches the app language between UK English and the local
 * language. The language saved on entry is kept in lastLanguage. Choosing a language stores it,
 * reloads the texts and moves to TransHomeActivity with launchWithClear. Going back after the
 * language has changed relaunches HomeActivity instead of simply closing. Network availability is
 * checked once after creation, and a failure only shows an alert.
 */
package com.fenroro.aeon.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroro.aeon.Constant;
import com.fenroro.aeon.R;
import com.fenroro.aeon.Variable;
import com.fenroro.aeon.template.BottomTemplate;
import com.fenroro.aeon.template.InputTemplate;
import com.fenroro.aeon.utils.MaterialAlertUtil;
import com.fenroro.aeon.utils.SharedPreferenceUtil;
import com.fenroro.aeon.utils.Utils;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.txt_version)
    TextView txtVersion;

    InputTemplate inputNotification;
    InputTemplate inputLanguage;

    /**
     * The language read when setup runs; onBackPressed compares the current saved language against
     * it.
     */
    String lastLanguage = "";

    /**
     * Display names from the language array: index 0 is the UK entry, and any other saved language
     * shows index 1.
     */
    String[] languages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setup();
        // updateResource uses the InputTemplate rows created in setup, so it must come after it.
        updateResource();
        if (!isNetworkAvailable())
            showAlert(R.string.connect_error);
    }

    @Override
    public void setup() {
        setTemplateBottom(BottomTemplate.Mode.NONE);
        txtVersion.setText(getString(R.string.verison_format, Utils.getAppVersionName(this)));
        lastLanguage = SharedPreferenceUtil.getInstance(this).getLanguage();
        setHeaderBack();
        inputNotification = new InputTemplate(findViewById(R.id.template_notification), R.string._18_setting_push_notification_title,
                0, R.mipmap.gray_24_arrow_right);
        inputNotification.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNotification();
            }
        });
        inputLanguage = new InputTemplate(findViewById(R.id.template_language), R.string._18_setting_push_language_title,
                0, R.mipmap.gray_24_arrow_right);
        inputLanguage.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageAlert();
            }
        });
    }

    private void updateResource() {
        changeLanguage();
        setHeaderTitle(R.string._18_setting_setting_title);
        inputNotification.txtTitle.setText(R.string._18_setting_push_notification_title);
        inputLanguage.txtTitle.setText(R.string._18_setting_push_language_title);
        // For example, a saved value equal to LANGUAGE_UK shows languages[0]; any other value,
        // including a local code, shows languages[1].
        String language = SharedPreferenceUtil.getInstance(this).getLanguage();
        // Read on every call, after changeLanguage has run.
        languages = getResources().getStringArray(R.array._18_language_setting);
        if (Constant.LANGUAGE_UK.equals(language))
            inputLanguage.editContent.setText(languages[0]);
        else
            inputLanguage.editContent.setText(languages[1]);
    }

    private void goNotification() {
        Intent intent = new Intent();
        // From Android O the standard package extra is used; older versions get the package name
        // and uid under the string keys app_package and app_uid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        }
        startActivity(intent);
    }

    private void showLanguageAlert() {
        // The items come from the same array used for display, so position 0 maps to UK and every
        // other position to the local language.
        MaterialAlertUtil.getBuildWithTypeface(this).items(R.array._18_language_setting).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                if (position == 0)
                    SharedPreferenceUtil.getInstance(SettingActivity.this).setLanguage(Constant.LANGUAGE_UK);
                else
                    SharedPreferenceUtil.getInstance(SettingActivity.this).setLanguage(Variable.getLocalLanguage());
                // Refreshes this screen's texts before launchWithClear moves to TransHomeActivity.
                updateResource();
                launchWithClear(TransHomeActivity.class);
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // Compares against the language saved in setup; only an unchanged language leaves through
        // the normal back behaviour.
        if (lastLanguage.equals(SharedPreferenceUtil.getInstance(this).getLanguage()))
            super.onBackPressed();
        else
            launchWithClear(HomeActivity.class);
    }

    @Override
    public void onClick(View v) {
        // The header back image goes through onBackPressed, so it gets the same language check as
        // the system back key.
        if (v.getId() == R.id.image_header_back)
            onBackPressed();
    }
}

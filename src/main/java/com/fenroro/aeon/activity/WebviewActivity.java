/*
 * Shows a stored HTML snippet in a CustomWebview, choosing the snippet and the header title from
 * the BUNDLE_DATA extra in setup. The snippet comes from the Config list in SharedPreferenceUtil,
 * matched by a key that depends on that type. When BUNDLE_DISPLAY_BUTTON is set, a next button
 * appears that does nothing until the web view reports through onScrollBottom that the bottom was
 * reached. After that, the button either confirms and deletes the member or returns RESULT_OK.
 * Without the button, link taps are sent out through Utils.openWeb.
 */
package com.fenroro.aeon.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroro.aeon.Constant;
import com.fenroro.aeon.R;
import com.fenroro.aeon.customview.CustomWebview;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Config;
import com.fenroro.aeon.network.request.DefaultRequest;
import com.fenroro.aeon.template.BottomTemplate;
import com.fenroro.aeon.utils.SharedPreferenceUtil;
import com.fenroro.aeon.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class WebviewActivity extends BaseActivity implements CustomWebview.Callback {

    @BindView(R.id.webview)
    CustomWebview mWebView;
    @BindView(R.id.view_gradient)
    View viewGradient;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Content type read from BUNDLE_DATA in setup; onClickNext checks it again to choose between
     * the delete flow and the plain result.
     */
    String type = "";
    /**
     * Only onScrollBottom sets this, and nothing resets it, so the button stays unlocked for the
     * rest of the activity's life.
     */
    boolean isScrollBottom = false;

    @OnClick(R.id.btn_next)
    void onClickNext() {

        // Taps made before the reader reaches the bottom of the page are ignored, even though the
        // button is visible.
        if (!isScrollBottom) {
            return;
        }

        if ("WEBVIEW_TYPE_DELETE_MEMBER".equals(type)) {

            new MaterialDialog.Builder(this)
                    .content(R.string._21_02_webview_delete_confirm)
                    .positiveText(R.string.confirm_text)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Confirm calls the delete API; doLogout runs only if that call
                            // succeeds.
                            deleteMember();
                        }
                    })
                    .negativeText(R.string.cancel_text)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Cancel leaves this screen for HomeActivity through launchWithClear
                            // instead of only closing the dialog.
                            launchWithClear(HomeActivity.class);
                        }
                    })
                    .build()
                    .show();

        } else {
            // For every type other than member deletion, agreeing is reported to the caller as
            // RESULT_OK.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        setup();

        // The check runs after setup, so the stored content is still loaded and the alert shows
        // over it.
        if (!isNetworkAvailable()) {
            showAlert(R.string.connect_error);
        }
    }

    @Override
    public void setup() {

        setHeaderBack();

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pinch zoom is on, but its on-screen buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Wide viewport with overview mode opens the page zoomed out to fit its full width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Text is drawn at twice its normal size.
        webSettings.setTextZoom(200);

        mWebView.setCallback(this);
        mWebView.setVerticalScrollBarEnabled(false);

        Bundle bundle = getIntent().getExtras();

        // Without extras nothing is loaded and type stays empty, so the page remains blank.
        if (bundle == null) {
            return;
        }

        // Each case scans this list and takes the first Config whose key matches. If none matches
        // or the type is unknown, value stays empty and an empty page is wrapped and loaded.
        ArrayList<Config> configs = SharedPreferenceUtil.getInstance(this).getConfigs();

        type = bundle.getString("BUNDLE_DATA");
        String value = "";

        switch (type) {
            case "WEBVIEW_TYPE_TERMS":

                setHeaderTitle(R.string._21_02_register_terms_title);

                for (Config config : configs) {
                    if (Constant.CONFIG_TERMS_KEY.equals(config.getKey())) {
                        value = config.getValue();
                        break;
                    }
                }
                break;
            case "WEBVIEW_TYPE_PRIVACY":

                setHeaderTitle(R.string._21_02_register_privacy_title);

                for (Config config : configs) {
                    if (Constant.CONFIG_PRIVACY_KEY.equals(config.getKey())) {
                        value = config.getValue();
                        break;
                    }
                }
                break;
            case "WEBVIEW_FAQS":
                setHeaderTitle(R.string._02_menu_faqs_title_text);

                for (Config config : configs) {
                    if (Constant.CONFIG_FAQ_KEY.equals(config.getKey())) {
                        value = config.getValue();
                        break;
                    }
                }

                break;
            case "WEBVIEW_CONTACT_US":
                // Only the contact page changes the bottom area: the bottom template is set to
                // NONE, and rl_bottom is then shown.
                setTemplateBottom(BottomTemplate.Mode.NONE);
                findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);

                setHeaderTitle(R.string.title_contact_us_text);

                for (Config config : configs) {
                    if (Constant.CONTACT_ADDRESS_KEY.equals(config.getKey())) {
                        value = config.getValue();
                        break;
                    }
                }

                break;
            case "WEBVIEW_TYPE_DELETE_MEMBER":
                setHeaderTitle(R.string._21_02_webview_delete_title);

                for (Config config : configs) {
                    if (Constant.CONFIG_DELETE_MEMBER_KEY.equals(config.getKey())) {
                        value = config.getValue();
                        break;
                    }
                }

                break;
        }

        if (bundle.getBoolean("BUNDLE_DISPLAY_BUTTON")) {
            btnNext.setVisibility(View.VISIBLE);
            viewGradient.setVisibility(View.VISIBLE);

            if ("WEBVIEW_TYPE_DELETE_MEMBER".equals(type)) {
                btnNext.setText(R.string._21_02_webview_delete_button_text);
            } else {
                btnNext.setText(R.string.agree_text);
            }

        } else {

            // The link handler is installed only when there is no button; pages shown with the
            // button get no custom WebViewClient.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                    // A link that no app opens does nothing.
                    Utils.openWeb(WebviewActivity.this, url);

                    // Returning true tells the WebView not to load the link itself.
                    return true;
                }
            });
        }

        String content = Utils.getFullPageHtmlData(value);
        // With a null base URL and a null history URL, the HTML is loaded as UTF-8 text.
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

    }

    private void deleteMember() {
        showProgress(true);

        // The request runs on the io scheduler and its result is handled on the main thread; the
        // subscription is kept in mDisposables.
        mDisposables.add(ApiService.getInstance().getApi().deleteMember(DefaultRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);

                    // handleResultSuccess judges the result or the error; on false, nothing more
                    // happens here.
                    if (!handleResultSuccess(result, throwable)) {
                        return;
                    }

                    doLogout();
                }));
    }

    @Override
    public void onScrollBottom() {

        // Swaps the button to the radius_4dp_a20061 background and white text, then unlocks the
        // tap handler.
        btnNext.setBackgroundResource(R.drawable.radius_4dp_a20061);
        btnNext.setTextColor(Color.parseColor("#ffffff"));
        isScrollBottom = true;
    }
}

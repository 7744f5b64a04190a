/*
 * Shows one banner entry in detail. getData reads the cover id passed under BUNDLE_DATA and
 * requests that cover with a progress indicator. It stores the result in mCover and calls setData
 * to fill the image, title, date and HTML body. setup prepares the header and a WebView that
 * renders the body with JavaScript, pinch zoom without on-screen controls, and wide-viewport
 * scaling. Taps on the top image read mCover, so they do nothing until the fetch has set it.
 */
package com.fenroro.aeon.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenroro.aeon.R;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Cover;
import com.fenroro.aeon.network.request.NewsDetailRequest;
import com.fenroro.aeon.utils.LogUtil;
import com.fenroro.aeon.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * detail banner
 */
public class HomeDetailActivity extends BaseActivity {
    @BindView(R.id.webview) WebView webview;
    @BindView(R.id.image_news) ImageView imageNews;
    @BindView(R.id.txt_name) TextView txtName;
    @BindView(R.id.txt_date) TextView txtDate;

    /**
     * Logs the cover as JSON, then opens its redirect URL if it has one. With no cover loaded or
     * no URL, the tap does nothing.
     */
    @OnClick(R.id.image_news) void onClickNews() {
        LogUtil.i(new Gson().toJson(mCover));
        if (mCover != null && !TextUtils.isEmpty(mCover.getRedirectUrl())) {
            Utils.openWeb(this, mCover.getRedirectUrl());
        }
    }

    /**
     * Null until the detail request succeeds; setData and onClickNews read it.
     */
    Cover mCover;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        setup();
        getData();
    }

    @Override public void setup() {
        setHeaderBack();
        // Alpha 00 makes the header fully transparent, so the image shows through it.
        findViewById(R.id.template_header).setBackgroundColor(Color.parseColor("#00ffffff"));
        findViewById(R.id.image_header_back).setVisibility(View.VISIBLE);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webview.setVerticalScrollBarEnabled(false);

        // Every link tapped in the content goes to an ACTION_VIEW intent; a link no app opens does
        // nothing. Returning true keeps the WebView itself from navigating.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Utils.openWeb(HomeDetailActivity.this, url);
                return true;
            }
        });
    }

    @Override public void getData() {
        // Missing extras leave id empty, and the request is still sent with that value.
        String id = "";
        try {
            id = getIntent().getExtras().getString("BUNDLE_DATA");
        } catch (Exception e) {
            e.printStackTrace();
        }

        showProgress(true);
        NewsDetailRequest request = new NewsDetailRequest(id);
        mDisposables.add(ApiService.getInstance().getApi().getCoverStoryDetail(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    // The progress indicator is hidden before the result is checked, so it also
                    // clears on failure.
                    showProgress(false);
                    if (!handleResultSuccess(result, throwable)) return;

                    try {
                        mCover = result.getResult().getCover();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Called even if reading the cover failed; setData's own try then catches the
                    // null mCover.
                    setData();
                }));
    }

    @Override public void setData() {
        try {
            // All four views are set inside one try, so a missing detail image also skips the
            // title, body and date.
            Glide.with(this).load(mCover.getFeatureDetailImage().getUrl()).into(imageNews);
            txtName.setText(mCover.getTitle());
            // The content is wrapped by Utils.getHtmlData and loaded as UTF-8 HTML with no base
            // URL and no history URL.
            webview.loadDataWithBaseURL(null, Utils.getHtmlData(mCover.getContent()), "text/html", "utf-8", null);
            txtDate.setText(mCover.getPublishDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

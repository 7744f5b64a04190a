package com.fenroro.aeon.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenroro.aeon.R;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.News;
import com.fenroro.aeon.network.request.NewsDetailRequest;
import com.fenroro.aeon.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * detail news, opened from a NewsFragment row with the news id in BUNDLE_DATA
 */
public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.webview) WebView webview;
    @BindView(R.id.image_news) ImageView imageNews;
    @BindView(R.id.txt_name) TextView txtName;
    @BindView(R.id.txt_date) TextView txtDate;

    News mNews;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        setup();
        getData();
    }

    @Override public void setup() {
        setHeaderBack();
        // Same transparent header and WebView settings as the banner detail.
        findViewById(R.id.template_header).setBackgroundColor(Color.parseColor("#00ffffff"));
        findViewById(R.id.image_header_back).setVisibility(View.VISIBLE);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webview.setVerticalScrollBarEnabled(false);

        // Links tapped in the content open outside the app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
    }

    @Override public void getData() {
        String id = "";
        try {
            id = getIntent().getExtras().getString("BUNDLE_DATA");
        } catch (Exception e) {
            e.printStackTrace();
        }

        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi().getNewsDetail(new NewsDetailRequest(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    if (!handleResultSuccess(result, throwable)) return;

                    try {
                        mNews = result.getResult().getNewsDetail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    setData();
                }));
    }

    @Override public void setData() {
        try {
            txtName.setText(mNews.getTitle());
            // News has no publish date; the online date is shown instead.
            txtDate.setText(mNews.getOnlineDatetime());
            webview.loadDataWithBaseURL(null, Utils.getHtmlData(mNews.getContent()), "text/html", "utf-8", null);
            // The image goes last, so a news item without one still shows its text.
            Glide.with(this).load(mNews.getFeatureDetailImage().getUrl()).into(imageNews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

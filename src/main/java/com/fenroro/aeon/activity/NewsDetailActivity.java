package com.fenroro.aeon.activity;

import com.bumptech.glide.Glide;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.News;
import com.fenroro.aeon.network.request.NewsDetailRequest;
import com.fenroro.aeon.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * detail news, opened from a NewsFragment row with the news id in BUNDLE_DATA. It uses the banner
 * detail's layout and setup; its own binding binds the same views, without the image tap.
 */
public class NewsDetailActivity extends HomeDetailActivity {
    News mNews;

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

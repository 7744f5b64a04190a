package com.fenroro.aeon.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenroro.aeon.R;
import com.fenroro.aeon.fragment.NewsFragment;
import com.fenroro.aeon.network.data.Category;
import com.fenroro.aeon.template.BottomTemplate;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import java.util.ArrayList;

/**
 * News tab page: an "all" tab and one tab per news category cached at launch, each a NewsFragment
 * in one container. Switching tabs shows or hides them, as on My coupons, and a fragment loads
 * each time it is shown.
 */
public class NewsActivity extends BaseActivity {

    LinearLayout llTabs;

    FragmentManager mFragmentManager;
    ArrayList<NewsFragment> mFragments = new ArrayList<>();
    ArrayList<TextView> mTabs = new ArrayList<>();
    int mIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        setup();
    }

    @Override
    public void setup() {
        setHeaderTitle(R.string._02_menu_news_text);
        setTemplateBottom(BottomTemplate.Mode.NEWS);

        setDrawerLayout();
        setDrawerUsername();
        setNavigationNotification();
        setNavigationAeonCarrd();

        llTabs = findViewById(R.id.ll_tabs);
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // A null id sends an empty category list, which the server answers with all news.
        addTab(transaction, getString(R.string._10_news_tab_all), NewsFragment.getInstance(NewsFragment.NewsType.ALL, null));

        // The cache is null until the launch screen has stored the categories; only the "all" tab
        // is shown then.
        ArrayList<Category> categories = new ArrayList<>();
        try {
            categories = SharedPreferenceUtil.getInstance(this).getCategoryResult().getCategory().getNews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                // The type only labels the fragment; the category id is what filters its list.
                NewsFragment.NewsType type = i == 0 ? NewsFragment.NewsType.PROMOTIONS : NewsFragment.NewsType.MEMBER;
                addTab(transaction, categories.get(i).getName(), NewsFragment.getInstance(type, categories.get(i).getId()));
            }
        }
        // All fragments are added hidden in one transaction; a fragment loads only when shown.
        transaction.commitAllowingStateLoss();

        onClickTab(0);
    }

    private void addTab(FragmentTransaction transaction, String title, NewsFragment fragment) {
        final int index = mTabs.size();
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(16);
        tab.setOnClickListener(v -> onClickTab(index));
        llTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);

        // The first tab replaces the fragments a recreated screen got back, so they don't pile up.
        if (index == 0) transaction.replace(R.id.fl_container, fragment);
        else transaction.add(R.id.fl_container, fragment);
        transaction.hide(fragment);
        mFragments.add(fragment);
    }

    /**
     * Highlights the chosen tab and shows only its fragment. The fragment hides the progress when
     * its list arrives; tapping the tab already shown does nothing, as it would not reload.
     */
    void onClickTab(int index) {
        if (index == mIndex) {
            return;
        }
        mIndex = index;

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setTextColor(Color.parseColor(i == index ? "#a20061" : "#999999"));
            if (i == index) {
                transaction.show(mFragments.get(i));
            } else {
                transaction.hide(mFragments.get(i));
            }
        }
        showProgress(true);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateNotification();
    }
}

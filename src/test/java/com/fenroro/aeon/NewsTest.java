/*
 * Checks the news screen: its tab titles come from categories cached at launch in the chosen
 * language, each tab filters the rows, a row opens its detail, and a recreated screen keeps one
 * list for each tab. To get the categories, the helpers simulate a new process start through the
 * landing screen. The helpers lay out a RecyclerView fully so all its rows can be read.
 */
package com.fenroro.aeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.aeon.activity.LandingActivity;
import com.fenroro.aeon.activity.NewsActivity;
import com.fenroro.aeon.activity.NewsDetailActivity;
import com.fenroro.aeon.network.ApiService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsTest extends AppTest {
    @Test
    public void newsTabsFromCachedCategoriesListRowsAndOpenDetail() {
        loggedInMember();
        // After a start in the local language, the tabs are in Khmer.
        assertEquals(Arrays.asList("ទាំងអស់", "ការផ្សព្វផ្សាយ", "ព័ត៌មានសមាជិក"), tabs(newsInNewProcess(Variable.getLocalLanguage())));

        NewsActivity news = newsInNewProcess(Constant.LANGUAGE_UK);
        ViewGroup tabs = news.findViewById(R.id.ll_tabs);
        assertEquals(Arrays.asList("All", "Promotions", "Member news"), tabs(news));
        // The "all" tab is shown first and lists every item.
        assertEquals(Arrays.asList("Fresh fruit week", "Pass points to family", "Kitchenware sale"), rows(news));

        // The tab at index 2 is "Member news" and the tab at index 1 is "Promotions".
        click(tabs.getChildAt(2));
        assertEquals(Arrays.asList("Pass points to family"), rows(news));
        click(tabs.getChildAt(1));
        assertEquals(Arrays.asList("Fresh fruit week", "Kitchenware sale"), rows(news));

        View row = shownList(news).getChildAt(0);
        String range = ((TextView) row.findViewById(R.id.txt_date)).getText().toString();
        click(row);
        NewsDetailActivity detail = next(news, NewsDetailActivity.class);
        waitUntil(() -> text(detail, R.id.txt_name).length() > 0);
        assertEquals("Fresh fruit week", text(detail, R.id.txt_name));
        // The list shows the date as a "start ~ end" range, while the detail shows only the start.
        assertEquals(range.split(" ~ ")[0], text(detail, R.id.txt_date));
        WebView web = detail.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Selected fruit is 20% off"));

        // Recreated on the last tab (a rotation): one list a tab, the "all" tab shown.
        ActivityController<NewsActivity> screen = Robolectric.buildActivity(NewsActivity.class).setup();
        click(((ViewGroup) screen.get().findViewById(R.id.ll_tabs)).getChildAt(2));
        NewsActivity again = screen.recreate().get();
        // Three children, one list for each tab, means recreation did not add extra lists.
        assertEquals(3, ((ViewGroup) again.findViewById(R.id.fl_container)).getChildCount());
        assertEquals(Arrays.asList("Fresh fruit week", "Pass points to family", "Kitchenware sale"), rows(again));
    }

    /** News after a start in this language: Landing asks for the categories before a screen resumes. */
    private NewsActivity newsInNewProcess(String language) {
        pref().setLanguage(language);
        // The ApiService singleton outlives the simulated restart, so its language is cleared to
        // keep the previous one from carrying over.
        ApiService.getInstance().setLanguage("");
        // Runs Application.onCreate again so the app goes through its start-up as in a new
        // process.
        RuntimeEnvironment.getApplication().onCreate();
        // Landing fetches the categories; consuming its next started intent keeps it from leaking
        // into later checks.
        started(start(LandingActivity.class));
        return start(NewsActivity.class);
    }

    private static List<String> tabs(Activity news) {
        ViewGroup tabs = news.findViewById(R.id.ll_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        return titles;
    }

    /** The list of the tab shown, once its rows arrived. */
    private static RecyclerView shownList(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.fl_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // Every tab's list sits in the container and only the selected one is visible.
            if (child.getVisibility() == View.VISIBLE) return child.findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no tab shown");
    }

    private static List<String> rows(Activity activity) {
        // Rows bind asynchronously, so the test polls until the first row exists and has its name
        // view.
        waitUntil(() -> shownList(activity).getChildCount() > 0
                && shownList(activity).getChildAt(0).findViewById(R.id.txt_name) != null);
        RecyclerView list = shownList(activity);
        // A RecyclerView only creates the rows that fit, so it is laid out 10000 pixels tall so
        // that every item gets a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getWidth(), 10000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        return names;
    }
}

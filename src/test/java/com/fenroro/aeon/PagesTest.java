/*
 * Walks the navigation drawer and the bottom bar. Web pages opened from the drawer show HTML the
 * server provides, the contact page shows the server's address and phone, and the settings
 * language list switches the app to Khmer through a restart of home. Every drawer row and bottom
 * tab opens its screen. The menu helper opens the drawer by drawing frames so its slide animation
 * can finish, and the page helper returns the HTML the WebView loaded.
 */
package com.fenroro.aeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroro.aeon.activity.ContactActivity;
import com.fenroro.aeon.activity.HomeActivity;
import com.fenroro.aeon.activity.InviteFriendActivity;
import com.fenroro.aeon.activity.MemberActivity;
import com.fenroro.aeon.activity.MyCouponsActivity;
import com.fenroro.aeon.activity.MyPointsActivity;
import com.fenroro.aeon.activity.NewsActivity;
import com.fenroro.aeon.activity.RedeemActivity;
import com.fenroro.aeon.activity.SettingActivity;
import com.fenroro.aeon.activity.TransHomeActivity;
import com.fenroro.aeon.activity.TransactionsActivity;
import com.fenroro.aeon.activity.VoucherListActivity;
import com.fenroro.aeon.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class PagesTest extends AppTest {
    @Test
    public void drawerPagesShowTheServersTexts() {
        loggedInMember();
        pref().setLanguage(Constant.LANGUAGE_UK);
        // The drawer pages take their texts from the configs, which load asynchronously, so home
        // starts only after they have arrived.
        waitUntil(() -> pref().getConfigs().size() > 0);
        HomeActivity home = start(HomeActivity.class);

        assertTrue(page(home, R.id.template_item_faqs, "Frequently asked questions").contains("How do I earn points?"));
        assertTrue(page(home, R.id.template_item_terms, "Terms and conditions").contains("The member card is personal."));
        assertTrue(page(home, R.id.template_item_privacy, "Privacy policy").contains("We keep your mobile number"));

        menu(home, R.id.template_item_contact);
        ContactActivity contact = next(home, ContactActivity.class);
        assertEquals("Contact us", text(contact, R.id.txt_address_title));
        // Trimmed because the address text carries extra surrounding whitespace.
        assertEquals("Customer service desk\n1 Example Street, Phnom Penh", text(contact, R.id.txt_address).trim());
        assertEquals("Phone", text(contact, R.id.txt_info_title));
        assertEquals("023 000 000\nEvery day 9:00 - 22:00", text(contact, R.id.txt_info));
    }

    @Test
    public void languageSwitchInSettingsReturnsHomeInTheOtherLanguage() {
        loggedInMember();
        pref().setLanguage(Constant.LANGUAGE_UK);
        HomeActivity home = start(HomeActivity.class);
        assertEquals("Home", text(home, R.id.txt_bottom_home_text));

        menu(home, R.id.template_item_settings);
        SettingActivity setting = next(home, SettingActivity.class);
        assertEquals("Version 1.0", text(setting, R.id.txt_version));
        click(setting.findViewById(R.id.template_language).findViewById(R.id.view_background));
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The second entry of the language list switches to the local language.
        click(list.getRecyclerView().getChildAt(1));

        // The switch passes through TransHomeActivity, which then opens a new home in Khmer.
        HomeActivity khmer = next(next(setting, TransHomeActivity.class), HomeActivity.class);
        assertEquals(Variable.getLocalLanguage(), pref().getLanguage());
        assertEquals("ទំព័រដើម", text(khmer, R.id.txt_bottom_home_text));
        assertEquals("ព័ត៌មាន", text(khmer, R.id.txt_bottom_news_text));
    }

    @Test
    public void drawerEntriesAndBottomTabsOpenTheirScreens() {
        loggedInMember();
        HomeActivity home = start(HomeActivity.class);
        int[] rows = {R.id.template_item_account, R.id.template_item_points, R.id.template_item_coupons,
                R.id.template_item_emoney, R.id.template_item_transactions, R.id.template_item_news,
                R.id.template_item_redeem, R.id.template_item_invite};
        Class<?>[] screens = {MemberActivity.class, MyPointsActivity.class, MyCouponsActivity.class,
                VoucherListActivity.class, TransactionsActivity.class, NewsActivity.class,
                RedeemActivity.class, InviteFriendActivity.class};
        // Both arrays follow the same order: each drawer row at index i must open screens[i].
        for (int i = 0; i < rows.length; i++) {
            menu(home, rows[i]);
            assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
        }

        // Each bottom tab starts the next screen from the screen that is open now, not from home.
        click(home, R.id.cl_bottom_news);
        NewsActivity news = next(home, NewsActivity.class);
        click(news, R.id.cl_bottom_member);
        MemberActivity member = next(news, MemberActivity.class);
        click(member, R.id.cl_bottom_redeem);
        RedeemActivity redeem = next(member, RedeemActivity.class);
        click(redeem, R.id.cl_bottom_invite);
        InviteFriendActivity invite = next(redeem, InviteFriendActivity.class);
        click(invite, R.id.cl_bottom_home);
        // Only the intent is checked, because returning home does not need a new HomeActivity
        // here.
        assertEquals(HomeActivity.class.getName(), started(invite).getComponent().getClassName());
    }

    /** Opens a web page from the drawer and returns the HTML it loaded. */
    private static String page(Activity from, int row, String title) {
        menu(from, row);
        WebviewActivity page = next(from, WebviewActivity.class);
        assertEquals(title, text(page, R.id.txt_header_title));
        WebView web = page.findViewById(R.id.webview);
        // The shadow keeps the last loadDataWithBaseURL call, whose data is the page's HTML.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Opens the drawer with the menu button if it is closed, then taps the row. */
    private static void menu(Activity activity, int row) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        if (!drawer.isDrawerOpen(Gravity.LEFT)) {
            click(activity, R.id.btn_header_menu);
            // the drawer slides in as frames are drawn
            View screen = activity.getWindow().getDecorView();
            // The canvas matches the window size so each draw is a full frame.
            Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
            // The drawer moves only as frames are drawn; the loop tries at most 20 steps of 100 ms
            // (2 seconds) and stops as soon as the drawer is open.
            for (int i = 0; i < 20 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                screen.draw(frame);
            }
            assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        }
        // The tap goes to the row's view_content child, which handles clicks rather than the row
        // itself.
        click(activity.findViewById(row).findViewById(R.id.view_content));
    }
}

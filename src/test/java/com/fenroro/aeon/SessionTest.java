/*
 * Covers how a member session ends: logging out from the drawer, a session the server has already
 * ended, and deleting the membership. Each test sets the English language so shown strings can be
 * compared, drives the screens, and then checks the server through the api client directly. Every
 * test expects the stored access token to end up empty and the region chooser to open next.
 */
package com.fenroro.aeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroro.aeon.activity.HomeActivity;
import com.fenroro.aeon.activity.MemberActivity;
import com.fenroro.aeon.activity.RegionChooseActivity;
import com.fenroro.aeon.activity.WebviewActivity;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.IApi;
import com.fenroro.aeon.network.request.DefaultRequest;
import com.fenroro.aeon.network.request.LoginRequest;
import com.fenroro.aeon.network.request.PushTokenRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SessionTest extends AppTest {
    /**
     * Created with the test instance, so it uses the ApiService client current at that time.
     */
    private final IApi api = ApiService.getInstance().getApi();

    @Test
    public void logoutFromDrawerClearsTheTokenAndEndsIt() {
        loggedInMember();
        pref().setLanguage(Constant.LANGUAGE_UK);
        String token = pref().getAccessToken();
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.btn_header_menu);
        // The logout item is tapped through its view_content child, which is the part that handles
        // clicks.
        click(home.findViewById(R.id.template_item_logout).findViewById(R.id.view_content));
        assertEquals("Do you want to log out?", text(home, R.id.txt_alert_subtitle));

        click(home, R.id.btn_alert_left);
        next(home, RegionChooseActivity.class);
        assertEquals("", pref().getAccessToken());
        // The old token is put back only to ask the server about it; the member bonus call now
        // gets result code "0".
        pref().setAccessToken(token);
        assertEquals("0", api.getMemberBonus(DefaultRequest.getRequest(RuntimeEnvironment.getApplication()))
                .blockingGet().getRcrm().getRC());
    }

    @Test
    public void expiredSessionDialogCannotBeDismissedAndLogsOut() {
        loggedInMember();
        pref().setLanguage(Constant.LANGUAGE_UK);
        PushTokenRequest logout = new PushTokenRequest();
        logout.setMemberAccessToken(pref().getAccessToken());
        // Ends the session on the server directly, so the app still holds a token the server no
        // longer accepts.
        api.unbindMemberToken(logout).blockingGet();

        HomeActivity home = start(HomeActivity.class);
        // The alert appears once the home screen's first call is refused, so the test waits for
        // it.
        waitUntil(() -> home.findViewById(R.id.txt_alert_subtitle) != null);
        assertEquals("Your session has ended. Please log in again.", text(home, R.id.txt_alert_subtitle));
        // Back does not dismiss the alert or finish the screen; the left button is the only way
        // out.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertTrue(home.findViewById(R.id.btn_alert_left).isShown());

        click(home, R.id.btn_alert_left);
        next(home, RegionChooseActivity.class);
        assertEquals("", pref().getAccessToken());
    }

    @Test
    public void deleteMemberFromMemberPageEndsTheMembership() {
        String mobile = loggedInMember();
        pref().setLanguage(Constant.LANGUAGE_UK);
        // The test waits for the configs to be cached before opening the member page, which it
        // needs for the delete page's content.
        waitUntil(() -> pref().getConfigs().size() > 0);
        MemberActivity member = start(MemberActivity.class);
        click(member.findViewById(R.id.template_delete_member).findViewById(R.id.view_background));
        WebviewActivity page = next(member, WebviewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Deleting your membership removes"));
        assertEquals("Delete account", text(page, R.id.btn_next));

        Dialog before = ShadowDialog.getLatestDialog();
        click(page, R.id.btn_next);
        // Before the page is scrolled the delete button does nothing, so the latest dialog is
        // still the one from before.
        assertSame(before, ShadowDialog.getLatestDialog());
        web.scrollTo(0, 1);
        click(page, R.id.btn_next);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete your member account? This cannot be undone.", confirm.getContentView().getText().toString());
        // Confirming deletes the member, and the old mobile and PIN then get login code "104".
        click(confirm.getActionButton(DialogAction.POSITIVE));

        next(page, RegionChooseActivity.class);
        assertEquals("", pref().getAccessToken());
        assertEquals("104", api.login(new LoginRequest(Variable.getExtraCountryCode() + mobile, PIN, pref().getUuid()))
                .blockingGet().getRcrm().getRC());
    }
}

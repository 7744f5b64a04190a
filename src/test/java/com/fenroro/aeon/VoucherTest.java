/*
 * Tests redeeming vouchers with points and the member's voucher list, with valid and used tabs.
 * Points come from purchases recorded through the backend; openVoucher waits for the expected
 * balance and opens the 5 USD voucher from the catalogue, and redeem confirms it with a PIN in the
 * overlay. Results between screens are passed on with returnResult from CouponTest, and the list
 * test recreates its activity to check the state it comes back with.
 */
package com.fenroro.aeon;

import static com.fenroro.aeon.CouponTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenroro.aeon.activity.RedeemActivity;
import com.fenroro.aeon.activity.RedeemDetailActivity;
import com.fenroro.aeon.activity.RedeemDoneActivity;
import com.fenroro.aeon.activity.VoucherListActivity;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.request.CouponDetailRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class VoucherTest extends AppTest {
    private static final String FIVE = "5 USD voucher", BAG = "Free shopping bag";

    @Before
    public void english() {
        // The server language is set to English on the client, so voucher names such as FIVE come
        // back in English.
        ApiService.getInstance().setLanguage(Constant.LANGUAGE_SERVER_UK);
    }

    @Test
    public void redeemAVoucherWithPoints() {
        loggedInMember();
        String card = cardNumber();
        backend.recordPurchase(card, 600, "1");
        // 600 points are recorded and the voucher costs 500, so the done screen reports 500 and
        // the redeem tab then shows 100 left.
        RedeemDetailActivity detail = openVoucher(600);
        redeem(detail, PIN);
        RedeemDoneActivity done = next(detail, RedeemDoneActivity.class);
        waitUntil(() -> FIVE.equals(text(done, R.id.txt_name)));
        assertEquals(done.getString(R.string._11_redeem_info_format, done.getIntent().getStringExtra("BUNDLE_EXCHANGE_TIME"), "500"),
                text(done, R.id.txt_info));
        RedeemActivity again = start(RedeemActivity.class);
        waitUntil(() -> text(again, R.id.txt_own_point).equals("100 " + again.getString(R.string.point_text)));

        click(done, R.id.back_redeem);
        // The done screen's result goes back to the detail screen, which finishes in response.
        returnResult(done, detail);
        assertTrue(detail.isFinishing());
        // A second done screen from the same intent checks that its my-points button opens the
        // voucher list with the new voucher.
        RedeemDoneActivity other = start(RedeemDoneActivity.class, done.getIntent());
        waitUntil(() -> FIVE.equals(text(other, R.id.txt_name)));
        click(other, R.id.btn_mypoint);
        row(next(other, VoucherListActivity.class), FIVE);
    }

    @Test
    public void redeemNeedsThePin() {
        loggedInMember();
        RedeemDetailActivity detail = openVoucher(0);
        // A link in the voucher's text that no app opens leaves the screen as it is.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView web = detail.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nosuchapp://voucher"));
        redeem(detail, "");
        // An empty PIN is refused on the device, before any request is sent.
        assertEquals(detail.getString(R.string._11_redeem_password_empty_text), overlayText(detail, R.id.txt_alert_subtitle));
        click(overlay(detail).findViewById(R.id.btn_alert_left));
        redeem(detail, "9999");
        // A wrong PIN is refused by the server, which shows the same failure text as a refused
        // points transfer.
        waitUntil(() -> detail.getString(R.string._06_points_transfer_fail_content).equals(overlayText(detail, R.id.txt_alert_subtitle)));
        assertEquals(detail.getString(R.string.error_text), overlayText(detail, R.id.txt_alert_title));
        assertNull(shadowOf(detail).peekNextStartedActivity());
    }

    @Test
    public void voucherListShowsValidAndUsedTabs() {
        String mobile = loggedInMember();
        backend.issueCoupon(mobile, "V1");
        String bag = backend.issueCoupon(mobile, "V3");
        // After this call the bag is listed only on the used tab, while the V1 voucher stays on
        // the valid tab.
        ApiService.getInstance().getApi().changeCouponCode(CouponDetailRequest.getRequest(RuntimeEnvironment.getApplication(), bag)).blockingGet();
        ActivityController<VoucherListActivity> screen = Robolectric.buildActivity(VoucherListActivity.class).setup();
        VoucherListActivity list = screen.get();
        row(list, FIVE);
        assertNull(find(list.getWindow().getDecorView(), BAG));

        click(list, R.id.rl_used);
        assertEquals("Used", ((TextView) row(list, BAG).findViewById(R.id.txt_used_title)).getText().toString());
        assertNull(find(list.getWindow().getDecorView(), FIVE));

        // Recreated on the used tab (a rotation): the valid tab shows, over no restored lists.
        VoucherListActivity again = screen.recreate().get();
        row(again, FIVE);
        // The container has exactly two children after recreation, so the lists are rebuilt and
        // not stacked on ones restored from state.
        assertEquals(2, ((ViewGroup) again.findViewById(R.id.fl_container)).getChildCount());
    }

    /** Opens the redeem tab, checks the member's points and opens from the catalogue the 5 USD voucher. */
    private static RedeemDetailActivity openVoucher(int points) {
        RedeemActivity redeem = start(RedeemActivity.class);
        // Waits until the balance shows the expected points, so the catalogue has loaded before a
        // row is tapped.
        waitUntil(() -> text(redeem, R.id.txt_own_point).equals(points + " " + redeem.getString(R.string.point_text)));
        click(row(redeem, FIVE));
        RedeemDetailActivity detail = next(redeem, RedeemDetailActivity.class);
        assertEquals(FIVE, text(detail, R.id.txt_name));
        return detail;
    }

    private static void redeem(RedeemDetailActivity detail, String pin) {
        click(detail, R.id.btn_redeem);
        ((EditText) overlay(detail).findViewById(R.id.template_pin).findViewById(R.id.edit_content)).setText(pin);
        click(overlay(detail).findViewById(R.id.btn_alert_left));
    }
}

/*
 * Drives the points screens against the test backend: transaction history, the points total with
 * its yearly expiry, points transfer between two members, and sharing the referral code. Each test
 * logs a member in, records purchases through the backend, opens a screen, and reads its views
 * through the helpers at the end of the class. Screens load asynchronously, so each check that
 * depends on data waits with waitUntil rather than asserting at once. Transfers log in two members
 * one after the other and switch between their stored access tokens to check both balances.
 */
package com.fenroro.aeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.aeon.activity.HomeActivity;
import com.fenroro.aeon.activity.InviteFriendActivity;
import com.fenroro.aeon.activity.MyPointsActivity;
import com.fenroro.aeon.activity.PointsTransferActivity;
import com.fenroro.aeon.activity.TransactionsActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

public class PointsTest extends AppTest {

    @Test
    public void transactionsShowPurchaseUnderItsMonth() {
        // Each test logs in its own member, so the purchases of other tests do not show up here.
        loggedInMember();
        backend.recordPurchase(cardNumber(), 1200, "1");
        // The first list row is the newest entry, and its header carries the month the purchase
        // was recorded.
        View row = listRow(start(TransactionsActivity.class), 0);
        assertEquals(thisMonth(), text(row, R.id.txt_header_date));
        assertEquals("1,200 USD", text(row, R.id.txt_name));
        ViewGroup details = row.findViewById(R.id.ll_transactions);
        // The row's detail block has three children; the second holds the store and the third the
        // signed points amount, "+1200" for the 1200 recorded above.
        assertEquals(3, details.getChildCount());
        assertEquals("Store", text(details.getChildAt(1), R.id.txt_title));
        assertEquals("City Centre store", text(details.getChildAt(1), R.id.txt_content));
        assertEquals("+1200", text(details.getChildAt(2), R.id.txt_content));
    }

    @Test
    public void myPointsShowTotalExpiryAndHistoryAndOpenTransfer() {
        loggedInMember();
        backend.recordPurchase(cardNumber(), 120, "2");
        MyPointsActivity points = start(MyPointsActivity.class);
        // listRow waits for the history row, but the total is filled separately, so it is waited
        // for on its own.
        View row = listRow(points, 0);
        waitUntil(() -> text(points, R.id.txt_points).equals("120 points"));
        int year = LocalDate.now().getYear();
        View thisYear = points.findViewById(R.id.template_this_year);
        // The 120 points just earned all fall under next year's 31 December expiry, and none under
        // this year's.
        assertEquals("Expires on 31-12-" + year, text(thisYear, R.id.txt_expired_date));
        assertEquals("0 points", text(thisYear, R.id.txt_expired_points));
        View nextYear = points.findViewById(R.id.template_next_year);
        assertEquals("Expires on 31-12-" + (year + 1), text(nextYear, R.id.txt_expired_date));
        assertEquals("120 points", text(nextYear, R.id.txt_expired_points));

        assertEquals(thisMonth(), text(row, R.id.txt_header_date));
        assertEquals("120 points", text(row, R.id.txt_name));
        assertEquals("Riverside store", text(row, R.id.txt_content));

        click(points, R.id.btn_transfer);
        next(points, PointsTransferActivity.class);
    }

    @Test
    public void pointsTransferMovesPointsToTheReceiver() {
        // The first member becomes the receiver; its token is saved because logging in the second
        // member replaces the stored token.
        String receiver = loggedInMember();
        String receiverToken = pref().getAccessToken();
        loggedInMember();
        backend.recordPurchase(cardNumber(), 120, "1");

        PointsTransferActivity transfer = start(PointsTransferActivity.class);
        // The sender has 120 points, and 50 go to the receiver.
        transferTo(transfer, receiver, "50", PIN);
        waitUntil(() -> alertShown(transfer));
        assertEquals("Points transferred", text(transfer, R.id.txt_alert_title));
        assertEquals("The points have been transferred to " + receiver + ".", text(transfer, R.id.txt_alert_subtitle));
        click(transfer, R.id.btn_alert_left);
        assertTrue(transfer.isFinishing());

        // The sender's total drops to 120 - 50 = 70; with the receiver's token restored, a fresh
        // screen shows the 50 received.
        assertPoints("70 points");
        pref().setAccessToken(receiverToken);
        assertPoints("50 points");
    }

    @Test
    public void pointsTransferShowsWrongPinAndMissingPoints() {
        String receiver = loggedInMember();
        loggedInMember();
        backend.recordPurchase(cardNumber(), 10, "1");
        PointsTransferActivity transfer = start(PointsTransferActivity.class);

        // "9999" is a PIN other than the member's, so the server refuses it before looking at the
        // amount.
        transferTo(transfer, receiver, "5", "9999");
        waitUntil(() -> alertShown(transfer));
        assertEquals("The PIN is wrong.", text(transfer, R.id.txt_alert_subtitle));
        click(transfer, R.id.btn_alert_left);
        // Dismissing the alert hides it, so the next alertShown wait cannot pass on the old alert.
        assertFalse(alertShown(transfer));

        // 11 is one more than the 10 points owned, so the transfer is refused and the total stays
        // at 10.
        transferTo(transfer, receiver, "11", PIN);
        waitUntil(() -> alertShown(transfer));
        assertEquals("You do not have enough points.", text(transfer, R.id.txt_alert_subtitle));
        assertPoints("10 points");
    }

    @Test
    public void inviteFriendSharesOwnReferralCode() {
        loggedInMember();
        HomeActivity home = start(HomeActivity.class);
        // The referral code is only readable once the home screen has cached the member with its
        // info.
        waitUntil(() -> pref().getMember() != null && pref().getMember().getMemberInfo() != null);
        String code = pref().getMember().getMemberInfo().getMyReferralCode();
        assertEquals(6, code.length());

        click(home, R.id.cl_bottom_invite);
        InviteFriendActivity invite = next(home, InviteFriendActivity.class);
        // The referral template's edit_content field shows the code exactly as it is cached.
        assertEquals(code, text(invite.findViewById(R.id.template_referral), R.id.edit_content));

        click(invite, R.id.btn_share);
        // Sharing goes through a chooser whose EXTRA_INTENT is the SEND intent carrying the code
        // in its text.
        Intent chooser = started(invite);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }


    /**
     * Builds the list header for the current month: the full English month name, a space and the
     * year, matching the app's header format.
     */
    private static String thisMonth() {
        LocalDate now = LocalDate.now();
        return now.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + now.getYear();
    }

    /**
     * Throws if the id is not found under parent or is not a TextView, which makes a missing view
     * fail the test.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits until the screen's list shows a data row and returns it. */
    private static View listRow(Activity activity, int index) {
        // Robolectric runs no real layout pass, so the list is measured and laid out by hand on
        // each check to make it create its rows.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            // Rows without txt_name do not count, so only a row that shows data can satisfy the
            // wait.
            return list.getChildCount() > index && list.getChildAt(index).findViewById(R.id.txt_name) != null;
        });
        return list.getChildAt(index);
    }

    /**
     * The alert title view exists only once an alert has been added, and isShown is false if it or
     * any ancestor is hidden.
     */
    private static boolean alertShown(Activity activity) {
        View title = activity.findViewById(R.id.txt_alert_title);
        return title != null && title.isShown();
    }

    /**
     * Fills the receiver's mobile, the amount and the PIN, then submits; any of them may be
     * invalid on purpose.
     */
    private static void transferTo(Activity transfer, String mobile, String points, String pin) {
        type(transfer, R.id.template_receive_mobile, mobile);
        type(transfer, R.id.template_transfer_points, points);
        type(transfer, R.id.template_pin, pin);
        click(transfer, R.id.btn_transfer);
    }

    /**
     * Opens a new points screen, so the total is fetched again for whichever token is stored, and
     * waits until it shows the expected text.
     */
    private static void assertPoints(String points) {
        MyPointsActivity screen = start(MyPointsActivity.class);
        waitUntil(() -> text(screen, R.id.txt_points).equals(points));
    }
}

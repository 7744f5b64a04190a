/*
 * Drives the home, member and member-card screens against the fake backend and checks what they
 * show and which screen each tap opens. Each test first seeds a member and their purchases or
 * coupons, starts a screen, then waits for the data, which arrives asynchronously. The helpers
 * near the end poll for text views, find banner pages by the Cover stored in their tag, and read
 * codes back out of rendered bitmaps with ZXing.
 */
package com.fenroro.aeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroro.aeon.activity.EditProfileActivity;
import com.fenroro.aeon.activity.HomeActivity;
import com.fenroro.aeon.activity.HomeDetailActivity;
import com.fenroro.aeon.activity.MemberActivity;
import com.fenroro.aeon.activity.MemberCardActivity;
import com.fenroro.aeon.activity.MyCouponsActivity;
import com.fenroro.aeon.activity.MyPointsActivity;
import com.fenroro.aeon.activity.NotificationsActivity;
import com.fenroro.aeon.activity.TransactionsActivity;
import com.fenroro.aeon.activity.VoucherListActivity;
import com.fenroro.aeon.activity.WebviewActivity;
import com.fenroro.aeon.network.data.Cover;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class HomeTest extends AppTest {
    @Test
    public void homeShowsCountsAndCoversOpenTheirDetailOrLink() {
        String mobile = loggedInMember();
        // The 12.5-point purchase should show as "12" below, so the screen drops the fraction.
        backend.recordPurchase(cardNumber(), 12.5, "1");
        backend.issueCoupon(mobile, "C1");
        // The test expects these three codes to show as one coupon and two e-money entries.
        backend.issueCoupon(mobile, "V1");
        backend.issueCoupon(mobile, "V3");
        HomeActivity home = start(HomeActivity.class);
        shows(home, R.id.txt_username, "Sok Dara");
        shows(home, R.id.txt_points, "12");
        shows(home, R.id.txt_coupons, "1");
        shows(home, R.id.txt_emoney, "2");
        shows(home, R.id.txt_transactions, "1");

        ViewGroup pager = home.findViewById(R.id.view_pager);
        // Banner pages appear after the covers load, so the test polls until one cover without a
        // link and one with a link are both on screen.
        waitUntil(() -> page(pager, false) != null && page(pager, true) != null);
        // Each page carries its Cover as the view tag, which gives the expected title and date.
        Cover cover = (Cover) page(pager, false).getTag();
        click(page(pager, false));
        HomeDetailActivity detail = next(home, HomeDetailActivity.class);
        shows(detail, R.id.txt_name, cover.getTitle());
        // Without this check, an empty date would match an empty text view and the next assertion
        // would pass.
        assertFalse(cover.getPublishDate().isEmpty());
        assertEquals(cover.getPublishDate(), text(detail, R.id.txt_date));

        Cover linked = (Cover) page(pager, true).getTag();
        click(page(pager, true));
        // A cover with a redirect URL opens that URL instead of the detail screen, so its detail
        // is started by hand with the cover id as a string extra.
        assertEquals(linked.getRedirectUrl(), started(home).getDataString());
        detail = start(HomeDetailActivity.class, new Intent(home, HomeDetailActivity.class)
                .putExtra("BUNDLE_DATA", linked.getId() + ""));
        shows(detail, R.id.txt_name, linked.getTitle());
        click(detail, R.id.image_news);
        Intent link = started(detail);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(linked.getRedirectUrl(), link.getDataString());

        // A cover that is gone: its error shows, and a tap on the image opens nothing.
        HomeDetailActivity gone = start(HomeDetailActivity.class, new Intent(home, HomeDetailActivity.class)
                .putExtra("BUNDLE_DATA", "999"));
        waitUntil(() -> overlay(gone).findViewById(R.id.txt_alert_subtitle) != null);
        click(gone, R.id.image_news);
        assertNull(shadowOf(gone).peekNextStartedActivity());
    }

    @Test
    public void memberPageShowsMemberAndOpensItsRows() {
        loggedInMember();
        backend.recordPurchase(cardNumber(), 30, "1");
        HomeActivity home = start(HomeActivity.class);
        shows(home, R.id.txt_username, "Sok Dara");
        click(home, R.id.cl_bottom_member);
        MemberActivity member = next(home, MemberActivity.class);
        assertEquals("Sok Dara", text(member, R.id.txt_username));
        shows(member, R.id.txt_points, "30");

        // Each pair holds a tappable view of the member page and the screen its tap must start.
        Object[][] rows = {{row(member, R.id.template_edit_profile), EditProfileActivity.class},
                {row(member, R.id.template_notification), NotificationsActivity.class},
                {row(member, R.id.template_delete_member), WebviewActivity.class},
                {member.findViewById(R.id.view_member_qr), MemberCardActivity.class},
                {member.findViewById(R.id.ll_point), MyPointsActivity.class},
                {member.findViewById(R.id.ll_coupon), MyCouponsActivity.class},
                {member.findViewById(R.id.ll_emoney), VoucherListActivity.class},
                {member.findViewById(R.id.ll_transactions), TransactionsActivity.class}};
        for (Object[] row : rows) {
            click((View) row[0]);
            // Compares class names because the started intent names its target only by component.
            assertEquals(((Class<?>) row[1]).getName(), started(member).getComponent().getClassName());
        }
    }

    @Test
    public void memberCardShowsCodesAndTurnsOnTheDiscountDay() throws Exception {
        loggedInMember();
        String today = new SimpleDateFormat("yyMMdd").format(new Date());
        // The member code is the card number, a "0" digit, then today's date as six yyMMdd digits;
        // for card "123" it is "1230" followed by the date.
        String code = cardNumber() + "0" + today;
        MemberCardActivity card = start(MemberCardActivity.class);
        shows(card, R.id.txt_barcode, code);
        // Both images are drawn after the screen opens, so the test polls until each holds a
        // bitmap.
        waitUntil(() -> bitmap(card, R.id.image_qrcode) != null && bitmap(card, R.id.image_barcode) != null);
        assertEquals(code, decode(bitmap(card, R.id.image_qrcode)));
        assertEquals(code, decode(bitmap(card, R.id.image_barcode)));

        View discount = card.findViewById(R.id.btn_discount);
        assertEquals(View.VISIBLE, discount.getVisibility());
        click(discount);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(card.getString(R.string.member_card_discount_alert_title), dialog.getTitleView().getText().toString());
        // The negative button is the action the screen treats as confirming the discount.
        click(dialog.getActionButton(DialogAction.NEGATIVE));
        shows(card, R.id.txt_alert_title, card.getString(R.string.member_card_discount_success_layout_title));
        assertEquals(card.getString(R.string.member_card_discount_success_layout_content), text(card, R.id.txt_alert_subtitle));
        // Drops the last seven characters (the flag digit and the six date digits) and puts "1" in
        // place of the flag, so "1230" plus date becomes "1231" plus date.
        String used = code.substring(0, code.length() - 7) + "1" + today;
        assertEquals(used, text(card, R.id.txt_barcode));
        // The barcode image is redrawn after the change, so the test polls until it decodes to the
        // new code.
        waitUntil(() -> used.equals(decode(bitmap(card, R.id.image_barcode))));
        assertEquals(R.drawable.radius_4dp_cccccc, shadowOf(discount.getBackground()).getCreatedFromResId());

        click(card, R.id.btn_alert_left);
        // Once the discount is used, a second tap must not show the dialog again.
        click(discount);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }


    /** Waits until the text view is there and shows the text, and reports what it shows if it never does. */
    private static void shows(Activity activity, int id, String expected) {
        // Polling first tolerates slow loading; if it times out, assertEquals repeats the check so
        // the failure shows both the expected and the actual text.
        try {
            waitUntil(() -> activity.findViewById(id) != null && expected.equals(text(activity, id)));
        } catch (AssertionError e) {
            assertEquals(expected, text(activity, id));
        }
    }

    /** A banner page of the pager, the one of a cover with or without a link. */
    private static View page(ViewGroup pager, boolean linked) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            Object cover = pager.getChildAt(i).getTag();
            // A page matches when a wanted link agrees with a non-empty redirect URL: with linked
            // true, a cover with an empty URL gives true != true and is skipped.
            if (cover instanceof Cover && linked != ((Cover) cover).getRedirectUrl().isEmpty()) return pager.getChildAt(i);
        }
        return null;
    }


    private static Bitmap bitmap(Activity activity, int id) {
        Object drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // Returns null while the image has no bitmap yet, which lets callers poll on it.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** Reads the code on the bitmap as a scanner would, with white space around it. */
    private static String decode(Bitmap bitmap) {
        // Scanners need a light margin around a code, so the bitmap is copied into a buffer that
        // is 10 white pixels larger on every side.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), pad = 10;
        int[] pixels = new int[(w + 2 * pad) * (h + 2 * pad)];
        Arrays.fill(pixels, Color.WHITE);
        // The offset skips 10 full rows plus 10 pixels and the stride is the padded width; for a
        // 100×50 bitmap the buffer is 120×70 and the first pixel lands at 10*120+10 = 1210.
        bitmap.getPixels(pixels, pad * (w + 2 * pad) + pad, w + 2 * pad, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w + 2 * pad, h + 2 * pad, pixels)))).getText();
        } catch (Exception e) {
            // An unreadable image gives null instead of throwing, so waitUntil can keep polling.
            return null;
        }
    }
}

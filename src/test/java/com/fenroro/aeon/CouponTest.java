package com.fenroro.aeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenroro.aeon.activity.CouponDetailActivity;
import com.fenroro.aeon.activity.MyCouponsActivity;
import com.fenroro.aeon.activity.QrcodeCouponActivity;
import com.fenroro.aeon.activity.RegularCouponActivity;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.data.Coupon;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CouponTest extends AppTest {
    /**
     * The tests expect code C1 to show as WELCOME and C3 as BAKERY in English; BAKERY appears only
     * on the used tab.
     */
    private static final String WELCOME = "Welcome coupon: 2 USD off", BAKERY = "Last month's bakery coupon";

    @Before
    public void english() {
        // The language is kept on the shared ApiService instance, so each test sets it again; the
        // fixed titles and the Expired and Used labels depend on it.
        ApiService.getInstance().setLanguage(Constant.LANGUAGE_SERVER_UK);
    }

    @Test
    public void myCouponsShowValidAndUsedTabsAndOpenDetail() {
        String mobile = loggedInMember();
        backend.issueCoupon(mobile, "C1");
        backend.issueCoupon(mobile, "C3");
        ActivityController<MyCouponsActivity> screen = Robolectric.buildActivity(MyCouponsActivity.class).setup();
        MyCouponsActivity coupons = screen.get();
        row(coupons, WELCOME);
        assertNull(find(coupons.getWindow().getDecorView(), BAKERY));

        click(coupons, R.id.rl_used);
        assertEquals("Expired", ((TextView) row(coupons, BAKERY).findViewById(R.id.txt_used_title)).getText().toString());
        assertNull(find(coupons.getWindow().getDecorView(), WELCOME));

        click(coupons, R.id.rl_valid);
        CouponDetailActivity detail = openDetail(coupons, WELCOME);
        assertEquals(WELCOME, text(detail, R.id.txt_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());

        // Recreated on the used tab (a rotation): the valid tab shows, over no restored lists.
        click(coupons, R.id.rl_used);
        // recreate() destroys the activity and rebuilds it from saved state, as a configuration
        // change does.
        MyCouponsActivity again = screen.recreate().get();
        row(again, WELCOME);
        assertEquals(2, ((ViewGroup) again.findViewById(R.id.fl_container)).getChildCount());
    }

    @Test
    public void useAtTheCounterMovesTheCouponToUsed() {
        backend.issueCoupon(loggedInMember(), "C1");
        MyCouponsActivity coupons = start(MyCouponsActivity.class);
        CouponDetailActivity detail = openDetail(coupons, WELCOME);
        click(detail, R.id.btn_use);
        // Use first asks for confirmation, and its left button accepts it and opens the counter
        // screen.
        assertEquals(detail.getString(R.string._07_coupons_use_confirm_subtitle), overlayText(detail, R.id.txt_alert_subtitle));
        click(overlay(detail).findViewById(R.id.btn_alert_left));

        RegularCouponActivity regular = next(detail, RegularCouponActivity.class);
        click(regular, R.id.btn_use);
        // The use call answers off the main thread, so the test waits for the used message before
        // closing it.
        waitUntil(() -> find(overlay(regular), regular.getString(R.string._07_coupons_used_subtitle)) != null);
        click(overlay(regular).findViewById(R.id.btn_confirm));
        // Results are replayed child first: the counter screen's result goes to the detail screen,
        // then the detail's goes to the list, which then labels the coupon Used.
        returnResult(regular, detail);
        returnResult(detail, coupons);
        assertEquals("Used", ((TextView) row(coupons, WELCOME).findViewById(R.id.txt_used_title)).getText().toString());
    }

    @Test
    public void qrCouponTurnsUsedWhenTheTillRedeemsIt() throws Exception {
        backend.issueCoupon(loggedInMember(), "C2");
        CouponDetailActivity detail = openDetail(start(MyCouponsActivity.class), "Free coffee");
        click(detail, R.id.btn_use);
        QrcodeCouponActivity qr = next(detail, QrcodeCouponActivity.class);
        String no = new Gson().fromJson(qr.getIntent().getStringExtra("BUNDLE_DATA"), Coupon.class).getCouponNo();
        waitUntil(() -> no.equals(text(qr, R.id.txt_barcode)) && ((ImageView) qr.findViewById(R.id.image_qrcode)).getDrawable() != null);
        assertEquals(no, decode(qr, R.id.image_qrcode));
        assertEquals(no, decode(qr, R.id.image_barcode));

        assertTrue(backend.redeemCouponByCode(no));
        waitUntil(() -> find(overlay(qr), qr.getString(R.string._07_coupons_qr_used_subtitle)) != null);
        click(overlay(qr).findViewById(R.id.btn_confirm));
        returnResult(qr, detail);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void giveACouponToAnotherMemberWithPin() {
        // The number is 855 plus the last five digits of a fresh number, e.g. 91234567 gives
        // 85534567. It is registered before loggedInMember, so the giver's token is the one left
        // in preferences.
        String receiver = "855" + newMobile().substring(3);
        String receiverToken = register(receiver);
        backend.issueCoupon(loggedInMember(), "C1");
        CouponDetailActivity detail = openDetail(start(MyCouponsActivity.class), WELCOME);
        give(detail, receiver, PIN, detail.getString(R.string._07_coupons_transfer_success_subtitle_format, receiver));
        assertTrue(detail.isFinishing());

        pref().setAccessToken(receiverToken);
        row(start(MyCouponsActivity.class), WELCOME);
    }

    @Test
    public void giveChecksMobileAndPinAndShowsFailures() {
        backend.issueCoupon(loggedInMember(), "C1");
        CouponDetailActivity detail = openDetail(start(MyCouponsActivity.class), WELCOME);
        // Cases run in order, each closing its message before the next: empty mobile, a four-digit
        // mobile, empty PIN, wrong PIN, then a correct PIN to an unregistered number.
        give(detail, "", PIN, detail.getString(R.string.error_mobile_empty));
        give(detail, "9123", PIN, detail.getString(R.string._20_password_invalid_mobile_content_format, Variable.getMobileLimitRange()));
        give(detail, newMobile(), "", detail.getString(R.string._07_coupons_transfer_coupon_pin_empty));
        give(detail, newMobile(), "9999", detail.getString(R.string._06_points_transfer_fail_content));
        give(detail, newMobile(), PIN, detail.getString(R.string._07_coupons_transfer_fail_subtitle));
        assertFalse(detail.isFinishing());
    }

    /** Fills the give form, sends it, waits for the message and closes it with its left button. */
    private static void give(CouponDetailActivity detail, String mobile, String pin, String message) {
        click(detail, R.id.btn_transfer);
        // overlay() takes the last child of the content view, so the form must be the newest
        // layout shown.
        View form = overlay(detail);
        ((EditText) form.findViewById(R.id.template_mobile).findViewById(R.id.edit_content)).setText(mobile);
        ((EditText) form.findViewById(R.id.template_pin).findViewById(R.id.edit_content)).setText(pin);
        click(form.findViewById(R.id.btn_alert_right));
        // The result message becomes the top layout, and its whole subtitle must equal the
        // expected text.
        waitUntil(() -> message.equals(overlayText(detail, R.id.txt_alert_subtitle)));
        click(overlay(detail).findViewById(R.id.btn_alert_left));
    }

    private static CouponDetailActivity openDetail(MyCouponsActivity coupons, String title) {
        // row() waits for the title to load and climbs to its list row, and clicking that row
        // opens the detail screen.
        click(row(coupons, title));
        return next(coupons, CouponDetailActivity.class);
    }

    /** Hands a finished screen's result to the screen that started it. */
    static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        // The child's own intent identifies the pending request, and idling lets the parent handle
        // the result before the test checks it.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String decode(Activity activity, int id) throws Exception {
        // The cast needs the screen to have set a BitmapDrawable, whose ARGB pixels feed ZXing's
        // luminance source.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // MultiFormatReader tries each format, so this one helper reads both the QR code and the
        // linear barcode; if it finds no code it throws and the test fails.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
    }

}

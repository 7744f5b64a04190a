/*
 * Runs the two-step sign-up against the test backend and checks the validation of its details
 * form. Step 1 takes the mobile and a captcha from the backend, then the SMS code; step 2 is
 * filled through typing, list dialogs, a date picker and two legal pages that must be read to the
 * end. Robolectric does not start activities by itself, so the helpers start each next screen from
 * the intent that was launched and return results by hand. Alerts and pickers show in overlays and
 * dialogs, which are read through overlay() and ShadowDialog.
 */
package com.fenroro.aeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroro.aeon.activity.HomeActivity;
import com.fenroro.aeon.activity.SignupStep1Activity;
import com.fenroro.aeon.activity.SignupStep2Activity;
import com.fenroro.aeon.activity.WebviewActivity;
import com.zyyoona7.picker.DatePickerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class SignupTest extends AppTest {
    /**
     * English is set before every test so that labels such as "Female" and the alert texts match.
     */
    @Before
    public void english() {
        pref().setLanguage(Constant.LANGUAGE_UK);
    }

    @Test
    public void signUpWithCaptchaSmsCodeAndDetailsLogsInToHome() {
        String mobile = newMobile();
        SignupStep1Activity step1 = start(SignupStep1Activity.class);
        // The captcha must be loaded before sending, because its answer is looked up by the same
        // stored uuid.
        waitUntil(() -> ((ImageView) step1.findViewById(R.id.image_captcha)).getDrawable() != null);
        type(step1, R.id.template_mobile, mobile);
        ((EditText) step1.findViewById(R.id.ed_captcha)).setText(backend.captcha(pref().getUuid()));
        click(step1, R.id.btn_send);
        // The resend button appears once the SMS is sent; the code received for the number is then
        // typed into the same template and sent with the same button.
        waitUntil(() -> step1.findViewById(R.id.btn_resend).getVisibility() == View.VISIBLE);
        type(step1, R.id.template_mobile, backend.lastSms(mobile));
        click(step1, R.id.btn_send);

        // Step 2's choice lists come from cached member fields, so the test waits until the GENDER
        // list is filled before opening it.
        waitUntil(() -> !pref().getMemberFields("GENDER").isEmpty());
        SignupStep2Activity step2 = next(step1, SignupStep2Activity.class);
        // Step 2 opens with a dialog showing, and the form can only be used once it has closed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(step2, R.id.template_name, "Sok Dara");
        click(row(step2, R.id.template_birthday));
        click(overlay(step2).findViewById(R.id.txt_done));
        // Pressing done without moving the picker keeps its default year, so the date ends with
        // that year.
        assertTrue(field(step2, R.id.template_birthday).endsWith("-" + Constant.DEFAULT_BIRTHDAY_YEAR));
        assertEquals("Female", pick(step2, R.id.template_gender, 1));
        assertEquals("Thailand", pick(step2, R.id.template_nationality, 1));
        pick(step2, R.id.template_occupation, 0);
        pick(step2, R.id.template_religion, 0);
        pick(step2, R.id.template_marital_status, 0);
        pick(step2, R.id.template_monthly_income, 0);
        assertEquals("Yes", pick(step2, R.id.template_credit_card, 0));
        assertEquals("Riverside store", pick(step2, R.id.template_store_name, 1));
        type(step2, R.id.template_email, "dara@example.com");
        type(step2, R.id.template_confirm_email, "dara@example.com");
        type(step2, R.id.template_postal_code, "12000");
        type(step2, R.id.template_pin, PIN);
        type(step2, R.id.template_confirm_pin, PIN);
        accept(step2, R.id.template_terms, "Terms of use");
        accept(step2, R.id.template_privacy, "Privacy policy");

        // The form overlay is kept, so the wait below can tell when another overlay has taken its
        // place.
        View form = overlay(step2);
        click(step2, R.id.btn_next);
        assertEquals(step2.getString(R.string._21_03_register_layout_complete_title), alertTitle(step2));
        // The right button confirms the completion alert; the page that follows is reached through
        // its own next button.
        click(overlay(step2).findViewById(R.id.btn_alert_right));
        waitUntil(() -> overlay(step2) != form && overlay(step2).findViewById(R.id.btn_next) != null);
        click(overlay(step2).findViewById(R.id.btn_next));

        Intent home = started(step2);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home opens with CLEAR_TASK, so the sign-up screens are not left in the back stack.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        HomeActivity screen = start(HomeActivity.class, home);
        waitUntil(() -> "Sok Dara".equals(text(screen, R.id.txt_username)));
    }

    @Test
    public void requiredFieldsAndLegalAgeShowTheirMessages() {
        // Step 2 is started directly with the full number as BUNDLE_DATA, skipping step 1, since
        // only its checks are under test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignupStep2Activity.class)
                .putExtra("BUNDLE_DATA", Variable.getExtraCountryCode() + newMobile());
        SignupStep2Activity step2 = start(SignupStep2Activity.class, intent);
        click(step2, R.id.btn_next);
        assertEquals(step2.getString(R.string._21_02_register_name_empty_error_content), alertText(step2));

        type(step2, R.id.template_name, "S");
        click(step2, R.id.btn_next);
        // The fields are checked in order and a one-letter name fails its own check, so each error
        // shows only once the earlier fields pass.
        assertEquals(step2.getString(R.string._21_02_register_name_contain_empty_text), alertText(step2));

        type(step2, R.id.template_name, "Sok Dara");
        click(step2, R.id.btn_next);
        assertEquals(step2.getString(R.string._21_02_register_birth_empty_error_content), alertText(step2));

        click(row(step2, R.id.template_birthday));
        ((DatePickerView) overlay(step2).findViewById(R.id.date_picker_view))
                .setSelectedYear(Calendar.getInstance().get(Calendar.YEAR) - Variable.getLegalAge() + 1);
        click(overlay(step2).findViewById(R.id.txt_done));
        assertEquals(step2.getString(R.string._21_02_register_age_error_content), alertText(step2));
        click(overlay(step2).findViewById(R.id.btn_alert_left));
        click(step2, R.id.btn_next);
        // After dismissing the alert, the next click shows the age error again, so the submit
        // check also refuses the date kept in the field.
        assertEquals(step2.getString(R.string._21_02_register_age_error_content), alertText(step2));
    }

    /** Opens the page from its row, scrolls to its end, agrees and hands its result back. */
    private static void accept(SignupStep2Activity step2, int template, String title) {
        click(row(step2, template));
        // The page is opened for a result; the queue is cleared so that later started() calls see
        // only newer intents.
        ShadowActivity.IntentForResult page = shadowOf(step2).getNextStartedActivityForResult();
        shadowOf(step2).clearNextStartedActivities();
        WebviewActivity web = start(WebviewActivity.class, page.intent);
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL().data.contains(title));
        // 10000 is enough to reach the end of the page, and the page only agrees and finishes
        // after that scroll.
        web.findViewById(R.id.webview).scrollTo(0, 10000);
        click(web, R.id.btn_next);
        assertTrue(web.isFinishing());
        // The page's result code and intent are handed back to step 2, as the system would on
        // return.
        shadowOf(step2).receiveResult(page.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    }

    /** Taps the row, then the list dialog's item; returns the text the row shows. */
    private static String pick(Activity activity, int template, int position) {
        click(row(activity, template));
        RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // The dialog's list is measured at an exact width of 1000 and at most 4000 high, then laid
        // out, so it binds view holders for the items; without that the holder lookup returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(position).itemView);
        // Returns what the row shows after the choice, not the item's own text.
        return field(activity, template);
    }




    private static String alertTitle(Activity activity) {
        return ((TextView) overlay(activity).findViewById(R.id.txt_alert_title)).getText().toString();
    }

    private static String alertText(Activity activity) {
        return ((TextView) overlay(activity).findViewById(R.id.txt_alert_subtitle)).getText().toString();
    }
}

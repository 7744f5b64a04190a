/*
 * Exercises the profile screens end to end: editing the profile's choice lists and email, changing
 * the PIN, moving the member to a new mobile number, and the errors each form shows. Alerts are
 * compared as "title: text" strings, because alert() reads the topmost overlay in that format and
 * message() builds the expected value the same way. Robolectric does not run the activities that a
 * screen starts, so the tests start each next step themselves from the intent that was started and
 * pass results back with receiveResult. Changes on the server are confirmed with direct login
 * calls, and one test swaps the ApiService singleton to simulate an unreachable backend.
 */
package com.fenroro.aeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroro.aeon.activity.ChangePinActivity;
import com.fenroro.aeon.activity.EditProfileActivity;
import com.fenroro.aeon.activity.ModifyMobileStep1Activity;
import com.fenroro.aeon.activity.ModifyMobileStep2Activity;
import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.request.LoginRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AppTest {
    /**
     * The five picker rows of the profile form, each filled from a list dialog in the same way.
     */
    private static final int[] PICKERS = {R.id.template_occupation, R.id.template_marital_status,
            R.id.template_monthly_income, R.id.template_religion, R.id.template_credit_card};

    @Test
    public void editProfileSavesChoicesAndEmailAndShowsThemAgain() {
        loggedInMember();
        EditProfileActivity edit = loaded();
        String[] picked = new String[PICKERS.length];
        // Index 1 is picked in every list and the item text is kept, to compare with the values
        // shown after reopening.
        for (int i = 0; i < PICKERS.length; i++) picked[i] = pick(edit, PICKERS[i], 1);
        type(edit, R.id.template_email, "sok@example.com");
        type(edit, R.id.template_confirm_email, "sok@example.com");
        type(edit, R.id.template_postal_code, "12000");
        click(edit, R.id.btn_next);
        // Saving is asynchronous, so the test waits for the success alert before reopening the
        // screen.
        waitUntil(() -> alert(edit).equals(message(edit, R.string.success_text, R.string._05_member_save_success_text)));

        EditProfileActivity again = start(EditProfileActivity.class);
        // A new screen loads the saved member again; the email appearing shows that the load has
        // finished before the pickers are compared.
        waitUntil(() -> field(again, R.id.template_email).equals("sok@example.com"));
        for (int i = 0; i < PICKERS.length; i++) assertEquals(picked[i], field(again, PICKERS[i]));
        assertEquals("12000", field(again, R.id.template_postal_code));
    }

    @Test
    public void changePinChecksTheOldPinThenTheNewOneLogsIn() {
        String mobile = loggedInMember();
        EditProfileActivity edit = start(EditProfileActivity.class);
        click(row(edit, R.id.template_change_pin));
        ChangePinActivity change = next(edit, ChangePinActivity.class);
        // "9999" is not the member's PIN, so the old-PIN check fails on the server and the PIN
        // stays unchanged.
        type(change, R.id.template_old_pin, "9999");
        type(change, R.id.template_new_pin, "4321");
        type(change, R.id.template_confirm_pin, "4321");
        click(change, R.id.btn_save);
        waitUntil(() -> alert(change).equals(message(change, R.string.fail_text, R.string._05_member_fail_pin_content)));
        click(change, R.id.btn_alert_left);

        // Only the old PIN is typed again; the new PIN and its confirmation keep the values typed
        // above.
        type(change, R.id.template_old_pin, PIN);
        click(change, R.id.btn_save);
        waitUntil(() -> alert(change).equals(message(change, R.string.success_text, R.string._05_member_success_pin_content)));
        click(change, R.id.btn_alert_left);
        assertTrue(change.isFinishing());
        // The new PIN now logs in with code "1", while the old PIN gets "104", the same code the
        // old mobile gets after the move below.
        assertEquals("1", login(mobile, "4321"));
        assertEquals("104", login(mobile, PIN));
    }

    @Test
    public void changeMobileMovesTheMemberToTheNewNumber() {
        String old = loggedInMember(), mobile = newMobile();
        EditProfileActivity edit = loaded();
        assertEquals(old, field(edit, R.id.template_mobile));
        click(row(edit, R.id.template_mobile));
        // started() gives the intent the profile launched; the test starts step 1 from it itself,
        // so it can hand back the result later.
        Intent toStep1 = started(edit);
        ModifyMobileStep1Activity step1 = start(ModifyMobileStep1Activity.class, toStep1);
        type(step1, R.id.template_mobile, mobile);
        type(step1, R.id.template_pin, PIN);
        click(step1, R.id.btn_modify);
        Intent toStep2 = started(step1);
        ModifyMobileStep2Activity step2 = start(ModifyMobileStep2Activity.class, toStep2);
        // The SMS code is looked up under the full number, country code prefix included, which is
        // also the form the member's mobile is stored in.
        type(step2, R.id.template_verify_code, backend.lastSms(Variable.getExtraCountryCode() + mobile));
        click(step2, R.id.btn_verify);
        waitUntil(() -> alert(step2).equals(message(step2, R.string._05_03_mobile_modified_title_text, R.string._05_03_mobile_modified_content_text)));
        assertEquals(Variable.getExtraCountryCode() + mobile, pref().getMember().getMemberInfo().getMobile());

        click(step2, R.id.btn_alert_left);
        // The result is passed back by hand: step 2 ends with OK, step 1 receives it and ends with
        // OK in turn, and the profile then shows the new number without the prefix.
        assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());
        shadowOf(step1).receiveResult(toStep2, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(step1).getResultCode());
        shadowOf(edit).receiveResult(toStep1, Activity.RESULT_OK, null);
        assertEquals(mobile, field(edit, R.id.template_mobile));
        assertEquals("1", login(mobile, PIN));
        assertEquals("104", login(old, PIN));
    }

    @Test
    public void profileFormsRefuseMissingOrWrongInput() throws Exception {
        loggedInMember();
        EditProfileActivity edit = loaded();
        click(edit, R.id.btn_next);
        // With nothing filled, occupation is the first field checked, so its error is the one
        // shown.
        assertEquals(message(edit, R.string._21_02_register_error_title, R.string._21_02_register_occupation_empty_error_content), alert(edit));

        // The member could not be loaded (no backend): a filled form is not saved over it.
        java.lang.reflect.Field instance = ApiService.class.getDeclaredField("sInstance");
        // The live client is kept so the finally block can put it back for the rest of the test.
        instance.setAccessible(true);
        Object live = instance.get(null);
        System.setProperty("backend.host", "http://localhost:1/");
        // With the field cleared, getInstance builds a new client while the host property names an
        // address nothing listens on; the property is restored at once, so only this client points
        // there.
        instance.set(null, null);
        ApiService.getInstance();
        System.setProperty("backend.host", backend.url());
        try {
            EditProfileActivity offline = start(EditProfileActivity.class);
            for (int template : PICKERS) pick(offline, template, 0);
            type(offline, R.id.template_email, "sok@example.com");
            type(offline, R.id.template_confirm_email, "sok@example.com");
            click(offline, R.id.btn_next);
            // The offline screen could not load the member, so pressing save with a filled form
            // shows the connection error.
            assertEquals(message(offline, R.string.error_text, R.string.connect_error), alert(offline));
        } finally {
            instance.set(null, live);
        }

        ChangePinActivity change = start(ChangePinActivity.class);
        type(change, R.id.template_old_pin, PIN);
        type(change, R.id.template_new_pin, "4321");
        // The confirmation differs from the new PIN, and the error is checked straight after the
        // click, so this check is made on the device and not on the server.
        type(change, R.id.template_confirm_pin, "4322");
        click(change, R.id.btn_save);
        assertEquals(message(change, R.string._21_02_register_error_title, R.string._05_member_fail_pin_content), alert(change));

        ModifyMobileStep1Activity step1 = start(ModifyMobileStep1Activity.class);
        type(step1, R.id.template_mobile, newMobile());
        type(step1, R.id.template_pin, "9999");
        click(step1, R.id.btn_modify);
        // A wrong PIN on the mobile change is reported by the server, so the alert is waited for,
        // and no step 2 is started.
        waitUntil(() -> !alert(step1).isEmpty());
        assertEquals(step1.getString(R.string.time_error_title_text) + ": The PIN is wrong.", alert(step1));
        assertNull(shadowOf(step1).peekNextStartedActivity());
    }

    /** Opens the profile once the profile lists are cached, and waits until it shows the member. */
    private EditProfileActivity loaded() {
        // Waits for the cached HAVE_CREDIT_CARD list, so the picker dialogs have items when they
        // open.
        waitUntil(() -> pref().getMemberFields("HAVE_CREDIT_CARD") != null);
        EditProfileActivity edit = start(EditProfileActivity.class);
        // The mobile field stays empty until the member is loaded, so a filled field shows that
        // the form can be read or edited.
        waitUntil(() -> !field(edit, R.id.template_mobile).isEmpty());
        return edit;
    }

    private String login(String mobile, String pin) {
        // Calls the login API synchronously on the test thread with the full number and the stored
        // uuid, and returns only the result code.
        return ApiService.getInstance().getApi().login(new LoginRequest(Variable.getExtraCountryCode() + mobile, pin,
                pref().getUuid())).blockingGet().getRcrm().getRC();
    }

    /** Taps the picker row and the item at the index of the list it shows; returns the item. */
    private static String pick(Activity activity, int template, int index) {
        click(row(activity, template));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        String item = dialog.getItems().get(index).toString();
        // The view that shows the item's text may not be clickable itself, so the loop climbs to
        // the nearest ancestor with a click listener, such as the item's row.
        View view = find(dialog.getView(), item);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
        return item;
    }




    /** Title and text of the overlay alert on top of the screen, "" if none shows. */
    private static String alert(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child of the content frame is the view drawn on top, where an alert overlay
        // sits when one is showing.
        View top = content.getChildAt(content.getChildCount() - 1);
        TextView title = top.findViewById(R.id.txt_alert_title), text = top.findViewById(R.id.txt_alert_subtitle);
        return title == null ? "" : title.getText() + ": " + text.getText();
    }

    private static String message(Activity activity, int title, int text) {
        return activity.getString(title) + ": " + activity.getString(text);
    }
}

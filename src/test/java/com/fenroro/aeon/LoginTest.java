/*
 * Covers logging in with a PIN: a device the backend already knows goes straight to home with a
 * fresh token, and a new device must first enter a code sent by SMS. A wrong PIN leads to the
 * forgot-PIN screen, which texts a new PIN that then logs in. Every test runs in English so the
 * alert texts can be compared.
 */
package com.fenroro.aeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.fenroro.aeon.activity.ForgetPinActivity;
import com.fenroro.aeon.activity.HomeActivity;
import com.fenroro.aeon.activity.LoginActivity;
import com.fenroro.aeon.activity.LoginOtpActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {
    @Before
    public void english() {
        pref().setLanguage(Constant.LANGUAGE_UK);
    }

    @Test
    public void logInOnTrustedDeviceAndConfirmNewDeviceBySmsCode() {
        String mobile = loggedInMember();
        String token = pref().getAccessToken();
        next(logIn(mobile, PIN), HomeActivity.class);
        // Each login issues a new access token, so an unchanged token would mean no login took
        // place.
        assertNotEquals(token, pref().getAccessToken());

        // A new phone: fresh app data, so a new device id.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().clear().commit();
        // Clearing the app data also cleared the language, so it is set again for the English
        // texts below.
        pref().setLanguage(Constant.LANGUAGE_UK);
        // Counting the outbox before logging in lets the wait below detect the newly sent code.
        int sent = backend.readOutbox().size();
        LoginOtpActivity otp = next(logIn(mobile, PIN), LoginOtpActivity.class);
        waitUntil(() -> backend.readOutbox().size() > sent);

        click(otp, R.id.btn_resend);
        waitUntil(() -> otp.getString(R.string._21_01_register_resent_title_text).equals(overlayText(otp, R.id.txt_alert_title)));
        click(overlay(otp).findViewById(R.id.btn_alert_left));
        // Tapping the left button dismisses the resend alert.
        assertNull(overlay(otp).findViewById(R.id.txt_alert_title));

        // The code comes from the last SMS the fake backend sent to this number.
        type(otp, R.id.template_code, backend.lastSms(mobile));
        click(otp, R.id.btn_send);
        next(otp, HomeActivity.class);
        assertFalse(pref().getAccessToken().isEmpty());
    }

    @Test
    public void wrongPinOffersForgotPinWhichSendsANewPin() {
        String mobile = loggedInMember();
        LoginActivity login = logIn(mobile, "9999");
        waitUntil(() -> "The mobile number or PIN is wrong.".equals(overlayText(login, R.id.txt_alert_subtitle)));
        assertEquals(login.getString(R.string._00_login_wrong_info_forget_pin), overlayText(login, R.id.btn_alert_right));
        click(overlay(login).findViewById(R.id.btn_alert_right));

        ForgetPinActivity forget = next(login, ForgetPinActivity.class);
        type(forget, R.id.template_mobile, mobile);
        click(forget, R.id.btn_send);
        waitUntil(() -> forget.getString(R.string._20_password_wrong_info_title).equals(overlayText(forget, R.id.txt_alert_title)));
        // The new PIN is read from the SMS before the alert closes the screen.
        String newPin = backend.lastSms(mobile);
        click(overlay(forget).findViewById(R.id.btn_alert_left));
        assertTrue(forget.isFinishing());

        next(logIn(mobile, newPin), HomeActivity.class);
    }

    /**
     * Starts a fresh login screen, fills in mobile and PIN, and taps login; the caller checks
     * where it leads.
     */
    private static LoginActivity logIn(String mobile, String pin) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.template_mobile, mobile);
        type(login, R.id.template_pin, pin);
        click(login, R.id.btn_login);
        return login;
    }


}

/*
 * Checks where the landing screen sends a user on first launch. A logged-out user gets the
 * language chooser, whose texts follow the chosen language and whose buttons open sign-up and
 * login. A logged-in member goes straight to home.
 */
package com.fenroro.aeon;

import static org.junit.Assert.assertEquals;

import com.fenroro.aeon.activity.HomeActivity;
import com.fenroro.aeon.activity.LandingActivity;
import com.fenroro.aeon.activity.LoginActivity;
import com.fenroro.aeon.activity.RegionChooseActivity;
import com.fenroro.aeon.activity.SignupStep1Activity;

import org.junit.Test;

public class LaunchTest extends AppTest {
    @Test
    public void loggedOutLaunchChoosesLanguageThenOpensLogin() {
        RegionChooseActivity region = next(start(LandingActivity.class), RegionChooseActivity.class);
        // With no choice made yet, the stored language is the country's, so the subtitle below is
        // in Khmer.
        assertEquals(Variable.getCountryCode(), pref().getLanguage());
        assertEquals("សូមស្វាគមន៍! សូមជ្រើសរើសភាសារបស់អ្នក។", text(region, R.id.txt_subtitle));

        // Tapping the UK flag stores English and relabels the same screen without restarting it.
        click(region, R.id.image_flag_uk);
        assertEquals(Constant.LANGUAGE_UK, pref().getLanguage());
        assertEquals("Welcome! Choose your language.", text(region, R.id.txt_subtitle));

        click(region, R.id.btn_signup);
        next(region, SignupStep1Activity.class);
        click(region, R.id.btn_login);
        next(region, LoginActivity.class);
    }

    @Test
    public void loggedInLaunchOpensHome() {
        loggedInMember();
        next(start(LandingActivity.class), HomeActivity.class);
    }
}

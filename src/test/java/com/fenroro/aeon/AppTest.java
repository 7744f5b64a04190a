package com.fenroro.aeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.fenroro.aeon.network.ApiService;
import com.fenroro.aeon.network.IApi;
import com.fenroro.aeon.network.data.Member;
import com.fenroro.aeon.network.request.DefaultRequest;
import com.fenroro.aeon.network.request.GetCaptchaRequest;
import com.fenroro.aeon.network.request.LoginRequest;
import com.fenroro.aeon.network.request.RegisterCheckRequest;
import com.fenroro.aeon.network.request.RegisterRequest;
import com.fenroro.aeon.network.request.SendVerifyForRegisterRequest;
import com.fenroro.aeon.network.request.SendVerifyRequest;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;
import java.util.function.BooleanSupplier;

import stub.backend.MemberBackend;

/**
 * Base of the app's tests: one backend stand-in per sandbox, a fresh preference store per test, and
 * helpers that wait for the stand-in's answers on the main looper and move from screen to screen.
 */
@RunWith(AppRunner.class)
public abstract class AppTest {
    protected static final MemberBackend backend = AppRunner.backend;
    protected static final String PIN = "1234";
    private static final Random random = new Random();

    @Before
    public void freshPreferences() throws Exception {
        java.lang.reflect.Field instance = SharedPreferenceUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        pref();
        // A click whose re-enabling task died with the last test's looper would swallow the next one.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    protected SharedPreferenceUtil pref() {
        return SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A local mobile number no other test uses. */
    protected static String newMobile() {
        return "9" + (1000000 + random.nextInt(9000000));
    }

    /** Idles the main looper until the condition holds, as the stand-in answers on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the activity starts another screen and returns that intent. */
    protected static Intent started(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until the activity starts the given screen, and builds that screen. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the edit field of an InputTemplate include. */
    protected static void type(Activity activity, int template, String text) {
        EditText edit = activity.findViewById(template).findViewById(R.id.edit_content);
        edit.setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Views of an InputTemplate include: its tappable row and its text. */
    protected static View row(Activity activity, int template) {
        return activity.findViewById(template).findViewById(R.id.view_background);
    }

    protected static String field(Activity activity, int template) {
        return ((TextView) activity.findViewById(template).findViewById(R.id.edit_content)).getText().toString();
    }

    /** Waits until a list shows the text and returns the list row holding it. */
    protected static View row(Activity activity, String title) {
        waitUntil(() -> find(activity.getWindow().getDecorView(), title) != null);
        View view = find(activity.getWindow().getDecorView(), title);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The visible text view showing the text, or null. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The layout shown last over the screen (alerts, pickers, done panels). */
    protected static View overlay(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View top = content.getChildAt(content.getChildCount() - 1);
        assertNotNull(top);
        return top;
    }

    protected static String overlayText(Activity activity, int id) {
        TextView view = overlay(activity).findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Registers a member with this local number through the app's own API calls (captcha, SMS code,
     * register) and returns its access token.
     */
    protected String register(String mobile) {
        String full = Variable.getExtraCountryCode() + mobile;
        String uuid = pref().getUuid();
        IApi api = ApiService.getInstance().getApi();
        api.getCaptcha(new GetCaptchaRequest(uuid)).blockingGet();
        api.registerCheck(new RegisterCheckRequest(full, uuid, backend.captcha(uuid))).blockingGet();
        api.sendVerify(new SendVerifyRequest(full)).blockingGet();
        api.verifyForRegister(new SendVerifyForRegisterRequest(full, backend.lastSms(full), uuid)).blockingGet();
        Member.MemberInfo info = new Member.MemberInfo();
        info.setName("Sok Dara");
        info.setMobile(full);
        info.setPassword(PIN);
        info.setBirthYear(1990);
        info.setBirthMonth(1);
        info.setBirthDay(1);
        info.setGender(Constant.GENDER_MALE_DATA);
        info.setNationality("KH");
        info.setEmail("dara@example.com");
        // No address: the profile's postal code starts one.
        info.setAcceptInformation(true);
        info.setAcceptPrivacy(true);
        assertEquals("1", api.register(new RegisterRequest(info, uuid)).blockingGet().getRcrm().getRC());
        return api.login(new LoginRequest(full, PIN, uuid)).blockingGet().getResult().getMemberAccessToken();
    }

    /** Registers a member and logs the app in as that member. Returns the local mobile number. */
    protected String loggedInMember() {
        String mobile = newMobile();
        pref().setAccessToken(register(mobile));
        pref().setPassword(PIN);
        return mobile;
    }

    /** The logged-in member's first card number, as the backend gives it. */
    protected static String cardNumber() {
        return ApiService.getInstance().getApi().getMemberCard(DefaultRequest.getRequest(RuntimeEnvironment.getApplication()))
                .blockingGet().getResult().getCards().get(0).getCardNumber();
    }
}

/*
 * Builds the landing activity under Robolectric and idles the main looper until that activity
 * starts another screen or the time runs out. It then builds the started screen from the same
 * intent and prints every visible non-empty text in its view tree, depth first. Only the first
 * screen the landing activity starts is followed.
 */
package com.fenroro.aeon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenroro.aeon.activity.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does, against the backend named by -Dbackend.host, and prints the
 * screen it reaches with the texts it shows. Run from the README; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        Activity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // The 30 second limit allows for the landing screen's backend calls. Each pass idles the
        // main looper so that posted callbacks run, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 30000;
        while (shadowOf(landing).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // peek leaves the intent in place, but get takes it off the queue; null here means the
        // time limit passed with nothing started.
        Intent next = shadowOf(landing).getNextStartedActivity();
        if (next == null) {
            System.out.println("The app stayed on its landing screen: is the backend at " + Variable.getHost() + " running?");
            return;
        }
        // The class is loaded by the name in the intent's component, so whichever screen the
        // landing activity chose is built with its extras.
        Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE (INVISIBLE or GONE) stops the walk for its whole subtree, so
        // texts inside a hidden group are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}

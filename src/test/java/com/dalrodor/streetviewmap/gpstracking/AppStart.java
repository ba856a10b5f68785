/*
 * Walks the app screen by screen, starting from its launch intent. It builds each activity, idles
 * the main looper and prints that screen's visible texts. It then advances the looper one second
 * at a time until a new activity is started. Each started intent becomes the next screen; a screen
 * that starts nothing ends the loop.
 */
package com.dalrodor.streetviewmap.gpstracking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/**
 * The app's start (README): runs the app under Robolectric from its launcher, as Android would,
 * lets time pass and prints each screen it reaches. A program, not a test: it asserts nothing and
 * the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Simulated seconds each screen gets to start another; with 10, the tenth empty one-second
     * step gives up.
     */
    private static final int QUIET_SECONDS = 10;

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application: " + app.getClass().getName());
        while (next != null) {
            // setup() brings each screen to resumed; earlier screens are neither paused nor
            // finished here.
            Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
            // Reset so that the inner loop runs and the outer loop stops unless a new intent turns
            // up.
            next = null;
            for (int second = 0; second < QUIET_SECONDS && next == null; second++) {
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                // Reads and removes the oldest started intent, so each one is taken only once.
                next = shadowOf(app).getNextStartedActivity();
            }
        }
        System.out.println("No new screen within " + QUIET_SECONDS + " s; stopping.");
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an explicit intent; for an implicit one getComponent() returns null and this
            // line throws.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first walk. A view that is not VISIBLE is skipped along with its whole subtree, and
     * empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

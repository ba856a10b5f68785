/*
 * Robolectric tests for the exit screen. Yes finishes the screen and starts nothing; No and Back
 * both start MainLatestActivity and finish. On the rating bar, a rating of 3 only shows a
 * thank-you toast, while 4 opens the rate_app store link with a toast asking for five stars.
 */
package com.dalrodor.streetviewmap.gpstracking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import com.dalrodor.streetviewmap.gpstracking.activities_new.MainLatestActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // The main menu's Back opens the exit screen with this intent.
    private ExitActivity openExit() {
        // Each call builds a fresh screen, which the first test needs because every step finishes
        // the screen it used.
        return Robolectric.buildActivity(ExitActivity.class, new Intent(app, ExitActivity.class)).setup().get();
    }

    @Test
    public void yesLeavesTheAppNoAndBackReturnToTheMainMenu() {
        ExitActivity exit = openExit();
        exit.findViewById(R.id.yesTv).performClick();
        assertTrue(exit.isFinishing());
        // Null shows that Yes closed the screen without starting another one.
        assertNull(shadowOf(app).getNextStartedActivity());

        exit = openExit();
        exit.findViewById(R.id.noTv).performClick();
        assertEquals(MainLatestActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        exit = openExit();
        // onBackPressed is called directly rather than sent as a key event.
        exit.onBackPressed();
        assertEquals(MainLatestActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void ratingOfFourOrMoreOpensTheStorePageLessThanksTheUser() {
        ExitActivity exit = openExit();
        RatingBar ratingBar = exit.findViewById(R.id.ratingBar);

        // setRating fires the bar's change listener without any touch; only the start of the toast
        // text is fixed, so the test matches a prefix.
        ratingBar.setRating(3);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank you for your feedback!"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // 4 is the lowest rating tried that opens the store page; 3 did not.
        ratingBar.setRating(4);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI comes from the rate_app string resource, so the test follows whatever link
        // that resource holds.
        assertEquals(Uri.parse(app.getString(R.string.rate_app)), store.getData());
        assertEquals("Kindly Rate Us 5 Stars on Play Store ! ", ShadowToast.getTextOfLatestToast());
    }
}

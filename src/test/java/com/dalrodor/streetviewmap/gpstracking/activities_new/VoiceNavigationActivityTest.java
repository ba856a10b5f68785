/*
 * Checks that the voice navigation screen starts no navigation when speech recognition is
 * cancelled or when no activity can take the recognizer intent. The origin field is filled from
 * the position stored in NearbyLocationState, which matches the one place registered with
 * GeocoderShadow.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalrodor.streetviewmap.gpstracking.GeocoderShadow;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VoiceNavigationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        NearbyLocationState.Companion.setMyLat(48.8584);
        NearbyLocationState.Companion.setMyLng(2.2945);
        GeocoderShadow.addPlace("Eiffel Tower", 48.8584, 2.2945, "Champ de Mars, 75007 Paris", "Paris", "France");
    }

    @After
    public void tearDown() {
        // Turns activity checking off again, since the test switches it on.
        shadowOf(app).checkActivities(false);
    }

    @Test
    public void cancelledOrMissingRecognizerStartsNoNavigation() {
        VoiceNavigationActivity screen = Robolectric.buildActivity(VoiceNavigationActivity.class,
                new Intent(app, VoiceNavigationActivity.class)).setup().get();
        assertEquals("Champ de Mars, 75007 Paris",
                ((TextView) screen.findViewById(R.id.originEditText)).getText().toString());

        screen.findViewById(R.id.cvVoiceBtn).performClick();
        // The voice button starts the recognizer through the application, so its intent is taken
        // from the application's queue and answered as cancelled.
        Intent recognizer = shadowOf(app).getNextStartedActivity();
        shadowOf(screen).receiveResult(recognizer, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // A cancelled result leaves the queue empty even after a full second.
        assertNull(shadowOf(app).getNextStartedActivity());

        // With checking on, Robolectric throws ActivityNotFoundException when no activity resolves
        // an intent, and the screen turns that into a toast.
        shadowOf(app).checkActivities(true);
        screen.findViewById(R.id.cvVoiceBtn).performClick();
        assertEquals("Voice input is not available!", ShadowToast.getTextOfLatestToast());
    }
}

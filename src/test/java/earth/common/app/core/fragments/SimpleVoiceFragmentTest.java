/*
 * Drives the voice tab under Robolectric: with a set position and two places given to
 * GeocoderShadow, it opens tab 2 of the landing screen, taps the voice button, answers the speech
 * recognizer, and expects MyAppNavigationActivity to start with a route from that position to the
 * Louvre.
 */
package earth.common.app.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.GeocoderShadow;
import com.dalrodor.streetviewmap.gpstracking.activities_new.NavigationNewLandingActivity;
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppNavigationActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import ads.core.model.RouteCoordinates;

@RunWith(RobolectricTestRunner.class)
public class SimpleVoiceFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        NearbyLocationState.Companion.setMyLat(48.8584);
        NearbyLocationState.Companion.setMyLng(2.2945);
        GeocoderShadow.addPlace("Eiffel Tower", 48.8584, 2.2945, "Champ de Mars, 75007 Paris", "Paris", "France");
        GeocoderShadow.addPlace("Louvre", 48.8606, 2.3376, "Rue de Rivoli, 75001 Paris", "Paris", "France");
    }

    @Test
    public void voiceTabNavigatesFromMyPositionToTheSpokenPlace() {
        NavigationNewLandingActivity hub = Robolectric.buildActivity(NavigationNewLandingActivity.class,
                new Intent(app, NavigationNewLandingActivity.class)).setup().get();
        RecyclerView tabs = hub.findViewById(R.id.recyclerViewMainNew);
        // Measuring and laying out binds view holders; on a list never laid out, position 2 would
        // give null.
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1080, 200);
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Runs what the tab click posted to the main looper, before cvVoiceBtn is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        hub.findViewById(R.id.cvVoiceBtn).performClick();
        // Started intents are taken off a queue in start order: this call gets the recognizer, the
        // later call the next start.
        Intent recognizer = shadowOf(app).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        // Of the two candidates only Louvre was registered in setUp; the asserted destination
        // matches its coordinates.
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("Louvre", "Lovers")));
        shadowOf(hub).receiveResult(recognizer, Activity.RESULT_OK, spoken);
        // Advances the main looper a second, so work posted with a delay up to then also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAppNavigationActivity.class.getName(), next.getComponent().getClassName());
        RouteCoordinates route = next.getParcelableExtra("NAVIGATIONNEW");
        // A delta of 0 demands exactly the coordinates set in setUp.
        assertEquals(48.8584, route.getOriginLat(), 0);
        assertEquals(2.2945, route.getOriginLng(), 0);
        assertEquals(48.8606, route.getDestLat(), 0);
        assertEquals(2.3376, route.getDestLng(), 0);
    }
}

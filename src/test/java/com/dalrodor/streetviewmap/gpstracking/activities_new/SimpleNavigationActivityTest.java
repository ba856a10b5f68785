/*
 * Drives the simple navigation screen through Robolectric to check when a search turns a typed
 * destination into a started navigation screen. Each test stores the device's own position in the
 * static NearbyLocationState and registers named places with GeocoderShadow. The screen can then
 * fill its origin from that position and resolve a destination by name. Navigation is checked
 * through the application's queue of started intents. That queue must stay empty for a refused
 * search and must hold one intent with a RouteCoordinates extra for an accepted one.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrodor.streetviewmap.gpstracking.GeocoderShadow;
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppNavigationActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ads.core.model.RouteCoordinates;

@RunWith(RobolectricTestRunner.class)
public class SimpleNavigationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The position equals the registered Eiffel Tower coordinates, so the origin field shows
        // that place's address line once the screen is set up.
        NearbyLocationState.Companion.setMyLat(48.8584);
        NearbyLocationState.Companion.setMyLng(2.2945);
        // Only these two names resolve, so any other name, such as the later Atlantis, finds
        // nothing.
        GeocoderShadow.addPlace("Eiffel Tower", 48.8584, 2.2945, "Champ de Mars, 75007 Paris", "Paris", "France");
        GeocoderShadow.addPlace("Louvre", 48.8606, 2.3376, "Rue de Rivoli, 75001 Paris", "Paris", "France");
    }

    @Test
    public void searchButtonRefusesAnEmptyDestinationAndNavigatesOneSecondAfterATypedOne() {
        SimpleNavigationActivity screen = Robolectric.buildActivity(SimpleNavigationActivity.class,
                new Intent(app, SimpleNavigationActivity.class)).setup().get();
        assertEquals("Champ de Mars, 75007 Paris",
                ((TextView) screen.findViewById(R.id.originEditText)).getText().toString());

        // The destination field is still empty here, so the search is refused with a toast and no
        // intent.
        screen.findViewById(R.id.cvSearchBtn).performClick();
        assertEquals("Cannot Go to Navigation!!", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.destEditText)).setText("Louvre");
        screen.findViewById(R.id.cvSearchBtn).performClick();
        // Navigation is delayed: at 999 ms nothing has started, and the single extra millisecond
        // below reaches the 1000 ms mark that starts it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAppNavigationActivity.class.getName(), next.getComponent().getClassName());
        // The destination equals the Louvre's registered coordinates with zero tolerance, so they
        // reach the intent unchanged.
        RouteCoordinates route = next.getParcelableExtra("NAVIGATIONNEW");
        assertEquals(48.8606, route.getDestLat(), 0);
        assertEquals(2.3376, route.getDestLng(), 0);

        // An unknown place after a found one navigates nowhere.
        ((EditText) screen.findViewById(R.id.destEditText)).setText("Atlantis");
        screen.findViewById(R.id.cvSearchBtn).performClick();
        // getNextStartedActivity removes each intent it returns, so the earlier Louvre intent is
        // already gone. A null here means the Atlantis search started nothing within the full
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void imeSearchRefusesAnUnknownPlaceAndAMissingPosition() {
        SimpleNavigationActivity screen = Robolectric.buildActivity(SimpleNavigationActivity.class,
                new Intent(app, SimpleNavigationActivity.class)).setup().get();
        EditText destination = screen.findViewById(R.id.destEditText);
        destination.setText("Atlantis");
        // Only the search action runs a search; the next action leaves no toast.
        destination.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals(0, ShadowToast.shownToastCount());
        destination.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An unknown name gives two toasts in order, the find failure first and the refusal last.
        assertTrue(ShadowToast.showedToast("Cannot find destination!"));
        assertEquals("Cannot Go to Navigation!!", ShadowToast.getTextOfLatestToast());

        // A position of zero latitude and zero longitude counts as no position. The new screen
        // shows the Location placeholder as its origin and refuses even a destination that
        // resolves.
        NearbyLocationState.Companion.setMyLat(0.0);
        NearbyLocationState.Companion.setMyLng(0.0);
        screen = Robolectric.buildActivity(SimpleNavigationActivity.class,
                new Intent(app, SimpleNavigationActivity.class)).setup().get();
        assertEquals("Location", ((TextView) screen.findViewById(R.id.originEditText)).getText().toString());
        destination = screen.findViewById(R.id.destEditText);
        destination.setText("Louvre");
        destination.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please enter origin location!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

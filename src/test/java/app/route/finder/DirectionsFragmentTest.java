/*
 * Tests the navigation tab of the hub. The device position is set and two places are registered
 * with the geocoder shadow. The origin field then shows the address at the current position, and a
 * typed destination starts navigation with both points. An unknown destination gives two toasts
 * and starts nothing. After a successful search, a later unknown destination must not reuse the
 * earlier point.
 */
package app.route.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ads.core.model.RouteCoordinates;

@RunWith(RobolectricTestRunner.class)
public class DirectionsFragmentTest {

    @Before
    public void setUp() {
        // The current position is set to the first registered place's coordinates, so looking it
        // up yields that place's street address, which is checked as the origin text.
        NearbyLocationState.Companion.setMyLat(48.8584);
        NearbyLocationState.Companion.setMyLng(2.2945);
        // Each place links a name to coordinates, an address line, a city and a country, so both
        // the typed name and the set position resolve to it.
        GeocoderShadow.addPlace("Eiffel Tower", 48.8584, 2.2945, "Champ de Mars, 75007 Paris", "Paris", "France");
        GeocoderShadow.addPlace("Louvre", 48.8606, 2.3376, "Rue de Rivoli, 75001 Paris", "Paris", "France");
    }

    @Test
    public void navigationTabShowsMyPositionAndNavigatesToTheTypedPlace() {
        NavigationNewLandingActivity hub = Robolectric.buildActivity(NavigationNewLandingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationNewLandingActivity.class)).setup().get();
        assertEquals("Champ de Mars, 75007 Paris",
                ((TextView) hub.findViewById(R.id.originEditText)).getText().toString());

        EditText destination = hub.findViewById(R.id.destEditText);
        destination.setText("Louvre");
        // The Next action does not search; no activity has started after it.
        destination.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Done runs the search; the started intent is read next.
        destination.onEditorAction(EditorInfo.IME_ACTION_DONE);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyAppNavigationActivity.class.getName(), next.getComponent().getClassName());
        RouteCoordinates route = next.getParcelableExtra("NAVIGATIONNEW");
        // The origin is the current position set in setUp, compared exactly with a delta of 0.
        assertEquals(48.8584, route.getOriginLat(), 0);
        assertEquals(2.2945, route.getOriginLng(), 0);
        assertEquals(48.8606, route.getDestLat(), 0);
        assertEquals(2.3376, route.getDestLng(), 0);
    }

    @Test
    public void unknownDestinationIsNamedAsSuchAndStartsNoNavigation() {
        NavigationNewLandingActivity hub = Robolectric.buildActivity(NavigationNewLandingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationNewLandingActivity.class)).setup().get();

        EditText destination = hub.findViewById(R.id.destEditText);
        destination.setText("Atlantis");
        destination.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // An unknown destination gives two toasts: the first names the missing destination, the
        // second says navigation cannot start.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Cannot find destination!"));
        assertEquals("Cannot Go to Navigation!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The search button, after an earlier place was found: the earlier point is not used.
        destination.setText("Louvre");
        hub.findViewById(R.id.cvSearchBtn).performClick();
        // The looper is advanced one second so that a start posted by the search has run before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MyAppNavigationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        destination.setText("Atlantis Harbour");
        hub.findViewById(R.id.cvSearchBtn).performClick();
        // This toast is already shown right after the click, before any time passes.
        assertEquals("Cannot find destination!", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Although an earlier search found a destination, nothing starts for the unknown name.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

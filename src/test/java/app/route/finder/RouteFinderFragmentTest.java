/*
 * Tests the route finder tab from typed places to navigation. Both fields are looked up on search,
 * and the directions screen opens with the resulting model. That screen shows distance and
 * duration derived from the great-circle distance at a fixed speed, records the trip in history,
 * saves it on request and passes both points on to navigation. A second test checks that an
 * unknown origin opens nothing. setUp clears both tables because the database helper is shared.
 */
package app.route.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.GeocoderShadow;
import com.dalrodor.streetviewmap.gpstracking.activities_new.NavigationNewLandingActivity;
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppDirectionsActivity;
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppNavigationActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.RoomDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import ads.core.model.DirectionModel;
import ads.core.model.DirectionRecord;
import ads.core.model.RouteCoordinates;

@RunWith(RobolectricTestRunner.class)
public class RouteFinderFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RoomDbHelper db;

    @Before
    public void setUp() {
        db = RoomDbHelper.getRoomDbHelperInstance(app);
        // Clearing both history and saved routes makes the counts of 1 and 0 below exact.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM HistoryDirectionModel");
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM DirectionModel");
        GeocoderShadow.addPlace("Eiffel Tower", 48.8584, 2.2945, "Champ de Mars, 75007 Paris", "Paris", "France");
        GeocoderShadow.addPlace("Louvre", 48.8606, 2.3376, "Rue de Rivoli, 75001 Paris", "Paris", "France");
    }

    /**
     * Opens the hub and clicks tab 1 after laying out the tab list, because holders exist only
     * after layout; idling lets the tab switch finish.
     */
    private NavigationNewLandingActivity openRouteFinderTab() {
        NavigationNewLandingActivity hub = Robolectric.buildActivity(NavigationNewLandingActivity.class,
                new Intent(app, NavigationNewLandingActivity.class)).setup().get();
        RecyclerView tabs = hub.findViewById(R.id.recyclerViewMainNew);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1080, 200);
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    @Test
    public void routeFinderTabOpensDirectionsThatRecordSaveAndNavigateTheTrip() {
        NavigationNewLandingActivity hub = openRouteFinderTab();
        ((EditText) hub.findViewById(R.id.originEditText)).setText("Eiffel Tower");
        ((EditText) hub.findViewById(R.id.destEditText)).setText("Louvre");
        // The keyboard's Next key comes without a key event.
        ((EditText) hub.findViewById(R.id.originEditText)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        ((EditText) hub.findViewById(R.id.destEditText)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        // The search looks up both fields; the looper is advanced one second so the start of the
        // directions activity is recorded.
        hub.findViewById(R.id.cvSearchBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent directions = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAppDirectionsActivity.class.getName(), directions.getComponent().getClassName());
        // The model carries the typed origin name and the destination's looked-up latitude.
        DirectionModel model = directions.getParcelableExtra("DIRECTION");
        assertEquals("Eiffel Tower", model.getOriginAddress());
        assertEquals(48.8606, model.getDestLat(), 0);

        // The screen is built from the same intent, so it receives this model.
        MyAppDirectionsActivity screen =
                Robolectric.buildActivity(MyAppDirectionsActivity.class, directions).setup().get();
        // Worked example: the points differ by 0.0022° of latitude and 0.0431° of longitude. At
        // about 48.86° latitude that is about 0.24 km north-south and 3.15 km east-west, together
        // about 3.16 km, shown as "3.2 km".
        double metres = haversine(48.8584, 2.2945, 48.8606, 2.3376);
        String distance = String.format(Locale.getDefault(), "%.1f km", metres / 1000);
        // The duration assumes 50 km/h, which is 50/3.6 ≈ 13.89 m/s. About 3160 m take about 228
        // s, or 3.8 min, shown as "4 min".
        String duration = String.format(Locale.getDefault(), "%.0f min", metres / (50 / 3.6) / 60);
        assertEquals(distance, ((TextView) screen.findViewById(R.id.tvDistance)).getText().toString());
        assertEquals(duration, ((TextView) screen.findViewById(R.id.tvDuration)).getText().toString());
        List<DirectionRecord> history = db.getHistoryRouteDao().getAllModels();
        // Creating the directions screen records one history row holding the same distance text.
        assertEquals(1, history.size());
        assertEquals("Louvre", history.get(0).getDestAddress());
        assertEquals(distance, history.get(0).getRouteDistance());

        // Save stores the route once and confirms with a toast.
        screen.findViewById(R.id.cvSave).performClick();
        assertEquals("Route saved.", ShadowToast.getTextOfLatestToast());
        List<DirectionModel> saved = db.getRouteSavedDao().getAllModels();
        assertEquals(1, saved.size());
        assertEquals(duration, saved.get(0).getRouteDuration());

        // Navigate passes the same origin and destination on, checked here by their longitudes.
        screen.findViewById(R.id.cvNavigate).performClick();
        Intent navigation = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAppNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        RouteCoordinates route = navigation.getParcelableExtra("NAVIGATIONNEW");
        assertEquals(2.2945, route.getOriginLng(), 0);
        assertEquals(2.3376, route.getDestLng(), 0);
    }

    @Test
    public void anUnknownOriginStartsNoDirectionsEvenAfterAnEarlierRouteWasFound() {
        NavigationNewLandingActivity hub = openRouteFinderTab();
        EditText origin = hub.findViewById(R.id.originEditText);
        origin.setText("Eiffel Tower");
        ((EditText) hub.findViewById(R.id.destEditText)).setText("Louvre");
        // A first successful search shows that an earlier route exists before the origin is
        // changed.
        hub.findViewById(R.id.cvSearchBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MyAppDirectionsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        origin.setText("Atlantis Harbour");
        hub.findViewById(R.id.cvSearchBtn).performClick();
        // An origin the geocoder does not know gives this toast at once, on the click.
        assertEquals("Cannot find place!", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(app).getNextStartedActivity());
        // History stays empty: this test only records the directions start and never creates that
        // screen, and the failed search opens nothing.
        assertEquals(0, db.getHistoryRouteDao().getAllModels().size());
    }

    /**
     * Great-circle distance in metres by the haversine formula, on a sphere of radius 6371008.8 m.
     * The expected texts are computed here on their own rather than taken from the app.
     */
    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        // a is the squared sine of half the central angle; asin of its root gives half that angle,
        // hence the factor 2 below.
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(a));
    }
}

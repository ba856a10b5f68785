/*
 * Tests the route finder screen. A search with one field empty is refused with a toast and starts
 * nothing. The origin button fills the origin from my position, and a search then opens directions
 * with a DirectionModel. A destination the geocoder does not know shows a toast and opens nothing.
 * setUp clears the search history table and sets my position onto the first of two registered
 * places.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalrodor.streetviewmap.gpstracking.GeocoderShadow;
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppDirectionsActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState;
import com.dalrodor.streetviewmap.gpstracking.utils.RoomDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ads.core.model.DirectionModel;

@RunWith(RobolectricTestRunner.class)
public class RouteFinderActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Removes history rows left by earlier tests, because Room keeps one database per
        // application.
        RoomDbHelper.getRoomDbHelperInstance(app).getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM HistoryDirectionModel");
        // My position equals the first registered place's coordinates, so the origin button
        // resolves to that address.
        NearbyLocationState.Companion.setMyLat(48.8584);
        NearbyLocationState.Companion.setMyLng(2.2945);
        GeocoderShadow.addPlace("Eiffel Tower", 48.8584, 2.2945, "Champ de Mars, 75007 Paris", "Paris", "France");
        GeocoderShadow.addPlace("Louvre", 48.8606, 2.3376, "Rue de Rivoli, 75001 Paris", "Paris", "France");
    }

    @Test
    public void emptyFieldsAreRefusedAndTheOriginButtonPlansFromMyPosition() {
        RouteFinderActivity screen = Robolectric.buildActivity(RouteFinderActivity.class,
                new Intent(app, RouteFinderActivity.class)).setup().get();
        EditText origin = screen.findViewById(R.id.originEditText);
        EditText destination = screen.findViewById(R.id.destEditText);
        destination.setText("Louvre");
        // The keyboard's Next key comes without a key event and starts no lookup.
        origin.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        destination.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        // The origin is still empty, so the search is refused. The one-second idle shows that no
        // delayed start follows either.
        screen.findViewById(R.id.cvSearchBtn).performClick();
        assertEquals("Please enter complete location!", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The origin button writes the address of the place at my position into the origin field.
        screen.findViewById(R.id.ivOrigin).performClick();
        assertEquals("Champ de Mars, 75007 Paris", origin.getText().toString());
        screen.findViewById(R.id.cvSearchBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAppDirectionsActivity.class.getName(), next.getComponent().getClassName());
        // The origin coordinates come from my position and the origin address from the field. The
        // destination keeps the typed text "Louvre" as its address but takes longitude 2.3376 from
        // the registered place.
        DirectionModel model = next.getParcelableExtra("DIRECTION");
        assertEquals(48.8584, model.getOriginLat(), 0);
        assertEquals(2.2945, model.getOriginLng(), 0);
        assertEquals("Champ de Mars, 75007 Paris", model.getOriginAddress());
        assertEquals("Louvre", model.getDestAddress());
        assertEquals(2.3376, model.getDestLng(), 0);

        // An unknown place after a found one opens no directions.
        destination.setText("Atlantis");
        // The failed lookup shows a toast instead of reusing the earlier result.
        screen.findViewById(R.id.cvSearchBtn).performClick();
        assertEquals("Cannot find place !", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

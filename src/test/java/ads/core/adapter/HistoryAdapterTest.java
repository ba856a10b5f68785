/*
 * Drives the route history list through the navigation hub. setUp empties the history table and
 * stores two trips. The test opens the route finder tab, checks the list, taps travel again and
 * checks the navigation intent. It then taps delete twice, cancelling the first time and
 * confirming the second. Only the stored rows, the started intent and the list's contents are
 * checked.
 */
package ads.core.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.activities_new.NavigationNewLandingActivity;
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppNavigationActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.RoomDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import ads.core.listener.HistoryDao;
import ads.core.model.DirectionRecord;
import ads.core.model.RouteCoordinates;

@RunWith(RobolectricTestRunner.class)
public class HistoryAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HistoryDao history;

    @Before
    public void setUp() {
        RoomDbHelper db = RoomDbHelper.getRoomDbHelperInstance(app);
        // The helper is a shared instance, so rows left by other tests would otherwise be counted;
        // after this clear, the two inserts below are the whole history.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM HistoryDirectionModel");
        history = db.getHistoryRouteDao();
        history.insertModel(record("Eiffel Tower", 48.8584, 2.2945, "Louvre", 48.8606, 2.3376));
        history.insertModel(record("Louvre", 48.8606, 2.3376, "Notre-Dame", 48.8530, 2.3499));
    }

    @Test
    public void historyUnderRouteFinderTravelsATripAgainAndDeletesOnlyAfterAsking() {
        NavigationNewLandingActivity hub = Robolectric.buildActivity(NavigationNewLandingActivity.class,
                new Intent(app, NavigationNewLandingActivity.class)).setup().get();
        RecyclerView tabs = hub.findViewById(R.id.recyclerViewMainNew);
        // A RecyclerView creates view holders only after measure and layout; without them,
        // findViewHolderForAdapterPosition returns null.
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1080, 200);
        // Tapping the second tab shows the history header and list; idling the main looper lets
        // the tab switch finish before the views are read.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = hub.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tvHeader2).getVisibility());
        // Two stored trips give three rows, so one extra row comes first and row 1 shows the trip
        // inserted first.
        assertEquals(3, list.getAdapter().getItemCount());
        View row = row(list, 1);
        assertEquals("Eiffel Tower", ((TextView) row.findViewById(R.id.originEditText)).getText().toString());
        // The stored distance text is shown unchanged.
        assertEquals("3.2 km", ((TextView) row.findViewById(R.id.tvDistance)).getText().toString());

        row.findViewById(R.id.cvTravelAgain).performClick();
        // The looper is advanced 300 ms so that any start posted by the click has run before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent navigation = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAppNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        // The route extra carries the first trip's origin latitude and destination longitude
        // exactly; a delta of 0 demands equal doubles.
        RouteCoordinates route = navigation.getParcelableExtra("NAVIGATIONNEW");
        assertEquals(48.8584, route.getOriginLat(), 0);
        assertEquals(2.3376, route.getDestLng(), 0);

        row.findViewById(R.id.cvClear).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete?", shadowOf(ask).getTitle().toString());
        // The negative button only closes the dialog; both rows stay in the database.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(2, history.getAllModels().size());

        row.findViewById(R.id.cvClear).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button deletes the row; the looper is drained so the deletion and the list
        // refresh finish before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        List<DirectionRecord> left = history.getAllModels();
        assertEquals(1, left.size());
        // The remaining row is the second trip, so the row that was clicked, the first one, is the
        // one removed.
        assertEquals("Notre-Dame", left.get(0).getDestAddress());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Louvre", ((TextView) row(list, 1).findViewById(R.id.originEditText)).getText().toString());
    }

    /**
     * Lays the list out at phone size so the holder at the given position exists. It is called
     * again after the adapter changes, as the last check does, to pick up the rebound rows.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static DirectionRecord record(String from, double fromLat, double fromLng,
                                          String to, double toLat, double toLng) {
        // Only addresses and coordinates differ between trips; the travelled date, distance and
        // duration texts are the same for both.
        DirectionRecord record = new DirectionRecord();
        record.setOriginAddress(from);
        record.setOriginLat(fromLat);
        record.setOriginLng(fromLng);
        record.setDestAddress(to);
        record.setDestLat(toLat);
        record.setDestLng(toLng);
        record.setTravelledDate("01-06-2025");
        record.setRouteDistance("3.2 km");
        record.setRouteDuration("4 min");
        return record;
    }
}

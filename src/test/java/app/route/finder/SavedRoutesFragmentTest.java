/*
 * Runs the navigation hub's saved-routes tab under Robolectric. Each test starts from an empty
 * DirectionModel table and may store one route through the Room DAO. It then opens the hub, taps
 * its fourth tab and checks which of the list and empty-state views show. The first test follows a
 * stored route's row to a started navigation activity carrying that route's coordinates. It then
 * deletes the route through a confirmation dialog and checks both the database and the adapter.
 * openSavedTab and row lay out a RecyclerView by hand so that its view holders exist before they
 * are clicked.
 */
package app.route.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import ads.core.listener.ModelDao;
import ads.core.model.DirectionModel;
import ads.core.model.RouteCoordinates;

@RunWith(RobolectricTestRunner.class)
public class SavedRoutesFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * DAO from the same Room helper whose table setUp empties; the first test inserts through it
     * and reads it back after the delete.
     */
    private ModelDao saved;

    @Before
    public void setUp() {
        RoomDbHelper db = RoomDbHelper.getRoomDbHelperInstance(app);
        // Emptying the table gives each test a known start: the empty-state test needs no rows,
        // and the first test needs its one route to be the only one.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM DirectionModel");
        saved = db.getRouteSavedDao();
    }

    @Test
    public void savedTabListsRoutesTravelsOneAgainAndDeletesIt() {
        DirectionModel model = new DirectionModel();
        model.setOriginAddress("Eiffel Tower");
        model.setOriginLat(48.8584);
        model.setOriginLng(2.2945);
        model.setDestAddress("Louvre");
        model.setDestLat(48.8606);
        model.setDestLng(2.3376);
        saved.insertModel(model);

        NavigationNewLandingActivity hub = openSavedTab();
        RecyclerView list = hub.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.tvEmpty).getVisibility());
        // One stored route gives two adapter items, with the route at position 1. The item at
        // position 0 stays after the delete, so the count drops to 1 rather than 0.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 1);
        assertEquals("Louvre", ((TextView) row.findViewById(R.id.destEditText)).getText().toString());

        row.findViewById(R.id.cvTravelAgain).performClick();
        // Moves the main looper's clock ahead by 300 ms, so any work the click posts with a delay
        // up to that long runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent navigation = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAppNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        // The route travels as a parcelable extra under "NAVIGATIONNEW". Delta 0 requires the
        // stored latitudes to arrive unchanged.
        RouteCoordinates route = navigation.getParcelableExtra("NAVIGATIONNEW");
        assertEquals(48.8584, route.getOriginLat(), 0);
        assertEquals(48.8606, route.getDestLat(), 0);

        row.findViewById(R.id.cvClear).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clicking the positive button of the latest dialog confirms the delete; idle() then runs
        // whatever the deletion posts before the DAO and adapter are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saved.getAllModels().isEmpty());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void savedTabWithNoRoutesShowsTheEmptyTextAndAnimationInsteadOfTheList() {
        NavigationNewLandingActivity hub = openSavedTab();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.animationView).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.tvHeader2).getVisibility());
    }

    /**
     * setup() takes the hub through create, start and resume. The tab strip is then measured and
     * laid out at 1080x200, because an unlaid RecyclerView binds no children and
     * findViewHolderForAdapterPosition(3) would return null. Idling after the click lets the saved
     * tab load.
     */
    private NavigationNewLandingActivity openSavedTab() {
        NavigationNewLandingActivity hub = Robolectric.buildActivity(NavigationNewLandingActivity.class,
                new Intent(app, NavigationNewLandingActivity.class)).setup().get();
        RecyclerView tabs = hub.findViewById(R.id.recyclerViewMainNew);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1080, 200);
        tabs.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    /**
     * The same layout step at 1080x1920 binds the rows that fit on screen. A position beyond them
     * would return a null holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

/*
 * Tests the saved-routes screen. One route is inserted into the emptied DirectionModel table and
 * the screen is started. The test checks that the empty-state animation is hidden and that the
 * list has two rows. It then checks that back starts the navigation hub, not the main menu, and
 * finishes the screen.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.RoomDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.core.model.DirectionModel;

@RunWith(RobolectricTestRunner.class)
public class SavedRoutesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Empties the table so only the route inserted below is present.
        RoomDbHelper.getRoomDbHelperInstance(app).getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM DirectionModel");
    }

    @Test
    public void savedRoutesScreenListsTheSavedRouteAndBackReturnsToTheHub() {
        DirectionModel model = new DirectionModel();
        model.setOriginLat(51.5007);
        model.setOriginLng(-0.1246);
        model.setDestLat(51.5081);
        model.setDestLng(-0.0759);
        // The route is inserted before the screen starts, so it is read at create time.
        RoomDbHelper.getRoomDbHelperInstance(app).getRouteSavedDao().insertModel(model);

        SavedRoutesActivity screen = Robolectric.buildActivity(SavedRoutesActivity.class,
                new Intent(app, SavedRoutesActivity.class)).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.animationView).getVisibility());
        // One saved route gives two adapter rows.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Back leads to the hub rather than the main menu.
        screen.onBackPressed();
        assertEquals(NavigationNewLandingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}

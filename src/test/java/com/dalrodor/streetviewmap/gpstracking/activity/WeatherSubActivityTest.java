/*
 * Robolectric tests for the forecast screen. Each test starts LocalApis, installs
 * OfflineThumbnails and registers places with GeocoderShadow. Coordinates arrive in the intent,
 * the forecast answer comes back on OkHttp threads, and waitFor pumps the main looper until the UI
 * shows the result. The tests check the place header, the five per-day lists and their item
 * counts, searching by place name, and the error path when the server is stopped.
 */
package com.dalrodor.streetviewmap.gpstracking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.GeocoderShadow;
import com.dalrodor.streetviewmap.gpstracking.LocalApis;
import com.dalrodor.streetviewmap.gpstracking.OfflineThumbnails;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WeatherSubActivityTest {

    @Before
    public void startServer() throws IOException {
        LocalApis.start();
        OfflineThumbnails.install();
        // Registers the place the earth-map coordinates are checked against. Its locality, "New
        // York", is what the header is expected to show.
        GeocoderShadow.addPlace("Statue of Liberty", 40.6892, -74.0445, "Liberty Island, New York, NY 10004, USA",
                "New York", "United States");
    }

    /** The intent the earth map's weather button sends for its default origin. */
    private static Intent earthMapIntent() {
        // These coordinates lie a few hundred metres from the place registered in startServer.
        return new Intent(RuntimeEnvironment.getApplication(), WeatherSubActivity.class)
                .putExtra(AppConstants.LATITUDE_FROM_LOCATION_TO_FORECAST, 40.6887541)
                .putExtra(AppConstants.LONGITUDE_FROM_LOCATION_TO_FORECAST, -74.0437946);
    }

    /** Answers come on OkHttp threads; runs the main looper until {@code done} or about 5 s. */
    private static void waitFor(BooleanSupplier done) {
        // 250 rounds of 20 ms give about 5 s. The loop returns quietly on timeout, leaving the
        // caller's assertions to report the failure. Idling after each sleep runs callbacks that
        // background threads posted to the main looper.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void earthMapCoordinatesGiveFiveDaysOfForecastUnderThePlaceName() {
        WeatherSubActivity activity = Robolectric.buildActivity(WeatherSubActivity.class, earthMapIntent()).setup().get();
        RecyclerView[] days = {activity.findViewById(R.id.recyclerView1), activity.findViewById(R.id.recyclerView2),
                activity.findViewById(R.id.recyclerView3), activity.findViewById(R.id.recyclerView4),
                activity.findViewById(R.id.recyclerView5)};
        // Waits until the fifth list has an adapter, after which all five lists are read.
        waitFor(() -> days[4].getAdapter() != null);

        assertEquals("New York", ((TextView) activity.findViewById(R.id.tvHeader1)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // The server sends 40 three-hourly items (dt_txt in UTC) from the next slot after now; list k
        // holds those dated k days after today, plus the adapter's header and ad rows.
        long slot = 3 * 3600 * 1000L;
        // The next 3-hour boundary in epoch time. For example, 10:40 UTC falls in the 09:00 block,
        // and + 1 gives 12:00 UTC.
        long first = (System.currentTimeMillis() / slot + 1) * slot;
        // Each item's time is formatted as a UTC date and compared with the device's local
        // calendar day, matching how each list is expected to be filled.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();
        for (RecyclerView list : days) {
            int n = 0;
            for (int i = 0; i < 40; i++) {
                if (utc.format(new Date(first + i * slot)).equals(local.format(day.getTime()))) {
                    n++;
                }
            }
            // One header row, one ad row per four forecasts, then the forecasts. With n = 8 this
            // gives 8 + 2 + 1 = 11 rows; with n = 3 it gives 4, with no ad row.
            assertEquals(n + n / 4 + 1, list.getAdapter().getItemCount());
            day.add(Calendar.DATE, 1);
        }
        // Tomorrow always has forecasts; its first one is laid out after the blank header row.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder firstForecast = days[1].findViewHolderForAdapterPosition(1);
        // The holder must exist and its left edge must fall inside the list's width, meaning it is
        // laid out within the visible area.
        assertTrue(firstForecast != null && firstForecast.itemView.getLeft() < days[1].getWidth());
    }

    @Test
    public void typedPlaceIsGeocodedAndItsForecastShownAnUnknownOneIsNot() {
        // Lyon is known only in this test. "Atlantis" is never registered.
        GeocoderShadow.addPlace("Lyon", 45.764, 4.8357, "Lyon, France", "Lyon", "France");
        WeatherSubActivity activity = Robolectric.buildActivity(WeatherSubActivity.class, earthMapIntent()).setup().get();
        RecyclerView today = activity.findViewById(R.id.recyclerView1);
        TextView header = activity.findViewById(R.id.tvHeader1);
        TextView searchText = activity.findViewById(R.id.searchText);
        waitFor(() -> today.getAdapter() != null);
        // Kept so the search's new forecast can be told apart by adapter identity.
        RecyclerView.Adapter<?> first = today.getAdapter();

        searchText.setText("Atlantis");
        // Sends the keyboard's search action, as pressing search would.
        searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Cannot find location!", ShadowToast.getTextOfLatestToast());
        // An unknown place leaves the header on the earlier locality.
        assertEquals("New York", header.getText().toString());

        searchText.setText("Lyon");
        searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Showing forecast for: Lyon", ShadowToast.getTextOfLatestToast());
        assertEquals("Lyon", header.getText().toString());
        // The toast and header change at once, but the forecast arrives later. assertNotSame then
        // fails if the wait ran out.
        waitFor(() -> today.getAdapter() != first);
        assertNotSame(first, today.getAdapter());
    }

    @Test
    public void unreachableServerShowsCannotGetWeatherForecast() throws IOException {
        // A one-slot array lets the lambda store the activity, since lambdas can only capture
        // effectively final locals.
        WeatherSubActivity[] activity = new WeatherSubActivity[1];
        LocalApis.whileStopped(() -> {
            activity[0] = Robolectric.buildActivity(WeatherSubActivity.class, earthMapIntent()).setup().get();
            // The failure comes from a background thread, so the wait happens inside the block,
            // while LocalApis is stopped.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        });

        assertEquals("Cannot get weather forecast!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity[0].findViewById(R.id.progressBar).getVisibility());
        // No adapter means no list is shown when the fetch fails.
        assertNull(((RecyclerView) activity[0].findViewById(R.id.recyclerView1)).getAdapter());
    }
}

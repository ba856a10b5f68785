/*
 * Checks the forecast list adapter inside a running weather screen. Six parsed forecast items give
 * eight rows: a header at position 0 and an ad row at position 5. A bound forecast row shows the
 * timestamp split into date and time, the temperature in kelvin and in Celsius, the wind speed and
 * the weather description, each in the view id the assertions name.
 */
package ads.core.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.OfflineThumbnails;
import com.dalrodor.streetviewmap.gpstracking.activity.WeatherSubActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.forecast.model.ForecastItem;

@RunWith(RobolectricTestRunner.class)
public class ForecastAdapterTest {

    private static String text(ForecastAdapter.ForecastViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void headerRowThenForecastsWithAnAdRowEveryFifthEachInItsUnits() {
        ArrayList<ForecastItem> items = new ArrayList<>();
        for (int day = 1; day <= 6; day++) {
            // Items are built from JSON, so their fields are filled as parsed data would fill
            // them; only the day differs, running from 1 to 6.
            items.add(new Gson().fromJson("{\"dt_txt\":\"2026-03-0" + day + " 09:00:00\",\"main\":{\"temp\":300.0},"
                    + "\"wind\":{\"speed\":3.5},\"weather\":[{\"description\":\"light rain\",\"icon\":\"10d\"}]}",
                    ForecastItem.class));
        }
        OfflineThumbnails.install();
        WeatherSubActivity activity = Robolectric.buildActivity(WeatherSubActivity.class).setup().get();
        RecyclerView parent = activity.findViewById(R.id.recyclerView1);
        ForecastAdapter adapter = new ForecastAdapter(items, activity);

        // 6 forecasts, the header row 0 and the ad row 5.
        assertEquals(8, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(5));
        // Position 6 holds the fifth forecast, because the header and the ad row each shift it by
        // one; that is why it shows the fifth day.
        assertEquals(1, adapter.getItemViewType(6));

        ForecastAdapter.ForecastViewHolder row = adapter.onCreateViewHolder(parent, 1);
        adapter.onBindViewHolder(row, 6);
        assertEquals("2026-03-05", text(row, R.id.dateTv));
        assertEquals("09:00:00", text(row, R.id.timeTv));
        assertEquals("300.00° K", text(row, R.id.tempTvC));
        // 300.00 K minus 273.15 gives 26.85 °C; both values are printed with two decimals.
        assertEquals("26.85° C", text(row, R.id.tempTvK));
        assertEquals("3.5 m/s", text(row, R.id.windTv));
        assertEquals("light rain", text(row, R.id.windStatus));
    }
}

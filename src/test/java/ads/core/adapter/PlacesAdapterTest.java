/*
 * Binds every row of the places adapter, built on the famous-place catalogue, and checks its
 * layout. Position 0 is a blank frame, and each other position divisible by 4 is an ad row without
 * a name view. All remaining rows show the places in catalogue order, each exactly once. Clicking
 * each shown image passes its place to the callback, so the list of tapped places must also equal
 * the catalogue.
 */
package ads.core.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.OfflineThumbnails;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.PlaceLists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.core.model.Place;

@RunWith(RobolectricTestRunner.class)
public class PlacesAdapterTest {

    @Test
    public void blankFirstRowThenThreePlacesPerNativeAdRowEachPlaceOnceInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OfflineThumbnails.install();
        ArrayList<Place> famous = PlaceLists.addFamousPlacesToList();
        List<Place> tapped = new ArrayList<>();
        // tapped::add is the click callback; each image click appends the place bound to that row.
        PlacesAdapter adapter = new PlacesAdapter(activity, famous, tapped::add);
        FrameLayout parent = new FrameLayout(activity);

        List<String> shown = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(position));
            adapter.bindViewHolder((PlacesAdapter.StreetViewPlaceViewHolder) row, position);
            TextView name = row.itemView.findViewById(R.id.textViewItem);
            // Positions 0, 4, 8 and so on are reserved, so positions 1-3 show places 0-2,
            // positions 5-7 show places 3-5, and so on: three places per ad row.
            if (position == 0 || position % 4 == 0) {
                assertNull(name);
                assertEquals(position == 0 ? FrameLayout.class : LinearLayout.class, row.itemView.getClass());
            } else {
                shown.add(name.getText().toString());
                row.itemView.findViewById(R.id.imageViewItem).performClick();
            }
        }

        List<String> catalogue = new ArrayList<>();
        for (Place place : famous) {
            catalogue.add(place.getPlaceName());
        }
        // Comparing the whole lists catches places that are skipped, repeated or out of order in
        // the position mapping.
        assertEquals(catalogue, shown);
        assertEquals(famous, tapped);
    }
}

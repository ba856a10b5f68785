/*
 * Shows nearby venues as cards with a category icon and a name. Each card's background colour is
 * parsed from the venue's referral id. Icons are fetched with Glide from the first category's icon
 * prefix, with a bundled fallback drawable. Tapping a card sends its venue to the click listener.
 */
package ads.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrodor.streetviewmap.gpstracking.pro.R;

import app.venues.Venue;
import app.venues.VenueClickListener;

import java.util.ArrayList;

public class NearbyPlacesAdapter extends RecyclerView.Adapter<NearbyPlacesAdapter.NearbyPlacesHolder> {
    private ArrayList<Venue> list;
    private Context context;
    private VenueClickListener callback;

    public NearbyPlacesAdapter(ArrayList<Venue> list, Context context, VenueClickListener callback) {
        this.list = list;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public NearbyPlacesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_new_nearby_places_rv, parent, false);
        return new NearbyPlacesHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(NearbyPlacesHolder holder, final int position) {
        final Venue model = list.get(position);
        // A null venue is skipped entirely, so the holder keeps the content and click listener
        // from its previous bind.
        if (model != null) {
            try {
                // The referral id is passed to parseColor unchanged, so it must already be a full
                // colour string with its "#". An invalid value throws into the catch, which also
                // skips the icon, name and click listener.
                if (model.getReferralId() != null)
                    holder.cardMain.setCardBackgroundColor(Color.parseColor(model.getReferralId()));

                if ((model.getCategories() != null) && (model.getCategories().size() > 0)) {
                    // Builds the icon URL by appending the size and extension to the category
                    // icon's prefix. Only the first category is used.
                    String url = model.getCategories().get(0).getIcon().getPrefix() + "64.png";
                    Log.d("fsabhjfsa", " " + url);
                    Glide.with(context).load(url).into(holder.iv);
                } else {
                    Glide.with(context).load(R.drawable.ic_palce_icon).into(holder.iv);
                }
                holder.tv.setText(model.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onItemClicked(model);
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Holds the image, name and card views of one venue row, looked up once when the row is
     * inflated.
     */
    class NearbyPlacesHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;
        CardView cardMain;

        public NearbyPlacesHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.imageView);
            tv = itemView.findViewById(R.id.textView);
            cardMain = itemView.findViewById(R.id.cardMain);

        }
    }
}

/*
 * Lists Venue entries in a RecyclerView with an empty row at position 0 and a native ad row at
 * every multiple of 7; venues fill the positions in between. Each venue row is tinted from the
 * venue's referral id and shows the first category's icon, or a fixed place drawable when there
 * are no categories. The row also shows the venue's name and reports a click anywhere on it to the
 * VenueClickListener.
 */
package ads.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrodor.streetviewmap.gpstracking.pro.R;

import ads.core.helper.NativeAdLoader;
import app.venues.Venue;
import app.venues.VenueClickListener;

import java.util.ArrayList;

public class VenueAdapter extends RecyclerView.Adapter<ads.core.adapter.VenueAdapter.NearbyPlacesViewHolder>{

    private ArrayList<Venue> list;
    private Context context;
    private VenueClickListener callback;
    private int EARTH_AD_TYPE = 0;
    private int EARTH_CONTENT_TYPE = 1;
    private int EARTH_EMPTY_TYPE = 2;

    public VenueAdapter(ArrayList<Venue> list, Context context, VenueClickListener callback) {
        this.list = list;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // Header plus one ad row per six venues: 6 venues give 6 + 1 + 1 = 8 rows, with the ad at
        // position 7.
        return list.size() + Math.round(((list.size() / 6 + 1)));
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return EARTH_EMPTY_TYPE;
        if ((position % 7) == 0) return EARTH_AD_TYPE;
        else return EARTH_CONTENT_TYPE;
    }

    @Override
    public void onBindViewHolder(NearbyPlacesViewHolder holder, final int position) {

        if (position == 0) {
        } else if (position % 7 == 0) {
        } else {
            // Position 9 maps to 9 - (1 + 1) = 7, and positions 1 to 6 map to list indexes 0 to 5.
            final int fixedPosition = position - Math.round((position / 7 + 1));
            final Venue model = list.get(fixedPosition);
            if (model != null) {
                try {
                    if (model.getReferralId() != null) {
                        // The referral id is passed to parseColor as is, so it must carry its own
                        // leading hash.
                        holder.cardMain.setCardBackgroundColor(Color.parseColor(model.getReferralId()));
                    }

                    if (model.getCategories() != null && model.getCategories().size() > 0) {
                        // Builds the icon address from the first category's prefix plus a fixed
                        // size and png suffix; a category without an icon throws inside the try.
                        String URL = model.getCategories().get(0).getIcon().getPrefix() + "64.png";
                        Log.d("fsabhjfsa", " " + URL);
                        Glide.with(context).load(URL).into(holder.iv);
                    } else {
                        Glide.with(context).load(R.drawable.ic_palce_icon).into(holder.iv);
                    }

                    holder.tv.setText(model.getName());
                    // Registered inside the try, so a failed color parse or icon lookup leaves
                    // this row without a fresh name or click listener.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onItemClicked(model);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @NonNull
    @Override
    public NearbyPlacesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == EARTH_EMPTY_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_empty, parent, false);
        } else if (viewType == EARTH_CONTENT_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_new_nearby_places_rv, parent, false);
        } else if (viewType == EARTH_AD_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fb_native_recyclerview, parent, false);
            // Loaded once per created ad holder; this needs an Activity context and a LinearLayout
            // ad root.
            NativeAdLoader.Companion.loadNativeMediationWithPriority((Activity) context, (LinearLayout) view);
        }

        return new NearbyPlacesViewHolder(view);
    }

    class NearbyPlacesViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView tv;
        CardView cardMain;

        public NearbyPlacesViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.imageView);
            tv = itemView.findViewById(R.id.textView);
            cardMain = itemView.findViewById(R.id.cardMain);
        }
    }
}

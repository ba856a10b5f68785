/*
 * Lists Place entries in a RecyclerView with an empty row at the top and a native ad row at every
 * fourth position, so adapter positions and list indexes differ. getItemViewType picks the row
 * kind from the position, and onCreateViewHolder inflates the matching layout and starts the ad
 * load for ad rows. For content rows, onBindViewHolder converts the position back to a list index.
 * Only content rows are filled on bind; the empty row and ad rows keep what they got at creation.
 */
package ads.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.tuyenmonkey.mkloader.MKLoader;

import ads.core.helper.NativeAdLoader;
import ads.core.listener.StreetViewListener;
import ads.core.model.Place;

import java.util.ArrayList;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.StreetViewPlaceViewHolder> {
    private ArrayList<Place> placeList;
    private Context mContext;
    private StreetViewListener callBack;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the three
     * values must stay distinct.
     */
    private int EARTH_AD_TYPE = 0;
    private int EARTH_CONTENT_TYPE = 1;
    private int EARTH_EMPTY_TYPE = 2;

    //Constructor
    public PlacesAdapter(Context context, ArrayList<Place> placeList, StreetViewListener callBack) {
        this.mContext = context;
        this.placeList = placeList;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public StreetViewPlaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == EARTH_EMPTY_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_empty, parent, false);
        } else if (viewType == EARTH_CONTENT_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_new_street_view_viewer, parent, false);
        } else if (viewType == EARTH_AD_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fb_native_recyclerview, parent, false);
            // The ad is requested once, when the holder is created, not on each bind. The casts
            // need the adapter's context to be an Activity and the ad layout's root to be a
            // LinearLayout, or a ClassCastException is thrown.
            NativeAdLoader.Companion.loadNativeMediationWithPriority((Activity) mContext, (LinearLayout) view);
        }

        return new StreetViewPlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StreetViewPlaceViewHolder holder, final int position) {
        if (position == RecyclerView.NO_POSITION) {
        } else if (position == 0) {
        } else if (position % 4 == 0) {

        } else {
            // Subtracts the header and every ad slot before this position: position 5 gives 5 - (1
            // + 1) = 3, and position 3 gives 3 - (0 + 1) = 2. The quotient is already a truncated
            // int, so rounding leaves it unchanged.
            int fixedPosition = position - Math.round(((position / 4) + 1));
            final Place model = placeList.get(fixedPosition);
            try {
                // Both callbacks hide the loader once loading ends either way; returning false
                // lets Glide go on to set the image or its failure drawable as usual.
                Glide.with(mContext).load(model.getPlaceUrl()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.imageView);
                holder.textView.setText(model.getPlaceName());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Set outside the try, so the row stays clickable even if loading threw; only the
            // image, not the whole row, takes the click.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doClickToStreetView(model);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return EARTH_EMPTY_TYPE;
        if ((position % 4) == 0) return EARTH_AD_TYPE;
        else return EARTH_CONTENT_TYPE;
    }


    @Override
    public int getItemCount() {
        // One row for the header plus one ad row per three places, matching one ad in every four
        // rows after position 0: 6 places give 6 + 2 + 1 = 9 rows, with ads at 4 and 8.
        return placeList.size() + Math.round(((placeList.size() / 3 + 1)));
    }


    class StreetViewPlaceViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;
        MKLoader progressBar;

        StreetViewPlaceViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewItem);
            textView = itemView.findViewById(R.id.textViewItem);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}

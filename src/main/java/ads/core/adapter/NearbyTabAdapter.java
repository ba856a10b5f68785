/*
 * Shows venue categories as a horizontal tab strip in which one tab is marked selected. The
 * selected tab shows its underline and white tint, while the others hide the underline and use the
 * light colour. Tapping a tab notifies the listener, moves the selection to that tab and redraws
 * every tab.
 */
package ads.core.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrodor.streetviewmap.gpstracking.pro.R;

import app.venues.Venue;
import app.venues.VenueClickListener;

import java.util.ArrayList;

public class NearbyTabAdapter extends RecyclerView.Adapter<NearbyTabAdapter.NearbyTabHolder> {
    private ArrayList<Venue> list;
    private Context context;
    private VenueClickListener callback;
    /**
     * Starts at 0, so the first tab is highlighted before any tap. It is only changed by the click
     * handler.
     */
    private int selectedPosition;

    public NearbyTabAdapter(ArrayList<Venue> list, Context context, VenueClickListener callback) {
        this.list = list;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public NearbyTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_nearby_tab, parent, false);
        return new NearbyTabHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(NearbyTabHolder holder, final int position) {
        final Venue model = list.get(position);
        if (model != null) {
            // Selection styling is applied before the try block and on every bind, so recycled
            // holders never keep an old highlight even if the icon load below fails.
            if (position == selectedPosition) {
                holder.viewLine.setVisibility(View.VISIBLE);
                holder.iv.setColorFilter(context.getResources().getColor(R.color.white));
                holder.tv.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.viewLine.setVisibility(View.INVISIBLE);
                holder.iv.setColorFilter(context.getResources().getColor(R.color.colorLight));
                holder.tv.setTextColor(context.getResources().getColor(R.color.colorLight));
            }

            try {

                if ((model.getCategories() != null) && (model.getCategories().size() > 0)) {
                    // The icon URL is the first category's icon prefix with a size suffix. Tabs
                    // without categories fall back to the bundled place icon.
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
                        // The listener is told first. Then the new selection is stored and
                        // notifyDataSetChanged rebinds all tabs so the old tab loses its
                        // highlight. The stored position is the one captured at bind time.
                        callback.onItemClicked(model);
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the icon, label and underline views of one tab, looked up once when the tab is
     * inflated.
     */
    class NearbyTabHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;
        View viewLine;

        public NearbyTabHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv = itemView.findViewById(R.id.tv);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }
}

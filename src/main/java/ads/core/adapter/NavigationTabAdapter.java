/*
 * Shows a row of tabs whose labels come from a TabItem list and whose icon, text color and
 * underline depend on whether the row's position equals lastPos. onBindViewHolder sets the label,
 * then clearAllViews picks the on or off styling for positions 0 to 3. A click first tells the
 * ItemClickCallback, then moves lastPos to the clicked row and rebinds all rows, so at most one of
 * the styled tabs is on. lastPos is the only state shared between binding and clicks.
 */
package ads.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.pro.R;

import ads.core.listener.ItemClickCallback;
import ads.core.model.TabItem;

import java.util.ArrayList;

/**
 * Tab strip in which lastPos is the highlighted tab. It is set at construction and updated on each
 * click.
 */
public class NavigationTabAdapter extends RecyclerView.Adapter<NavigationTabAdapter.TabViewHolder> {
    /**
     * Used only for resource colors in clearAllViews; inflation uses the parent's context instead.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's later changes show once the adapter is
     * notified.
     */
    private ArrayList<TabItem> list;
    private ItemClickCallback callBack;
    /**
     * Position of the highlighted tab; a value outside 0 to 3, such as -1, leaves every styled tab
     * off.
     */
    private int lastPos = 0;

    /**
     * myLastPosition picks the tab that starts highlighted, e.g. 1 starts with the second tab on.
     */
    public NavigationTabAdapter(Context mContext, ArrayList<TabItem> list, ItemClickCallback callback, int myLastPosition) {
        this.mContext = mContext;
        this.list = list;
        this.callBack = callback;
        this.lastPos = myLastPosition;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_street_view_tab, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(TabViewHolder myViewHolder, int position) {
        TabItem model = list.get(position);

        myViewHolder.textView.setText(model.getTabText());

        // Runs on every bind so a recycled holder is restyled for its new position.
        clearAllViews(myViewHolder, lastPos, position);

        // A new listener replaces the old one on each bind; it reads the holder's adapter position
        // at click time rather than the captured position, so it stays right if rows move.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback sees the clicked position before lastPos is updated.
                callBack.itemClicked(myViewHolder.getAdapterPosition(),myViewHolder);
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout is
                // pending; then no tab matches and none is highlighted.
                lastPos = myViewHolder.getAdapterPosition();
                // Rebinds every row so the previously selected tab switches to its off styling.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Only positions 0 to 3 are styled; any other position keeps the holder's current look. Each
     * case sets the icon, text color and underline in both branches so nothing carries over from
     * an earlier bind.
     */
    private void clearAllViews(TabViewHolder myViewHolder, int lastPosition, int position) {
        // Example: with lastPosition 2, binding position 2 takes the white icon, text and
        // underline, while positions 0, 1 and 3 take the off icon, light text and transparent
        // underline.
        switch (position) {
            case 0: // Nav Arrow
                if (lastPosition == position) {
                    myViewHolder.imageView.setImageResource(R.drawable.ic_nav_arrow_icon);
                    myViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    myViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    myViewHolder.imageView.setImageResource(R.drawable.nav_arrow_off);
                    myViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    myViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;
            case 1: // Route Finder
                if (lastPosition == position) {
                    myViewHolder.imageView.setImageResource(R.drawable.ic_route_finder_icon);
                    myViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    myViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    myViewHolder.imageView.setImageResource(R.drawable.route_off);
                    myViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    myViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;
            case 2:// Voice Nav
                if (lastPosition == position) {
                    myViewHolder.imageView.setImageResource(R.drawable.ic_voice_nav_icon);
                    myViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    myViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    myViewHolder.imageView.setImageResource(R.drawable.voice_nav_off);
                    myViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    myViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;
            case 3: // Saved Routes
                if (lastPosition == position) {
                    myViewHolder.imageView.setImageResource(R.drawable.ic_saved_routes_arrow_icon_nav);
                    myViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    myViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    myViewHolder.imageView.setImageResource(R.drawable.saved_outes_off);
                    myViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    myViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;
        }
    }

    /**
     * Looks up the row's views once, so binding only sets their content.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        /**
         * Public, so code outside the adapter, such as an ItemClickCallback given the holder, can
         * reach the label.
         */
        public TextView textView;
        ConstraintLayout carryingLayout;
        View viewLine;

        TabViewHolder(View itemView) {
            super(itemView);
            // The ids iv, tv and viewLine must exist in layout_street_view_tab; a missing one
            // leaves its field null and binding then fails with a NullPointerException.
            imageView = itemView.findViewById(R.id.iv);
            textView = itemView.findViewById(R.id.tv);
            carryingLayout = itemView.findViewById(R.id.cardMain);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }
}

/*
 * Shows a row of tabs in a RecyclerView and highlights one of them. The highlighted index lives in
 * lastPos. onBindViewHolder sets each label and calls clearAllViews, which picks an on or off
 * icon, text color and underline color by comparing the row's position with lastPos. A tap reports
 * the row to the callback, moves lastPos to that row and rebinds every row, so the old highlight
 * turns off and the new one turns on. setPosition changes the highlight from outside without
 * redrawing.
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

import ads.core.listener.ItemClickListener2;
import ads.core.model.TabItem;

import java.util.ArrayList;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

    /**
     * Used on every bind to read the color resources.
     */
    private Context mContext;
    /**
     * Supplies only the label text. Icons come from clearAllViews by position, so the order of
     * this list must match the cases there.
     */
    private ArrayList<TabItem> list;
    /**
     * Called on each tap, before the highlight moves.
     */
    private ItemClickListener2 callBack;
    /**
     * Index of the highlighted tab. The constructor's pos replaces this default of 0 before any
     * bind.
     */
    private int lastPos = 0;


    /**
     * pos becomes the highlighted tab from the first bind onward.
     */
    public TabAdapter(Context mContext, ArrayList<TabItem> list, ItemClickListener2 callBack, int pos) {
        this.mContext = mContext;
        this.list = list;
        this.callBack = callBack;
        this.lastPos = pos;
    }


    /**
     * Sets both states of a row: each position from 0 to 11 has its own icon pair. The selected
     * row gets the on icon, white text and a white underline, and every other row gets the off
     * icon, colorLight text and a colorTransparent underline. Positions outside 0 to 11 match no
     * case and keep whatever a previous bind set on the recycled views.
     */
    private void clearAllViews(TabViewHolder tabViewHolder, int lastPos, int position) {

        // position is the row being bound and lastPos is the highlighted row. The two branches of
        // each case differ only in that comparison.

        switch (position)

        {
            case 0:
                // Worked value: with lastPos 0, binding row 0 takes this on branch, while binding
                // row 3 with the same lastPos takes the off branch of case 3.
                if (lastPos == position) {
                    tabViewHolder.imageView.setImageResource(R.drawable.famous_new_on);
                    // Selected rows give both text and underline the white color, while unselected
                    // rows below give the underline colorTransparent instead.
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {

                    tabViewHolder.imageView.setImageResource(R.drawable.famous_new_off);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }

                break;

            case 1:
                if (lastPos == position) {
                    tabViewHolder.imageView.setImageResource(R.drawable.airports_new_on);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    tabViewHolder.imageView.setImageResource(R.drawable.airports_new_off);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;

            // Each case hard-codes its own icon pair, and the resource names need not follow one
            // pattern, so adding a tab means adding a matching case here or its row gets no icon
            // or colors from this method.
            case 2:
                if (lastPos == position) {
                    tabViewHolder.imageView.setImageResource(R.drawable.ic_railway_icon_main);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {

                    tabViewHolder.imageView.setImageResource(R.drawable.railway_off_off);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;


            case 3:
                if (lastPos == position) {
                    tabViewHolder.imageView.setImageResource(R.drawable.portsnew_on);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {

                    tabViewHolder.imageView.setImageResource(R.drawable.ports_new_off);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;

            case 4:
                if (lastPos == position) {
                    tabViewHolder.imageView.setImageResource(R.drawable.park_new_on);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {

                    tabViewHolder.imageView.setImageResource(R.drawable.parks_new_off);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;

            case 5:
                if (lastPos == position) {
                    tabViewHolder.imageView.setImageResource(R.drawable.street_on);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {

                    tabViewHolder.imageView.setImageResource(R.drawable.street_off);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;

            case 6:
                if (lastPos == position) {
                    tabViewHolder.imageView.setImageResource(R.drawable.world_on);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {

                    tabViewHolder.imageView.setImageResource(R.drawable.world_off);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;


            case 7:
                if (lastPos == position) {
                    tabViewHolder.imageView.setImageResource(R.drawable.uk_on);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {

                    tabViewHolder.imageView.setImageResource(R.drawable.united_kingdom_off);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;

            case 8:
                if (lastPos == position) {
                    tabViewHolder.imageView.setImageResource(R.drawable.spain_on);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {

                    tabViewHolder.imageView.setImageResource(R.drawable.spain_off);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;

            case 9:
                if (lastPos == position) {
                    tabViewHolder.imageView.setImageResource(R.drawable.austria_on);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {

                    tabViewHolder.imageView.setImageResource(R.drawable.austria_off);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;

            case 10:
                if (lastPos == position) {
                    tabViewHolder.imageView.setImageResource(R.drawable.germany_on);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {

                    tabViewHolder.imageView.setImageResource(R.drawable.germany_off);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;
            // Case 11 is the last position handled, so only the first twelve tabs are styled by
            // this method.
            case 11:
                if (lastPos == position) {
                    tabViewHolder.imageView.setImageResource(R.drawable.switzerland_on);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {

                    tabViewHolder.imageView.setImageResource(R.drawable.switzerland_off);
                    tabViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.colorLight));
                    tabViewHolder.viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));
                }
                break;
        }
    }


    /**
     * One row per TabItem, with no extra rows added.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Views are looked up once per inflated row and reused across binds.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        ConstraintLayout carryingLayout;
        ImageView imageView;
        View viewLine;

        TabViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            textView = itemView.findViewById(R.id.tv);
            carryingLayout = itemView.findViewById(R.id.cardMain);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_street_view_tab, parent, false);
        return new TabViewHolder(itemView);
    }


    /**
     * Only stores the index. Rows already on screen change only after the caller notifies the
     * adapter.
     */
    public void setPosition(int pos) {

        lastPos = pos;
    }

    @Override
    public void onBindViewHolder(final TabViewHolder myViewHolder, final int position) {

        // The label comes from the list, and the icon and colors are then set from the position.
        myViewHolder.textView.setText(list.get(position).getTabText());


        clearAllViews(myViewHolder, lastPos, position);

        // A new listener replaces the old one on every bind, so it always refers to this holder.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, not taken from the bound position, so
                // the value reflects inserts or removals made since the bind.
                callBack.itemClicked(myViewHolder

                        .getAdapterPosition(), myViewHolder);
                // Set after the callback, so inside itemClicked lastPos still names the previous
                // tab.
                lastPos = myViewHolder.getAdapterPosition();
                // Rebinds all rows, because both the old and the new highlighted rows must change
                // their styling.
                notifyDataSetChanged();
            }
        });
    }


}

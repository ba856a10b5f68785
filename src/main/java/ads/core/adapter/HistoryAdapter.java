/*
 * Lays out saved route history in a RecyclerView. Row 0 is an empty header and every seventh row
 * after it is a native ad; route cards fill the remaining rows. Adapter positions are mapped back
 * to list indexes by the same every-seven rule in getItemViewType and onBindViewHolder. Route
 * cards take their colours from each record's route colour. A clear button deletes the route
 * through the history DAO after a confirmation dialog and then reloads the whole list. A
 * travel-again button hands the record to the listener.
 */
package ads.core.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.RoomDbHelper;
import com.dalrodor.streetviewmap.gpstracking.utils.RouteColorUtils;

import ads.core.helper.NativeAdLoader;
import ads.core.listener.HistoryDao;
import ads.core.listener.TravelAgainListener;
import ads.core.model.DirectionRecord;

import java.util.ArrayList;

/**
 * Holds its own reference to the record list, and replaces that reference after a delete, so the
 * list given to the constructor stops being the one displayed.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RoutesHistoryHolder> {
    private ArrayList<DirectionRecord> list;
    private Context context;
    private TravelAgainListener callBack;
    private HistoryDao routesHistoryDao;
    /**
     * The three view-type codes returned by getItemViewType and matched in onCreateViewHolder;
     * their values only have to be distinct.
     */
    private int EARTH_AD_TYPE = 0;
    private int EARTH_CONTENT_TYPE = 1;
    private int EARTH_EMPTY_TYPE = 2;

    public HistoryAdapter(ArrayList<DirectionRecord> list, Context context, TravelAgainListener callBack) {
        this.list = list;
        this.context = context;
        this.callBack = callBack;
        // The DAO is looked up once here and reused by every delete dialog this adapter opens.
        routesHistoryDao = RoomDbHelper.getRoomDbHelperInstance(context).getHistoryRouteDao();
    }

    @Override
    public HistoryAdapter.RoutesHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == EARTH_EMPTY_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_empty, parent, false);
        } else if (viewType == EARTH_CONTENT_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_saved_routes, parent, false);
        } else if (viewType == EARTH_AD_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fb_native_recyclerview, parent, false);
            // The ad starts loading when the holder is created, not when it is bound. A recycled
            // ad row therefore keeps the ad it already has. The context must be an Activity and
            // the ad layout's root must be a LinearLayout, or these casts throw.
            NativeAdLoader.Companion.loadNativeMediationWithPriority((Activity) context, (LinearLayout) view);
        }
        return new HistoryAdapter.RoutesHistoryHolder(view);
    }

    @Override
    public int getItemCount() {
        int count = list.size();
        // Adds one ad or header slot for every six records, plus one, using integer division. Six
        // records give 6 + 2 = 8 rows (0 to 7, with 7 an ad). Twelve records give 15 rows. An
        // empty list still gives the single header row.
        return count + Math.round(count / 6 + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first because 0 % 7 is also 0 and would otherwise be treated as an
        // ad.
        if (position == 0) return EARTH_EMPTY_TYPE;
        if (position % 7 == 0) {
            return EARTH_AD_TYPE;
        }
        return EARTH_CONTENT_TYPE;
    }

    @Override
    public void onBindViewHolder(HistoryAdapter.RoutesHistoryHolder holder, int position) {
        if (position == 0) return;
        if (position % 7 == 0) {
            return;
        } else {
            // Subtracts the header and every ad before this row. Position 1 maps to index 0,
            // position 6 to 5, position 8 to 8 - 2 = 6, and position 13 to 11.
            position = position - Math.round(position / 7 + 1);
        }


        DirectionRecord model = list.get(position);
        try {
            // The "#33" prefix puts a low alpha in front of the six-digit route colour for the
            // card body, while the two buttons use the opaque colour. A colour string that is not
            // valid hex makes parseColor throw. The catch then skips every setter after the
            // failing one, so the text fields keep whatever the recycled holder showed before.
            holder.cvItem.setCardBackgroundColor(Color.parseColor("#33" + model.getRouteColor()));
            holder.cvClear.setCardBackgroundColor(Color.parseColor("#" + model.getRouteColor()));
            holder.cvTravelAgain.setCardBackgroundColor(Color.parseColor("#" + model.getRouteColor()));
            holder.originEditText.setText(model.getOriginAddress());
            holder.destEditText.setText(model.getDestAddress());
            holder.tvTime.setText(model.getRouteDuration());
            holder.tvDate.setText(model.getTravelledDate());
            holder.tvDistance.setText(model.getRouteDistance());

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.cvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Delete?");
                    builder.setIcon(R.drawable.ic_delete_icon);
                    builder.setMessage("Are you sure to delete this item?");
                    builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Deletes the record, then rebuilds the whole list instead of
                                // removing one entry. The old list object is emptied, the stored
                                // list is replaced with freshly loaded, recoloured records, and
                                // every row is redrawn.
                                routesHistoryDao.deleteSingleModel(model);
                                list.clear();
                                ArrayList<DirectionRecord> directionRecords = (ArrayList<DirectionRecord>) routesHistoryDao.getAllModels();
                                list = RouteColorUtils.Companion.getColoredItemsListFromOriginalHistory(directionRecords);
                                notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The listener receives the record captured when this row was bound, not a lookup by the
        // current position.
        holder.cvTravelAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemClickedTravelAgain(model);
            }
        });
    }

    /**
     * Looks up the views of the route-card layout. For header and ad rows those ids are not in the
     * inflated layout, but onBindViewHolder returns before touching them.
     */
    class RoutesHistoryHolder extends RecyclerView.ViewHolder {
        CardView cvItem;
        TextView originEditText;
        TextView destEditText;
        TextView tvTime;
        TextView tvDistance;
        CardView cvClear;
        TextView tvDate;
        CardView cvTravelAgain;

        RoutesHistoryHolder(View itemView) {
            super(itemView);
            cvItem = itemView.findViewById(R.id.cvItem);
            originEditText = itemView.findViewById(R.id.originEditText);
            destEditText = itemView.findViewById(R.id.destEditText);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            cvClear = itemView.findViewById(R.id.cvClear);
            tvDate = itemView.findViewById(R.id.tvDate);
            cvTravelAgain = itemView.findViewById(R.id.cvTravelAgain);
        }
    }
}

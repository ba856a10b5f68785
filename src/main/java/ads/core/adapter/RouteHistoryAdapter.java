/*
 * Lists saved DirectionModel routes in a RecyclerView with an empty row at position 0 and a native
 * ad row at every multiple of 7; the remaining rows are route cards. Each card is tinted from the
 * route's color and shows its addresses, duration, date and distance. The travel-again action
 * hands the route to the TravelAgainListener2. The delete action asks for confirmation, removes
 * the route through the Room DAO, reloads all saved routes, recolors them and redraws the whole
 * list.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.RoomDbHelper;
import com.dalrodor.streetviewmap.gpstracking.utils.RouteColorUtils;

import ads.core.helper.NativeAdLoader;
import ads.core.listener.ModelDao;
import ads.core.listener.TravelAgainListener2;
import ads.core.model.DirectionModel;

import java.util.ArrayList;

public class RouteHistoryAdapter extends RecyclerView.Adapter<RouteHistoryAdapter.SavedRouteViewHolder> {
    private ArrayList<DirectionModel> list;
    private Context context;
    private TravelAgainListener2 callBack;
    /**
     * DAO taken from the Room helper singleton in the constructor and used only by the delete
     * action.
     */
    private ModelDao routeSavedDao;
    private int EARTH_AD_TYPE = 0;
    private int EARTH_CONTENT_TYPE = 1;
    private int EARTH_EMPTY_TYPE = 2;

    public RouteHistoryAdapter(ArrayList<DirectionModel> list, Context context, TravelAgainListener2 callBack) {
        this.list = list;
        this.context = context;
        this.callBack = callBack;
        routeSavedDao = RoomDbHelper.getRoomDbHelperInstance(context).getRouteSavedDao();
    }

    @Override
    public int getItemCount() {
        // Adds the header plus one ad row for every six routes: 12 routes give 12 + 2 + 1 = 15
        // rows with ads at 7 and 14, and 0 routes give the header alone.
        return list.size() + Math.round(((list.size() / 6 + 1)));
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return EARTH_EMPTY_TYPE;
        if ((position % 7) == 0) return EARTH_AD_TYPE;
        else return EARTH_CONTENT_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull final RouteHistoryAdapter.SavedRouteViewHolder holder, int position) {
        if (position == 0) {
        } else if (position % 7 == 0) {

        } else {
            // Subtracts the header and the ads before this position: position 8 gives 8 - (1 + 1)
            // = 6, the seventh route, while positions 1 to 6 give 0 to 5.
            final int fixedPosition = position - Math.round((position / 7 + 1));
            final DirectionModel model = list.get(fixedPosition);
            try {

                String routeColor = model.getRouteColor();
                // Prepending 33 as the alpha byte turns a six-digit RRGGBB color into a faint
                // AARRGGBB tint for the card, while the buttons use the color opaque. A color that
                // parseColor rejects ends the try early and leaves this row's texts unset.
                holder.cvItem.setCardBackgroundColor(Color.parseColor("#33" + routeColor));
                holder.cvClear.setCardBackgroundColor(Color.parseColor("#" + routeColor));
                holder.cvTravelAgain.setCardBackgroundColor(Color.parseColor("#" + routeColor));

                holder.originEditText.setText(model.getOriginAddress());
                holder.destEditText.setText(model.getDestAddress());
                holder.tvTime.setText(model.getRouteDuration()); // duration set
                holder.tvDate.setText(model.getTravelledDate()); // date set
                holder.tvDistance.setText(model.getRouteDistance()); // distance set

            } catch (Exception e) {
                e.printStackTrace();
            }

            //click on route history item clear button listener
            holder.cvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Delete?");
                        builder.setIcon(R.drawable.ic_delete_icon);
                        builder.setMessage("Are you sure to delete this item?");
                        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // The row is not removed by index; the list is rebuilt from
                                    // what the DAO returns after the delete.
                                    routeSavedDao.deleteSingleModel(model);
                                    // clear empties the list instance the caller passed in, and
                                    // the field is then pointed at the new colored list, so the
                                    // caller's list no longer follows this adapter.
                                    list.clear();
                                    // The cast needs getAllModels to return an ArrayList;
                                    // otherwise the ClassCastException is caught below, and the
                                    // list stays cleared with no redraw.
                                    ArrayList<DirectionModel> directionModels = (ArrayList<DirectionModel>) routeSavedDao.getAllModels();
                                    list = RouteColorUtils.Companion.getColoredItemsListFromOriginalSaved(directionModels);
                                    // A full refresh is used because the row count and every ad
                                    // and content position can shift once a route goes away.
                                    notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // travel again button set on click listener
            holder.cvTravelAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onItemClickedTravelAgain(model);
                }
            });
        }
    }

    @NonNull
    @Override
    public RouteHistoryAdapter.SavedRouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == EARTH_EMPTY_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_empty, parent, false);
        } else if (viewType == EARTH_CONTENT_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_saved_routes, parent, false);
        } else if (viewType == EARTH_AD_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fb_native_recyclerview, parent, false);
            // Ad rows load their ad once here. The casts need an Activity context and a
            // LinearLayout ad root.
            NativeAdLoader.Companion.loadNativeMediationWithPriority((Activity) context, (LinearLayout) view);
        }

        return new SavedRouteViewHolder(view);
    }

    class SavedRouteViewHolder extends RecyclerView.ViewHolder {
        CardView cvItem;
        TextView originEditText;
        TextView destEditText;
        TextView tvTime;
        TextView tvDistance;
        CardView cvClear;
        CardView cvTravelAgain;
        TextView tvDate;

        SavedRouteViewHolder(@NonNull View itemView) {
            super(itemView);
            cvItem = itemView.findViewById(R.id.cvItem);
            originEditText = itemView.findViewById(R.id.originEditText);
            destEditText = itemView.findViewById(R.id.destEditText);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            cvClear = itemView.findViewById(R.id.cvClear);
            cvTravelAgain = itemView.findViewById(R.id.cvTravelAgain);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}

/*
 * Shows a list of ButtonData entries as cards in a RecyclerView, one card per entry with no extra
 * rows. onCreateViewHolder inflates the card layout and the holder looks up its image, text and
 * card views once. onBindViewHolder then fills them from the entry at the same index and wires a
 * click that reports that index to the ItemClickListener given at construction.
 */
package ads.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrodor.streetviewmap.gpstracking.pro.R;

import ads.core.listener.ItemClickListener;
import ads.core.model.ButtonData;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.StreetViewButtonViewHolder> {

    private ArrayList<ButtonData> list;
    private Context context;
    private ItemClickListener callBack;

    public CountryAdapter(ArrayList<ButtonData> list, Context context, ItemClickListener callBack) {
        this.list = list;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(StreetViewButtonViewHolder holder, final int position) {
        ButtonData buttonData = list.get(position);
        // The stored background is a color without its leading hash, so "#" is prepended;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it.
        holder.cvMain.setCardBackgroundColor(Color.parseColor("#" + buttonData.getBtnBackground()));
        Glide.with(context).load(buttonData.getBtnImage()).into(holder.imageView);
        holder.textView.setText(buttonData.getBtnText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, not a live adapter
                // position, so rows must be rebound after inserts or removals for clicks to match
                // the right entry.
                callBack.doForClick(position);
            }
        });
    }

    @NonNull
    @Override
    public StreetViewButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_new_street_view_rv, parent, false);
        return new StreetViewButtonViewHolder(view);
    }

    class StreetViewButtonViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        CardView cvMain;


        StreetViewButtonViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);
            cvMain = itemView.findViewById(R.id.cvMain);

        }
    }
}

/*
 * Shows a list of configurable menu buttons, one card per ButtonConfig. Each card is coloured from
 * a hex string and filled with three images loaded through Glide, a label and a looping Lottie
 * animation. A tap on a card reports the card's position and its holder to the click listener.
 */
package ads.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.dalrodor.streetviewmap.gpstracking.pro.R;

import ads.core.listener.ViewHolderClickListener;
import ads.core.model.ButtonConfig;

import java.util.ArrayList;

public class MainItemsAdapter extends RecyclerView.Adapter<MainItemsAdapter.ViewHolder> {
    private ArrayList<ButtonConfig> list;
    private Context context;
    private ViewHolderClickListener callBack;

    public MainItemsAdapter(ArrayList<ButtonConfig> list, Context context, ViewHolderClickListener callBack) {
        this.list = list;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mainFirstItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_new_main_rv, parent, false);
        return new ViewHolder(mainFirstItemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder mainFirstViewHolder, final int position) {

        ButtonConfig m = list.get(position);
        try {
            // "#" is prepended, so getBtnBackground must be bare hex digits. If parsing fails, the
            // catch skips the images, text and animation for this bind.
            mainFirstViewHolder.cvMain.setCardBackgroundColor(Color.parseColor("#" + m.getBtnBackground()));
            Glide.with(context).load(m.getBtnImage()).into(mainFirstViewHolder.imageView);
            Glide.with(context).load(m.getBtnMiniImage1()).into(mainFirstViewHolder.ivOne);
            Glide.with(context).load(m.getBtnMiniImage2()).into(mainFirstViewHolder.ivTwo);
            mainFirstViewHolder.textView.setText(m.getBtnText());
            mainFirstViewHolder.animationView.setAnimation(m.getBtnAnim());
            mainFirstViewHolder.animationView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mainFirstViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound, together with the holder,
                // so the listener can act on the card's own views.
                callBack.doForClick(position, mainFirstViewHolder);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView, ivOne, ivTwo;
        public CardView cvMain;
        public LottieAnimationView animationView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);
            ivOne = itemView.findViewById(R.id.ivOne);
            ivTwo = itemView.findViewById(R.id.ivTwo);
            cvMain = itemView.findViewById(R.id.cvMain);
            animationView = itemView.findViewById(R.id.animationView);
            // Looping is set once per holder, so every later setAnimation on a reused holder also
            // loops.
            animationView.loop(true);
        }
    }
}

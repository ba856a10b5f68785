/*
 * Lists webcams as small thumbnails with a name and marks one row as selected by its background.
 * selectedPosition holds that row. Each bind picks the selected or unselected background, loads
 * the thumbnail with Glide and hides the loader view once the load either succeeds or fails. A tap
 * reports the row to the callback, moves the selection, stores the row in LiveWebCamActivity and
 * redraws all rows.
 */
package ads.core.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalrodor.streetviewmap.gpstracking.activity.LiveWebCamActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.YoutubeCameraUtils;
import com.tuyenmonkey.mkloader.MKLoader;

import ads.core.listener.ItemSelectListener;
import ads.core.model.Webcam;

import java.util.ArrayList;

public class WebCamListAdapter extends RecyclerView.Adapter<WebCamListAdapter.MiniWebCamViewHolder> {


    private Context mContext;

    private ArrayList<Webcam> webCamList;
    private ItemSelectListener callback;

    /**
     * Starts at the constructor's position, and only a tap changes it afterwards.
     */
    private int selectedPosition;

    public WebCamListAdapter(Context mContext, ArrayList<Webcam> webCamList, int position, ItemSelectListener callback) {
        this.mContext = mContext;
        this.webCamList = webCamList;
        this.selectedPosition = position;
        this.callback = callback;
    }


    @Override
    public int getItemCount() {
        return webCamList.size();
    }

    @Override
    public void onBindViewHolder(MiniWebCamViewHolder holder, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        Webcam webcam = webCamList.get(position);

        // Worked value: with selectedPosition 2, row 2 gets bg_shape_mini_selected and rows 0, 1
        // and 3 get the unselected shape.
        if (position == selectedPosition) {
            holder.container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_mini_selected));
        } else {
            holder.container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_mini_unselected));
        }

        String thumbnail = YoutubeCameraUtils.Companion.getYoutubeThumbnailUrlFromVideoUrl(webcam.cameraLink.trim());

        // Both handlers return false, so Glide still sets the result on the image view, and they
        // only hide the loader.
        Glide.with(mContext).load(thumbnail).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                holder.loader.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.loader.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.imageView);
        holder.tvName.setText(webcam.cameraName);

        // The listener captures the bound position, so the callback, the selection and the
        // activity all receive the index as it was at bind time.
        holder.itemView.setOnClickListener(view -> {
            // Order: the callback runs first, then the local selection moves, then the activity's
            // shared index is set, and last every row is redrawn.
            callback.itemClicked(position, webcam);

            selectedPosition = position;

            LiveWebCamActivity.Companion.setPositionClicked(position);
            // Rebinds every row, so the previously selected row returns to the unselected
            // background and the tapped row gets the selected one.
            notifyDataSetChanged();
        });


    }

    @Override
    public MiniWebCamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_webcam_mini, parent, false);
        return new WebCamListAdapter.MiniWebCamViewHolder(itemView);

    }

    class MiniWebCamViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView tvName;
        MKLoader loader;
        ConstraintLayout container;

        MiniWebCamViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            tvName = itemView.findViewById(R.id.tvName);
            loader = itemView.findViewById(R.id.loader);
            container = itemView.findViewById(R.id.container);

        }


    }


}

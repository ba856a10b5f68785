/*
 * Lists webcams as a thumbnail and a name per row and reports taps to a PositionClickListener.
 * Each bind turns the trimmed camera link into a thumbnail address, loads it with Glide and sets a
 * click listener that passes on the row's position and its Webcam.
 */
package ads.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.YoutubeCameraUtils;

import ads.core.listener.PositionClickListener;
import ads.core.model.Webcam;

import java.util.ArrayList;

public class WebCamAdapter extends RecyclerView.Adapter<WebCamAdapter.WebCamViewHolder> {


    private Context mContext;

    private ArrayList<Webcam> webCamList;

    private PositionClickListener callback;

    public WebCamAdapter(Context mContext, ArrayList<Webcam> webCamList, PositionClickListener callback) {
        this.mContext = mContext;
        this.webCamList = webCamList;
        this.callback = callback;
    }


    @Override
    public int getItemCount() {
        return webCamList.size();
    }

    @Override
    public void onBindViewHolder(WebCamViewHolder holder, int position) {

        // Guards the value -1 that RecyclerView uses for no position before the list is indexed.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        Webcam webcam = webCamList.get(position);

        // cameraLink must not be null, because trim is called on it directly.
        String thumbnail = YoutubeCameraUtils.Companion.getYoutubeThumbnailUrlFromVideoUrl(webcam.cameraLink.trim());

        Glide.with(mContext).load(thumbnail).into(holder.imageView);
        holder.tvName.setText(webcam.cameraName);

        holder.itemView.setOnClickListener(view -> {
            // position is the value captured when the row was bound, not read again when the tap
            // happens.
            callback.doClickForPosition(position, webcam);
        });


    }

    @Override
    public WebCamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_webcam_new, parent, false);
        return new WebCamAdapter.WebCamViewHolder(itemView);

    }

    class WebCamViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView tvName;

        WebCamViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            tvName = itemView.findViewById(R.id.tvName);

        }


    }


}

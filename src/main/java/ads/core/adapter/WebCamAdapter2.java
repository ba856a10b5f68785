/*
 * Shows a list of Webcam entries as small rows in a RecyclerView. Each row gets a thumbnail that
 * Glide loads from a URL built from the camera link, and one selected row is highlighted. Tapping
 * a row reports the position and webcam to the ItemSelectListener, records it as selectedPosition
 * and rebinds every row so the highlight moves. The adapter keeps the list reference it was given,
 * so the caller's later edits to that list show up at the next rebind.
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

import ads.core.listener.ItemSelectListener;
import ads.core.model.Webcam;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.YoutubeCameraUtils;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

public class WebCamAdapter2 extends RecyclerView.Adapter<WebCamAdapter2.ViewHolder> {

    private Context mContext;

    private ArrayList<Webcam> webCamList;
    private ItemSelectListener callback;

    /**
     * Java starts an int field at 0, so row 0 is drawn highlighted before any tap.
     */
    private int selectedPosition;

    public WebCamAdapter2(Context mContext, ArrayList<Webcam> webCamList, ItemSelectListener callback) {
        this.mContext = mContext;
        this.webCamList = webCamList;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return webCamList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Binding is skipped when RecyclerView passes NO_POSITION, so webCamList.get never sees a
        // negative index.
        if (position != RecyclerView.NO_POSITION) {
            Webcam webcam = webCamList.get(position);

            if (position == selectedPosition) {
                holder.viewMiddle.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                // INVISIBLE rather than GONE keeps the marker's space, so a row's layout does not
                // shift when it loses the selection.
                holder.viewMiddle.setVisibility(View.INVISIBLE);
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorLight));
            }

            // The link is trimmed first, so leading or trailing spaces in cameraLink do not reach
            // the thumbnail URL conversion.
            String url = YoutubeCameraUtils.Companion.getYoutubeThumbnailUrlFromVideoUrl(webcam.cameraLink.trim());

            // Both callbacks hide the row's loader and return false, so Glide still delivers the
            // image, or its failure handling, to imageView as usual.
            Glide.with(mContext).load(url).listener(new RequestListener<Drawable>() {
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

            // The callback runs before selectedPosition changes. notifyDataSetChanged then rebinds
            // all rows, which clears the old highlight and sets the new one.
            holder.itemView.setOnClickListener(v -> {
                callback.itemClicked(position, webcam);
                selectedPosition = position;
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Inflating against parent with attachToRoot false applies the parent's layout params and
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_webcam_mini, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the row's child views once per inflated row, so onBindViewHolder does not call
     * findViewById on each rebind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvName;
        MKLoader loader;
        ConstraintLayout container;
        View viewMiddle;

        ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            tvName = itemView.findViewById(R.id.tvName);
            loader = itemView.findViewById(R.id.loader);
            container = itemView.findViewById(R.id.container);
            viewMiddle = itemView.findViewById(R.id.viewMiddle);
        }
    }
}

/*
 * Shows one place's image in a KenBurnsView, with a loader that stays visible until Glide finishes
 * or fails. getInstance stores the Place under a single key. onCreateView reads it back, copies
 * its name and coordinates into fields, and starts the image load. onPause and onResume pause and
 * resume the pan-and-zoom animation of the view bound in onCreateView.
 */
package app.streetview.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.tuyenmonkey.mkloader.MKLoader;

import ads.core.model.Place;

public class SubStreetViewFragment extends Fragment {

    private KenBurnsView imageView;
    private MKLoader progressBar;
    private Context mContext;
    private Place model;

    /**
     * These defaults stay when the arguments hold no Place.
     */
    private double originLat = 0.0, originLng = 0.0;
    private String placeName = "Place";

    public static SubStreetViewFragment getInstance(Place model) {
        // Save the parameters
        Bundle bundle = new Bundle();
        // This key must match the one onCreateView reads.
        bundle.putParcelable("PLACE_NAME_FROM_DETAIL_TO_SUB_STREET_VIEW_FRAGMENT", model);

        SubStreetViewFragment fragment = new SubStreetViewFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sub_street_view, parent, false);
        Bundle arguments = getArguments();

        imageView = view.findViewById(R.id.imageView);
        progressBar = view.findViewById(R.id.progressBar);

        try {
            // Gives each pan-and-zoom transition a 1600 ms duration with linear easing. If this
            // throws, the view keeps its own generator.
            RandomTransitionGenerator transGen = new RandomTransitionGenerator(1600L, new LinearInterpolator());
            imageView.setTransitionGenerator(transGen);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This relies on getInstance having set the arguments. Arguments set any other way need
        // this key.
        model = arguments.getParcelable("PLACE_NAME_FROM_DETAIL_TO_SUB_STREET_VIEW_FRAGMENT");

        // Without a Place no load starts, and the loader stays visible.
        if (model != null) {

            placeName = model.getPlaceName();
            originLat = model.getPlaceLat();
            originLng = model.getPlaceLng();

            try {

                // Glide is tied to mContext, which must already be set by onAttach.
                Glide.with(mContext).
                        load(model.getPlaceUrl())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide carry on with its default handling.
                                // The loader is hidden on both failure and success, so it never
                                // spins forever.
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


        return view;


    }

    @Override
    public void onPause() {
        // pause() runs before super.onPause and resume() runs after super.onResume. Both use the view bound
        // in onCreateView.
        imageView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        imageView.resume();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}

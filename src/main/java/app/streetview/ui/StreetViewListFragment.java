/*
 * Shows a titled vertical list of places read from the fragment arguments, and sends a tap on a
 * place to the detail screen through the shared interstitial ad helper. getInstance stores the
 * list and title under "ListA" and "TitleA", onCreate keeps the arguments, and onCreateView reads
 * them back to fill the header and the adapter. doClickToStreetView is a second entry point that
 * builds a StreetViewItem from a name and coordinates. It may show the shared interstitial first
 * and then navigate either when the ad closes or straight away. mContext is set in onAttach and
 * refilled in onResume if it is still null.
 */
package app.streetview.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.dalrodor.streetviewmap.gpstracking.activity.NewDetailedViewActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames;

import ads.core.adapter.PlacesAdapter;
import ads.core.dialog.AdLoadingDialog;
import ads.core.helper.AdActionHelper;
import ads.core.helper.AdManager;
import ads.core.helper.InterstitialAdLoader;
import ads.core.listener.StreetViewListener;
import ads.core.model.Place;
import ads.core.model.StreetViewItem;

import java.util.ArrayList;

public class StreetViewListFragment extends Fragment {

    /**
     * Set in onCreate and read in onCreateView.
     */
    Bundle bundle;
    /**
     * This empty list is kept if reading the arguments throws.
     */
    private ArrayList<Place> placeList = new ArrayList<>();
    /**
     * This default stays only if reading the arguments throws. A missing "TitleA" key gives null
     * instead.
     */
    String title = "Places";
    private Context mContext;

    /**
     * The keys written here must match the ones onCreateView reads back.
     */
    public static StreetViewListFragment getInstance(ArrayList<Place> placeList, String title) {
        // Save the parameters
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ListA", placeList);
        bundle.putString("TitleA", title);
        StreetViewListFragment fragment = new StreetViewListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager, the adapter, the intents and the loading dialog.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_street_view_lists, container, false);

        TextView headerTextView = view.findViewById(R.id.headerTv);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        //set data and list adapter

        try {
            // If there are no arguments, the exception is caught and the defaults stay. If the
            // "ListA" key is missing, placeList becomes null and the check below skips the
            // adapter.
            placeList = bundle.getParcelableArrayList("ListA");
            title = bundle.getString("TitleA");
        } catch (Exception e) {
            e.printStackTrace();
        }
        headerTextView.setText(title);


        // With a null or empty list, no adapter is set and the list shows nothing below the
        // header.
        if (placeList != null && placeList.size() > 0) {
            PlacesAdapter mAdapter = new PlacesAdapter(mContext, placeList, new StreetViewListener() {
                @Override
                public void doClickToStreetView(Place model) {
                    Intent intent = new Intent(mContext, NewDetailedViewActivity.class);
                    intent.putExtra("STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN", model);
                    // The intent and two analytics event names go to AdActionHelper, and this
                    // listener never calls startActivity itself.
                    AdActionHelper.adBeforeClickSimple(mContext, InterstitialAdLoader.adMobInterstitialAd, intent, AnalyticsEventNames.Companion.getMAIN_TO_STREET_VIEW_CLICK_GOING(), AnalyticsEventNames.Companion.getMAIN_TO_STREET_VIEW_IMPRESSION_GOING());
                }
            });

            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        }

        return view;
    }

    /**
     * Opens the detail screen for a name and coordinates. If the shared interstitial exists, isLoaded()
     * is true and full ads are allowed, it shows a loading dialog, waits DIALOG_TIME, then calls
     * show(). In that case it navigates only from onAdClosed. Otherwise it navigates at once.
     */
    public void doClickToStreetView(final String name, final double lat, final double lng) {

        // The dialog is created on every call, even on the path that never shows it.
        final AdLoadingDialog adLoadingDialog = new AdLoadingDialog(mContext);
        InterstitialAd interstitialAd = InterstitialAdLoader.adMobInterstitialAd;

        // The null test comes first so that isLoaded() is never called on a missing ad.
        if (interstitialAd != null ? (interstitialAd.isLoaded() && AdManager.shouldGiveFullAds) : false) {
            try {
                // A failure to show the dialog is caught, so the delayed ad step still runs.
                adLoadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The Handler is bound to the looper of the calling thread, and run fires after
            // AdActionHelper.DIALOG_TIME milliseconds.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    adLoadingDialog.dismissIt();
                    try {
                        // This reads the static field again rather than the local interstitialAd.
                        // If show throws, the ad is reloaded, navigation happens at once, and the
                        // return stops a listener from being set.
                        InterstitialAdLoader.adMobInterstitialAd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        InterstitialAdLoader.loadStaticsForRegularCalls(mContext);
                        goToViewActivity(name, lat, lng);
                        return;
                    }

                    // The listener is registered after show returns, and on this path
                    // goToViewActivity runs only from onAdClosed.
                    InterstitialAdLoader.adMobInterstitialAd.setAdListener(new AdListener() {


                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // The ad delay is set and the ad reloaded before navigating, so the
                            // next click finds the updated ad state.
                            AdManager.setDelayForAds();
                            InterstitialAdLoader.loadStaticsForRegularCalls(mContext);

                            goToViewActivity(name, lat, lng);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                        }

                    });
                }
            }, AdActionHelper.DIALOG_TIME);

        } else {

            // When no ad is shown, the ad state is reloaded and navigation happens without a
            // dialog.
            InterstitialAdLoader.loadStaticsForRegularCalls(mContext);
            goToViewActivity(name, lat, lng);
        }

    }

    private void goToViewActivity(String name, double lat, double lng) {
        // The constructor takes latitude, longitude and name, in that order, which differs from
        // this method's parameters.
        StreetViewItem model = new StreetViewItem(lat, lng, name);

        Intent intent = new Intent(mContext, NewDetailedViewActivity.class);
        // This uses the same extra key as the list click, so the detail screen reads both paths
        // the same way.
        intent.putExtra("STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN", model);
        startActivity(intent);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Covers cases where onAttach has not left a context, since later clicks and dialogs need
        // a non-null mContext.
        if (mContext == null) {
            mContext = getActivity();
        }
    }
}

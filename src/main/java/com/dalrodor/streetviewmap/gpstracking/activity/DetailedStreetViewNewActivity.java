/*
 * Shows a detail screen for one place and hands its coordinates to Street View. onCreate reads a
 * StreetViewItem from the launching intent into latitude and longitude, then sets up a banner ad.
 * The Street View card opens the Maps app at those coordinates, and onMapReady, once given a map,
 * drops a marker there and tilts the camera toward it. Both the card and the map steps treat a
 * zero latitude or longitude as no location and do nothing.
 */
package com.dalrodor.streetviewmap.gpstracking.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.dalrodor.streetviewmap.gpstracking.pro.R;

import ads.core.helper.AdManager;
import ads.core.helper.RemoveAdsChecker;
import ads.core.model.StreetViewItem;

public class DetailedStreetViewNewActivity extends AppCompatActivity implements View.OnClickListener {

    private com.google.android.gms.maps.GoogleMap googleMap;
    /**
     * Zero until initViews copies them from the intent item; zero on either axis counts as unset.
     */
    private double latitude = 0.0, longitude = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_street_view);
        initViews();
        initAds();
    }

    /**
     * The AdView is always added to the layout, but a banner is requested only when
     * RemoveAdsChecker allows ads.
     */
    private void initAds() {
        RemoveAdsChecker removeAdsChecker = new RemoveAdsChecker(this);

        LinearLayout adsLayout = findViewById(R.id.adView);


            AdView adView = new AdView(this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(AdManager.banner_admob_inApp);
            adsLayout.addView(adView);

            if (removeAdsChecker.shouldGiveAds()) {
                AdManager.loadAdMobBannerAppAdNew(this, adView, adsLayout);

            }

    }

    private void initViews() {

        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.cvStreetView).setOnClickListener(this);

        // When the extra is missing, the coordinates stay at zero, so later clicks and map steps
        // are skipped.
        StreetViewItem streetViewItem = getIntent().getParcelableExtra("STREET_VIEW_ITEM_TO_DETAIL_ACTIVITY_MAIN");
        if (streetViewItem!=null){
            latitude = streetViewItem.getLatitude();
            longitude = streetViewItem.getLongitude();
            Log.d("MYVALUES", ": " + latitude + " : " + longitude);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.cvStreetView:
                if (latitude != 0.0 && longitude != 0.0) {
                    try {
                        // For latitude 40.5 and longitude -3.7 this gives
                        // "google.streetview:cbll=40.5,-3.7".
                        Uri gmmIntentUri = Uri.parse("google.streetview:cbll=" + latitude + "," + longitude);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // Limits the intent to the Maps app; if no matching activity exists,
                        // startActivity throws and the catch below only prints it.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        this.googleMap = googleMap;
        addMarkerAnAnimate();
    }

    private void addMarkerAnAnimate() {
        if (latitude != 0.0 && longitude != 0.0) {
            try {
                // Removes earlier markers so that repeated calls leave a single marker.
                googleMap.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
            markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker());
            LatLng locationLatLng = new LatLng(latitude, longitude);
            markerOptions.position(locationLatLng);
            markerOptions.title("Location");
            try {
                googleMap.addMarker(markerOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }

            animateCameraThreeD();
        }
    }

    private void animateCameraThreeD() {

        // Bearing -10 degrees, tilt 65 degrees and zoom 16 give an angled close-up centred on the
        // stored point.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .bearing(-10f).target(new LatLng(latitude, longitude)).tilt(65).zoom(16).build();
        try {
            googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

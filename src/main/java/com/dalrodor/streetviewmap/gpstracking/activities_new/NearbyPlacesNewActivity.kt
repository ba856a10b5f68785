/*
 * Shows places near a stored origin on a Mapbox map, with a horizontal list of venues and a side
 * drawer that holds the details of the selected one. onCreate sets the Mapbox token, starts
 * loading the map asynchronously and wires the views. It then either requests venues through
 * Retrofit or reuses the list cached in NearbyLocationState, and finally sets up a banner ad.
 * Every selection, whether the first result or a tapped list item, goes through setPlaceViews.
 * That method fills the drawer texts and stores the venue's coordinates in latitude/longitude;
 * once onMapReady has set isMapSynched, it also places a marker and tilts the camera. Those stored
 * coordinates then drive the 2D/3D toggle and the weather, copy, share and navigation actions.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.text.ClipboardManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppNavigationActivity
import com.dalrodor.streetviewmap.gpstracking.activity.WeatherSubActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.AppConstants
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState
import com.dalrodor.streetviewmap.gpstracking.utils.NetworkUtils
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.tuyenmonkey.mkloader.MKLoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ads.core.adapter.VenueAdapter
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.helper.RemoveAdsChecker
import ads.core.model.RouteCoordinates
import app.venues.RetrofitClient
import app.venues.Venue
import app.venues.VenueApi
import app.venues.VenueClickListener
import app.venues.VenueSearchResponse

class NearbyPlacesNewActivity : AppCompatActivity(), OnMapReadyCallback,
    View.OnClickListener, DrawerLayout.DrawerListener, VenueClickListener {

    /**
     * Sent as the version argument of every nearby request, passed to VenueApi as a plain string.
     */
    private val versionDate = "20200124"

    private lateinit var recyclerView: RecyclerView
    private var mapboxMap: MapboxMap? = null
    /**
     * Set only in onMapReady. Until then addMarkerAnAnimate does nothing, so a venue chosen
     * earlier shows only in the text views until onMapReady places the marker for the stored
     * latitude/longitude.
     */
    private var isMapSynched = false
    /**
     * Tracks which style trafficBtn applied last; it starts false to match the dark style that
     * onMapReady loads.
     */
    var isTrafficEnabled = false
    /**
     * Coordinates of the selected venue, written by setPlaceViews. They stay 0.0 until a venue is
     * shown, and addMarkerAnAnimate and the weather button treat 0.0 as no location.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * User position copied from NearbyLocationState in initMapBoxMap. The nearby query is centred
     * here, currentLocBtn returns here and navigation starts from here.
     */
    private var originLat = 0.0
    private var originLng = 0.0
    /**
     * Holds the system clipboard service, typed as the text ClipboardManager; it is set in
     * initViews and read only by the copy card.
     */
    private var clipboardManager: ClipboardManager? = null
    private lateinit var mapView: MapView
    /**
     * Starts true, is cleared whenever addMarkerAnAnimate moves to the tilted view, and flips on
     * each twoDBtn tap.
     */
    var isIn2d = true

    private lateinit var tvPlaceName: TextView
    private lateinit var tvPlaceDetails: TextView
    private lateinit var tvLatValue: TextView
    private lateinit var tvLngValue: TextView
    private lateinit var cvCopy: CardView
    private lateinit var cvShare: CardView
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navigationView: NavigationView
    private lateinit var drawerBtnClose: LottieAnimationView


    /**
     * Defaults used until the first venue replaces them; placeName also titles the marker, the
     * copied text and the share subject.
     */
    private var placeName = "Nearby Place"
    private var category = "N/A"


    /**
     * Removes every annotation from the map, adds one marker at the given point and flies the
     * camera to the tilted view, leaving the toggle in 3D mode. Nothing happens before onMapReady,
     * or when either coordinate is exactly 0.0, such as the untouched (0.0, 0.0) before any venue
     * is selected.
     */
    private fun addMarkerAnAnimate(lat: Double, lng: Double, placeName: String?) {
        val factory = IconFactory.getInstance(this)
        val marker = factory.fromResource(R.drawable.ic_map_marker)
        if (isMapSynched) {
            if (!(lat == 0.0 || lng == 0.0)) {
                try {
                    mapboxMap?.clear()
                    mapboxMap?.addMarker(
                        MarkerOptions()
                            .title(placeName)
                            .position(LatLng(lat, lng))
                            .icon(marker)
                    )
                } catch (e: Exception) {
                    //Do nothing
                }
                // This call sits outside the try, so the camera still moves when clearing or
                // adding the marker threw.
                animateCameraThreeDMapBox(lat, lng)
                isIn2d = false
                findViewById<ImageView>(R.id.twoDBtn).setImageResource(R.drawable.ic_two_d)
            }

        }
    }


    /**
     * Close view at zoom 18, tilted 60 degrees with a slight bearing. A null map makes the !!
     * throw and the catch swallows it, so a move requested before onMapReady is simply dropped.
     */
    private fun animateCameraThreeDMapBox(lat: Double, lng: Double) {
        try {
            val position = CameraPosition.Builder()
                .target(LatLng(lat, lng)) // Sets the new camera position
                .zoom(18.0) // Sets the zoom
                .tilt(60.0) // Set the camera tilt
                .bearing(-10.0) // Rotate the camera
                .build() // Creates a CameraPosition from the builder
            mapboxMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        } catch (_: Exception) {
            //Do nothing
        }
    }


    private fun animateCameraToBounds(lat: Double, lng: Double) {
        val bounds = LatLngBounds.Builder()
            .include(LatLng(lat, lng))
            .include(LatLng(lat, lng))
            .build()
        try {
            mapboxMap!!.animateCamera(
                CameraUpdateFactory.newLatLngBounds(bounds, 50),
                2000
            )
        } catch (_: Exception) {
            //Do nothing
        }
    }

    /**
     * Same zoom as the 3D view but nearly flat (tilt 12, bearing 2). It is used by the toggle and
     * by currentLocBtn, and it drops moves before onMapReady in the same way.
     */
    private fun animateCameraTwoDMapBox(lat: Double, lng: Double) {
        try {
            val position = CameraPosition.Builder()
                .target(LatLng(lat, lng)) // Sets the new camera position
                .zoom(18.0) // Sets the zoom
                .tilt(12.0) // Set the camera tilt
                .bearing(2.0) // Rotate the camera
                .build() // Creates a CameraPosition from the builder
            mapboxMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        } catch (_: Exception) {
            //Do nothing
        }
    }



    /**
     * Maps a slot 0..3 to one of four hex colour strings; any other position falls back to the
     * first colour.
     */
    private fun getColorFromPosition(position: Int): String{
        var color :String = "#4CD7B0"
        when(position){
            0->{ color = "#4CD7B0" }
            1->{ color = "#FD885D" }
            2->{ color = "#7646AA" }
            3->{ color = "#1F8BE3" }
        }
        Log.d("NewLogger:","Color: $color")
        return color
    }

    /**
     * Stamps each venue with a colour picked by its index modulo 4 and stores it in referralId.
     * With five venues, for example, the slots run 0, 1, 2, 3, 0. The same Venue objects are
     * changed and added to the new list, so the input list carries the colours too.
     */
    private fun getColoredItemsListFromOriginal( listOriginal: ArrayList<Venue>
    ): ArrayList<Venue>{
        val newList = ArrayList<Venue>()
        var pos = 0
        for (venue in listOriginal) {
            Log.d("NewLogger:","Pos: $pos")
            venue.referralId = getColorFromPosition(pos)
            newList.add(venue)
            // Colors cycle through positions 0..3
            if(pos == 3) pos = 0 else pos++
        }
        return newList
    }

    /**
     * Shows the loader and asynchronously requests venues around the origin; the two positional
     * number strings after the version go to VenueApi unchanged. On success it hides the loader,
     * stops later fetches through NearbyLocationState, caches the coloured list and, when the list
     * is non-empty, binds it to the horizontal list and shows the first venue. A non-success
     * response or a transport failure hides the loader and shows a toast, and shouldGetNearbyData
     * stays set, so the next visit fetches again.
     */
    private fun getNearbyPlaces() {
        val progress = findViewById<MKLoader>(R.id.progressBar)
        progress.visibility = View.VISIBLE
        val call = RetrofitClient.getInstance(this)
            .create(VenueApi::class.java)
            .getNearbyPlaces(
                "$originLat,$originLng",
                getString(R.string.foresquare_client_id),
                getString(R.string.foresquare_secret_id),
                versionDate,
                "50",
                "10000"
            )

        // Retrofit delivers these callbacks on the Android main thread, which lets them touch
        // views directly.
        call.enqueue(object : Callback<VenueSearchResponse?> {
            override fun onResponse(call: Call<VenueSearchResponse?>, response: Response<VenueSearchResponse?>) {
                if (response.isSuccessful) {
                    val progress = findViewById<MKLoader>(R.id.progressBar)
                    progress.visibility = View.GONE
                    Log.d("RESPONSENWE", " " + response.body().toString())
                    NearbyLocationState.apply {
                        // Cleared before the body is checked, so even a successful response with a
                        // null body stops later visits from fetching.
                        shouldGetNearbyData = false
                    }
                    response.body()?.also {
                        val venueList = it.response.venues
                        // The cast requires the deserialized venues list to be an ArrayList.
                        val list = venueList as ArrayList<Venue>
                        val listCustomColor = getColoredItemsListFromOriginal(list )
                        NearbyLocationState.listNearbyPlaces = listCustomColor
                        // With zero venues an empty list is cached, and the list and drawer keep
                        // whatever they showed before.
                        if (listCustomColor.size > 0) {
                            val venueAdapter = VenueAdapter(listCustomColor, this@NearbyPlacesNewActivity,this@NearbyPlacesNewActivity)
                            val linearLayoutManager = LinearLayoutManager(this@NearbyPlacesNewActivity, LinearLayoutManager.HORIZONTAL, false)
                            recyclerView.layoutManager = linearLayoutManager
                            recyclerView.adapter = venueAdapter
                            setPlaceViews(listCustomColor[0])
                        }

                    }

                } else {
                    // A non-success HTTP status ends up here, not in onFailure, so this branch has
                    // its own loader-hide and toast.
                    findViewById<MKLoader>(R.id.progressBar).visibility = View.GONE
                    Toast.makeText(
                        this@NearbyPlacesNewActivity,
                        "Cannot Find Nearby Places. Try again after some time. ", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<VenueSearchResponse?>, t: Throwable) {
                val progress = findViewById<MKLoader>(R.id.progressBar)
                progress.visibility = View.GONE
                Toast.makeText(
                    this@NearbyPlacesNewActivity,
                    "Cannot Find Nearby Places",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }




    /**
     * The banner view is always created and added to the container, but it is loaded only when
     * RemoveAdsChecker says ads should be given.
     */
    private fun initAds() {
        val removeAdsChecker = RemoveAdsChecker(this)
        val adContainerView = findViewById<LinearLayout>(R.id.adView)
        val adView = AdView(this)
        adView.adSize = AdSize.BANNER
        adView.adUnitId = AdManager.banner_admob_inApp
        adContainerView.addView(adView)
        if (removeAdsChecker.shouldGiveAds()) {
            AdManager.loadAdMobBannerAppAdNew(this, adView, adContainerView)
        }
    }


    /**
     * Copies the origin from shared state; initViews relies on it because it fetches only when
     * both origin values are non-zero. getMapAsync later calls onMapReady on this activity.
     */
    private fun initMapBoxMap(savedInstanceState: Bundle?) {
        try {
            originLat = NearbyLocationState.myLat
            originLng = NearbyLocationState.myLng
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mapView = findViewById(R.id.mapView)
        // The MapView must receive onCreate with the saved state before it is used; the lifecycle
        // overrides below forward the remaining callbacks.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)

    }




    /**
     * Binds the drawer views and click handlers, then chooses the data source. With network and a
     * non-zero origin, it fetches when NearbyLocationState asks for it and otherwise reuses the
     * cached list. Without network or an origin, it only shows a toast, and the list stays empty.
     */
    private fun initViews(){
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        drawerLayout = findViewById(R.id.drawerLayout)
        drawerLayout.setDrawerListener(this)
        navigationView = findViewById(R.id.navigationView)
        // The detail views live in a header inflated into the navigation drawer, so they are
        // looked up on that header, not on the activity.
        val navigationHeaderView =
            navigationView.inflateHeaderView(R.layout.layout_view_nearby_details)
        recyclerView = findViewById(R.id.recyclerView)
        drawerBtnClose = navigationHeaderView.findViewById(R.id.drawerBtnClose)
        tvPlaceName = navigationHeaderView.findViewById(R.id.tvPlaceName)
        tvPlaceDetails = navigationHeaderView.findViewById(R.id.tvPlaceDetails)
        tvLatValue = navigationHeaderView.findViewById(R.id.tvLatValue)
        tvLngValue = navigationHeaderView.findViewById(R.id.tvLngValue)
        cvCopy = navigationHeaderView.findViewById(R.id.cvCopy)
        cvShare = navigationHeaderView.findViewById(R.id.cvShare)
        drawerBtnClose.setOnClickListener(this)
        tvPlaceName.setOnClickListener(this)
        tvPlaceDetails.setOnClickListener(this)
        tvLatValue.setOnClickListener(this)
        tvLngValue.setOnClickListener(this)
        cvCopy.setOnClickListener(this)
        cvShare.setOnClickListener(this)

        recyclerView.isNestedScrollingEnabled = false
        if(NetworkUtils.isNetworkAvailable(this) && originLat != 0.0 && originLng != 0.0){
            if(NearbyLocationState.shouldGetNearbyData){
                getNearbyPlaces()
            }else{
                showFetchedResults()
            }
        }else{
            Toast.makeText(
                this,
                "Cannot Find Nearby Places",
                Toast.LENGTH_SHORT
            ).show()
        }


        //Mapbox UI
        findViewById<ImageView>(R.id.trafficBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.weatherBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.twoDBtn).setOnClickListener(this)
        findViewById<CardView>(R.id.cvNavigate).setOnClickListener(this)
        findViewById<ImageView>(R.id.currentLocBtn).setOnClickListener(this)
        findViewById<LottieAnimationView>(R.id.drawerBtn).setOnClickListener(this)
        findViewById<LottieAnimationView>(R.id.drawerBtn).loop(true)




    }


    /**
     * Reads the token stored under AppConstants.MAPBOX_KEY_USING in private preferences, falling
     * back to AdManager.mapbox_token_1, and hands it to Mapbox. Any failure is swallowed.
     */
    private fun setMyAccessToken() {
        try {
            val sharedPreferences =
                getSharedPreferences("MAPBOX_KEY_PREFS", Context.MODE_PRIVATE)
            val mapboxToken = sharedPreferences
                .getString(AppConstants.MAPBOX_KEY_USING, AdManager.mapbox_token_1)
            Mapbox.getInstance(this, mapboxToken)
            Mapbox.setAccessToken(mapboxToken)
        } catch (e: Exception) {
            //Do nothing
        }
    }





    /**
     * Makes a venue the current selection. It copies the name and coordinates into the shared
     * fields, looks up a street address, fills the drawer texts and moves the marker. A null venue
     * only logs. Any exception stops the update where it happened and is swallowed, so earlier
     * fields may already hold the new venue. A venue without categories keeps the previous
     * category.
     */
    private fun setPlaceViews(venue: Venue?){
        if(venue != null){
            try{
                Log.d("NewLogger:","Venue Setting inside")
                placeName = venue.name
                latitude = venue.location.lat
                longitude = venue.location.lng
                try {
                    category = venue.categories[0].name
                }catch (_: Exception){}

                // The Geocoder lookup runs synchronously here, before any text is set; "Location"
                // is shown when no address comes back.
                val address = getAddressFromLocation(this, latitude, longitude)
                tvPlaceDetails.text = address
                tvPlaceName.text = placeName
                tvLatValue.text = "${latitude}"
                tvLngValue.text = "${longitude}"

                val distanceInMeters = venue.location.distance
                val distanceInKilometers = distanceInMeters/1000

                addMarkerAnAnimate(latitude,longitude,placeName)


            }catch (_ : Exception){}

        }else{
            Log.d("NewLogger:","Venue Model Null")
        }
    }

    /**
     * The first venue is applied 500 ms later. If the map is still not ready then,
     * addMarkerAnAnimate skips the marker and camera move until onMapReady, but the text views are
     * still filled.
     */
    private fun showFetchedResults(){
        // Reuses the list cached by an earlier successful fetch, whose venues already carry their
        // colours, so no request is made.
        if(NearbyLocationState.listNearbyPlaces.size>0){
            val venueAdapter = VenueAdapter(
                NearbyLocationState.listNearbyPlaces,
                this,
                this
            )
            val linearLayoutManager = LinearLayoutManager(this,
             LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = venueAdapter
            Handler().postDelayed(
                { setPlaceViews(NearbyLocationState.listNearbyPlaces[0]) }, 500 )
            Log.d("NewLogger:","Size Already: " + NearbyLocationState.listNearbyPlaces.size)
        }
    }


    /**
     * Order matters: the token is set before the layout holding the MapView is inflated, and the
     * origin is set in initMapBoxMap before initViews decides whether to fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyAccessToken()
        setContentView(R.layout.activity_nearby_places_new)
        initMapBoxMap(savedInstanceState)
        initViews()
        initAds()
    }

    /**
     * The activity is passed to VenueAdapter as its VenueClickListener, so a tapped venue becomes
     * the selection here.
     */
    override fun onItemClicked(venue: Venue?) {
        setPlaceViews(venue)
    }

    /**
     * Each lifecycle callback is forwarded to the MapView: after super when starting or resuming,
     * and before super when pausing, stopping or being destroyed.
     */
    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()

        mapView.onLowMemory()
    }

    /**
     * Lets the MapView write its state into the bundle that initMapBoxMap later passes back to
     * mapView.onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * Keeps the map, hides the compass and loads the dark style, then marks the map ready and
     * re-applies the current selection. This gives a venue chosen before the map existed its
     * marker. With no selection yet, latitude is 0.0 and addMarkerAnAnimate does nothing.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        val uiSettings = mapboxMap.uiSettings
        uiSettings.isCompassEnabled = false
        mapboxMap.setStyle(
            "mapbox://styles/mapbox/dark-v10",
            StyleLoadedCallback()
        )
        isMapSynched = true
        addMarkerAnAnimate(latitude, longitude, placeName)

    }

    /**
     * super is not called, so the default back handling is replaced. AdActionHelper receives the
     * MainLatestActivity intent along with the interstitial and two analytics names.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MainLatestActivity::class.java)
        AdActionHelper.adsOnBackPressedWithSwipe(
            this,
            InterstitialAdLoader.adMobInterstitialAd,
            intent,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_CLICK_BACKPRESSED,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_IMPRESSION_BACKPRESSED
        )
    }

    /**
     * Dispatches by view id every click registered in initViews; taps on the four drawer texts are
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            // Toggles the view around the selected venue, not the origin. After each switch the
            // icon shows the mode the next tap would enter.
            R.id.twoDBtn -> {
                if (isIn2d) {
                    animateCameraThreeDMapBox(latitude, longitude)
                    findViewById<ImageView>(R.id.twoDBtn).setImageResource(R.drawable.ic_two_d)
                    isIn2d = false
                } else {
                    animateCameraTwoDMapBox(latitude, longitude)
                    findViewById<ImageView>(R.id.twoDBtn).setImageResource(R.drawable.ic_three_d)
                    isIn2d = true
                }
            }

            // Returns to the origin in the flat view without changing isIn2d or the toggle icon.
            R.id.currentLocBtn -> {
                animateCameraTwoDMapBox(originLat,originLng)
            }

            // Swapping the style string is the only thing that switches the traffic layer. Taps
            // before the map is ready do nothing.
            R.id.trafficBtn -> if (mapboxMap != null) {
                if (isTrafficEnabled) {
                    mapboxMap!!.setStyle("mapbox://styles/mapbox/dark-v10")
                    isTrafficEnabled = false
                    findViewById<ImageView>(R.id.trafficBtn).setImageResource(R.drawable.ic_traffic)
                } else {
                    mapboxMap!!.setStyle("mapbox://styles/mapbox/traffic-night-v2")
                    isTrafficEnabled = true
                    findViewById<ImageView>(R.id.trafficBtn).setImageResource(R.drawable.ic_traffic_off)
                }
            }

            // Requires a selected venue (both coordinates non-zero) and network. The coordinates
            // travel as Double extras, and AdActionHelper gets the intent together with the
            // interstitial and analytics names.
            R.id.weatherBtn -> {
                if (latitude != 0.0 && longitude != 0.0 && NetworkUtils.isNetworkAvailable(this)) {
                    val intent = Intent(this, WeatherSubActivity::class.java)
                    intent.putExtra(
                        "LATITUDE_FROM_LOCATION_TO_FORECAST",
                        latitude
                    )
                    intent.putExtra(
                        "LONGITUDE_FROM_LOCATION_TO_FORECAST",
                        longitude
                    )
                    AdActionHelper.adBeforeClickSimple(
                        this,
                        InterstitialAdLoader.adMobInterstitialAd,
                        intent,
                        AnalyticsEventNames.MY_LOCATION_TO_WEATHER_CLICK_GOING,
                        AnalyticsEventNames.MY_LOCATION_TO_WEATHER_IMPRESSION_GOING
                    )

                } else {
                    Toast.makeText(
                        this,
                        "Cannot get Your Location.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.drawerBtnClose -> {
                drawerLayout.closeDrawer(navigationView)
            }
            R.id.tvPlaceName -> {
                //Do Nothing
            }
            R.id.tvPlaceDetails -> {
                //Do Nothing
            }
            R.id.tvLatValue -> {
                //Do Nothing
            }
            R.id.tvLngValue -> {
                //Do Nothing
            }

            // Copies the place name, the coordinates and a map link for the current selection; for
            // 40.4 and -3.7 the middle part reads "Coordinates are: 40.4 , -3.7.". Nothing happens
            // when the clipboard service was not obtained.
            R.id.cvCopy -> {
                if (clipboardManager != null) {
                    try {
                        val locationLink = "https://maps.google.com/?q=@$latitude,$longitude"
                        val locationCoordinates =
                            "$placeName.\n Coordinates are: $latitude , $longitude.\n Link: $locationLink"
                        clipboardManager!!.setText(locationCoordinates)
                        Toast.makeText(
                            this,
                            "Details copied to clipboard!",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (_: java.lang.Exception) {
                    }
                }
            }
            // Shares only the map link as text, with the place name as subject, through a system
            // chooser; a failure just prints the stack trace.
            R.id.cvShare -> {
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    val shareSubject = placeName
                    val shareText = "https://maps.google.com/?q=@$latitude,$longitude"
                    shareIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        shareSubject
                    )
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        shareText
                    )
                    startActivity(
                        Intent.createChooser(
                            shareIntent,
                            "Share Location link using..."
                        )
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // After 300 ms, starts navigation from the origin to the selected venue, with both
            // pairs in one RouteCoordinates extra. Before any venue is chosen, the destination is
            // 0.0, 0.0.
            R.id.cvNavigate -> {
                        Handler().postDelayed(
                            {
                                try {
                                    val routeCoordinates = RouteCoordinates(originLat, originLng,latitude, longitude)
                                    val intent = Intent(this, MyAppNavigationActivity::class.java)
                                    intent.putExtra("NAVIGATIONNEW", routeCoordinates)
                                    startActivity(intent)
                                }catch (e : Exception){
                                    //Do nothing
                                }
                        }, 300
                    )

            }

            R.id.drawerBtn -> {
                drawerLayout.openDrawer(navigationView)
            }
        }
    }





    /**
     * Returns the first address line of the single match requested, or "Location" when no Geocoder
     * backend is present, the lookup throws or it finds nothing.
     */
    fun getAddressFromLocation(mContext: Context, latitude: Double, longitude: Double): String {
        val coder = Geocoder(mContext)
        if (Geocoder.isPresent()) {
            try {
                val address = coder.getFromLocation(latitude, longitude, 1)
                Log.d("DEVLOG", " " + address!!.size)
                if (address.size > 0) {
                    // The best guess should be first in the list
                    return address[0].getAddressLine(0)
                }
            } catch (e: Exception) {
            }
        }
        return "Location"
    }


    /**
     * The DrawerLayout.DrawerListener callbacks are required by the interface and do nothing here.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    override fun onDrawerOpened(drawerView: View) {

    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerStateChanged(newState: Int) {

    }


}

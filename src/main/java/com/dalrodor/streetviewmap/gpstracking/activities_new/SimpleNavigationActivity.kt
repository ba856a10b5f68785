/*
 * Lets the user give an origin and a destination as text, turns them into coordinates, and opens
 * MyAppNavigationActivity with a RouteCoordinates extra built from them. onCreate runs initViews,
 * which fills the origin field by reverse-geocoding the shared last-known position, and then sets
 * up the native and banner ads. The four coordinate fields are the state shared between steps: the
 * lookup helpers write them, and the search button and the keyboard action read them. A value of
 * 0.0 in any of them counts as unresolved and stops navigation. Back goes to
 * NavigationNewLandingActivity through the ad helper.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.maps.model.LatLng
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppNavigationActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.GeoUtils
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState

import ads.core.ViewIds
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.helper.NativeAdLoader
import ads.core.helper.RemoveAdsChecker
import ads.core.model.RouteCoordinates

import java.util.Locale

class SimpleNavigationActivity : AppCompatActivity(), View.OnClickListener,
    TextView.OnEditorActionListener {
    /**
     * Both ad containers are looked up in initViews, and initAds and initSmallAds dereference them
     * with !!, so those two must run after initViews.
     */
    private var adsLayout: View? = null
    private var adsLayoutSmall: View? = null
    /**
     * Text shown in the origin field. It starts as "Location" and is replaced only when reverse
     * geocoding succeeds, so a failed lookup leaves the last good value on screen.
     */
    var city = "Location"
    /**
     * The four coordinates use 0.0 as "not set". A real position on the equator or the prime
     * meridian is therefore treated as missing too.
     */
    private var originLat = 0.0
    private var originLng = 0.0
    private var destLat = 0.0
    private var destLng = 0.0
    var geocoder: Geocoder? = null
    /**
     * The last reverse-geocode result, shared by initViews and the ivOrigin click. If a later
     * lookup throws, the old list stays and its first entry is read again.
     */
    private var addresses: ArrayList<Address>? = ArrayList<Address>()
    private var destTv: EditText? = null
    /**
     * Assigned in initViews, so any access before onCreate finishes would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var originTv: TextView

    /**
     * Empty text does nothing. A lookup that throws or returns null sets destLat/destLng to 0.0
     * and shows a toast.
     */
    private fun getDestinationDetails() {
        if (destTv!!.text.isNotEmpty()) {
            var destLatLng: LatLng? = null
            try {
                destLatLng =
                    GeoUtils.getLocationFromAddress(this, destTv!!.text.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (destLatLng != null) {
                destLat = destLatLng.latitude
                destLng = destLatLng.longitude
                destTv!!.setText(destTv!!.text.toString())
            } else {
                destLat = 0.0
                destLng = 0.0
                Toast.makeText(this, "Cannot find destination!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Works like getDestinationDetails. On a failed lookup it keeps the previous origin
     * coordinates instead of zeroing them, and only shows a toast.
     */
    private fun getOriginDetails() {
        if (originTv.text.isNotEmpty()) {
            var originLatLng: LatLng? = null
            try {
                originLatLng =
                    GeoUtils.getLocationFromAddress(this, originTv.text.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (originLatLng != null) {
                originLat = originLatLng.latitude
                originLng = originLatLng.longitude
                originTv.setText(originTv.text.toString())
            } else {
                Toast.makeText(this, "Cannot find origin!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Loads a native ad into the container inside adsLayout, which must already be set by
     * initViews.
     */
    private fun initAds() {
        val nativeContainer: LinearLayout =
            adsLayout!!.findViewById(R.id.native_ad_container)
        NativeAdLoader.loadNativeMediationWithPriority(
            this,
            nativeContainer
        )
    }

    /**
     * The banner view is always created and added to the layout, but an ad is requested only when
     * shouldGiveAds() is true. Otherwise the empty view stays in place.
     */
    private fun initSmallAds() {
        val removeadsChecker = RemoveAdsChecker(this)
        val smallLinearLayout: LinearLayout = adsLayoutSmall!!.findViewById(R.id.adView)
        val adView = AdView(this)
        adView.adSize = AdSize.BANNER
        adView.adUnitId = AdManager.banner_admob_inApp
        smallLinearLayout.addView(adView)
        if (removeadsChecker.shouldGiveAds()) {
            AdManager.loadAdMobBannerAppAdNew(this, adView, smallLinearLayout)
        }
    }

    private fun initViews() {
        findViewById<ImageView>(ViewIds.ivBackArrow)
            .setOnClickListener(this)
        findViewById<ImageView>(ViewIds.swapBtn).setOnClickListener(this)
        adsLayoutSmall = findViewById(R.id.adsLayoutSmall)
        adsLayout = findViewById(R.id.adsLayout)
        // Uses the device's default locale, so the address text shown in the origin field follows
        // the system language.
        geocoder = Geocoder(this, Locale.getDefault())
        val goBtnCardLayout =
            findViewById<CardView>(R.id.cvSearchBtn)
        goBtnCardLayout.setOnClickListener(this)
        // The origin starts from the shared last-known position. The ivOrigin click reads it
        // again.
        originLat = NearbyLocationState.myLat
        originLng = NearbyLocationState.myLng
        destTv = findViewById(R.id.destEditText)
        destTv!!.setOnEditorActionListener(this)
        originTv = findViewById(R.id.originEditText)
        // The destination always starts empty, so destLat and destLng stay 0.0 until a lookup
        // succeeds.
        destTv!!.setText("")
        destTv!!.setOnEditorActionListener(this)

        // Each guard that fails (no network, a 0.0 coordinate, or no Geocoder backend) skips the
        // lookup, and the origin field then shows "Location".
        if (GeoUtils.isNetworkAvailable(this)) {
            if (originLat != 0.0 && originLng != 0.0) {
                if (Geocoder.isPresent()) {
                    try {
                        val listAddress =
                            geocoder!!.getFromLocation(originLat, originLng, 1)
                        // If the returned list is null or is not an ArrayList, the cast throws.
                        // The catch below handles it, and addresses keeps its previous value.
                        addresses = listAddress as ArrayList<Address>
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (addresses != null && addresses!!.size > 0) {
                        try {
                            // Takes the full first address line. The ivOrigin click instead shows
                            // only the locality.
                            city = addresses!!.get(0).getAddressLine(0)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // Runs whether or not the lookup succeeded, so the field always shows the current city
        // value.
        originTv.text = city
        findViewById<View>(R.id.ivOrigin).setOnClickListener(this)
    }

    override fun onBackPressed() {
        // The intent is passed to the ad helper, which handles the move back together with any
        // interstitial and the two analytics events.
        val intent = Intent(this, NavigationNewLandingActivity::class.java)
        AdActionHelper.adsOnBackPressedWithSwipe(
            this,
            InterstitialAdLoader.adMobInterstitialAd,
            intent,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_CLICK_BACKPRESSED,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_IMPRESSION_BACKPRESSED
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBackArrow -> onBackPressed()
            R.id.swapBtn -> {
                // Only clears the destination text. destLat and destLng keep their last values,
                // but the search button looks the destination up again from the text before using
                // them.
                findViewById<EditText>(ViewIds.destEditText)
                    .setText("")
            }
            // Both fields must be non-empty. The destination is resolved first. Navigation then
            // starts 1000 ms later unless a coordinate is 0.0 at that moment, as in onEditorAction.
            R.id.cvSearchBtn -> {
                if (originTv.text.isNotEmpty()) {
                    if (destTv!!.text.isNotEmpty()) {
                        try {
                            getDestinationDetails()
                        } catch (e: Exception) {
                        }
                        // The no-argument Handler posts to the current thread's looper, here the
                        // main thread. Example: if the destination lookup fails, destLat becomes
                        // 0.0, the runnable returns early, and only the "Cannot find destination!"
                        // toast appears.
                        Handler().postDelayed({
                            if (originLat == 0.0 || originLng == 0.0 || destLat == 0.0 || destLng == 0.0) return@postDelayed
                            try {
                                val routeCoordinates = RouteCoordinates(
                                    originLat,
                                    originLng,
                                    destLat,
                                    destLng
                                )
                                val intent = Intent(
                                    this@SimpleNavigationActivity,
                                    MyAppNavigationActivity::class.java
                                )
                                // Uses the same extra key and payload as onEditorAction, so both
                                // paths hand the same data to the navigation screen.
                                intent.putExtra("NAVIGATIONNEW", routeCoordinates)
                                startActivity(intent)
                            } catch (e: Exception) {
                            }
                        }, 1000)
                    } else {
                        Toast.makeText(
                            this@SimpleNavigationActivity,
                            "Cannot Go to Navigation!!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        this@SimpleNavigationActivity,
                        "Cannot Go to Navigation!!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Refreshes the origin from the current position, but shows the locality rather
            // than the full first address line. A null locality is caught and keeps the previous
            // text.
            R.id.ivOrigin -> {
                originLat = NearbyLocationState.myLat
                originLng = NearbyLocationState.myLng
                if (GeoUtils.isNetworkAvailable(this)) {
                    if (originLat != 0.0 && originLng != 0.0) {
                        if (Geocoder.isPresent()) {
                            try {
                                val listAddress =
                                    geocoder!!.getFromLocation(originLat, originLng, 1)
                                addresses = listAddress as ArrayList<Address>
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (addresses != null && addresses!!.size > 0) {
                                try {
                                    city = addresses!!.get(0).locality
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
                originTv.text = city
            }
        }
    }

    /**
     * initViews must come first, because both ad setups read the layouts it looks up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_navigation)
        initViews()
        initAds()
        initSmallAds()
    }

    /**
     * Always returns true, so every editor action reaching this listener is marked as handled,
     * even when nothing is done with it.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        when (textView?.id) {
            R.id.destEditText -> {
                // && binds tighter than ||. keyEvent is only read when the action is neither DONE
                // nor SEARCH, and may then be null.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    keyEvent?.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    try {
                        val imm =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        // The keyboard is hidden before the lookup. Both steps share the try
                        // block, so an exception in either one skips the lookup.
                        imm.hideSoftInputFromWindow(destTv!!.windowToken, 0)
                        getDestinationDetails()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The lookup has already run by this point. Example: origin 0.0,0.0 shows
                    // "Please enter origin location!". A set origin with a failed destination
                    // (0.0) falls through to "Cannot Go to Navigation!!". Unlike the search
                    // button, navigation starts at once, with no delay.
                    if (originLat == 0.0 && originLng == 0.0) {
                        Toast.makeText(
                            this@SimpleNavigationActivity,
                            "Please enter origin location!",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (originLat != 0.0 && originLng != 0.0 && destLat != 0.0 && destLng != 0.0) {
                        val routeCoordinates =
                            RouteCoordinates(originLat, originLng, destLat, destLng)
                        val intent = Intent(this, MyAppNavigationActivity::class.java)
                        intent.putExtra("NAVIGATIONNEW", routeCoordinates)
                        startActivity(intent)
                    } else {
                        Toast.makeText(
                            this@SimpleNavigationActivity,
                            "Cannot Go to Navigation!!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
        return true
    }
}

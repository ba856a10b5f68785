/*
 * Lets the user type an origin and a destination, geocodes each into coordinates held in this
 * activity's fields, and opens a directions screen with a dated DirectionModel once both are
 * found. Lookups run per field when the keyboard's search, done or Enter action fires, and
 * together when the search card is tapped; the origin can also be taken from the current position
 * in NearbyLocationState. Every onResume reads saved routes from the Room DAO, tints them in a
 * three-color cycle and lists them, and tapping one opens navigation with its stored coordinates.
 * A banner ad is attached on create, and back presses go through AdActionHelper to the landing
 * screen.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.maps.model.LatLng
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppDirectionsActivity
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppNavigationActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.AppConstants
import com.dalrodor.streetviewmap.gpstracking.utils.GeoUtils
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState
import com.dalrodor.streetviewmap.gpstracking.utils.RoomDbHelper
import ads.core.ViewIds
import ads.core.adapter.HistoryAdapter
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.helper.RemoveAdsChecker
import ads.core.listener.HistoryDao
import ads.core.listener.TravelAgainListener
import ads.core.model.DirectionModel
import ads.core.model.DirectionRecord
import ads.core.model.RouteCoordinates
import java.text.SimpleDateFormat
import java.util.Calendar

class RouteFinderActivity : AppCompatActivity(), View.OnClickListener,
    TextView.OnEditorActionListener {

    /**
     * Nullable but assigned in initViews, and every later use force-unwraps them, so nothing may
     * touch them before onCreate has run.
     */
    private var originTv: EditText? = null
    private var destTv: EditText? = null
    /**
     * Coordinates of the last lookups; 0.0 also means "not found", and the delayed search launch
     * refuses to start while any of the four is 0.0.
     */
    private var originLat = 0.0
    private var originLng = 0.0
    private var destLat = 0.0
    private var destLng = 0.0
    /**
     * The names written into DirectionModel; they change only on a successful lookup or a
     * current-location fill, never on failure.
     */
    private var originName: String? = null
    private var destName: String? = null
    private var adsLayout: View? = null
    /**
     * Set in initViews from onCreate, which Android runs before the onResume that reads it in
     * initHistoryRv.
     */
    private lateinit var historyRouteDao: HistoryDao
    private lateinit var cardSearch: CardView


    /**
     * Returns a hex color without a leading '#'; 0 and any position other than 1 or 2 fall through
     * to green, e.g. position 1 gives "F67D52".
     */
    private fun getColorFromPosition(position: Int): String {
        var colorCode = "41C5A0" // green
        when (position) {
            1 -> colorCode = "F67D52" // orange
            2 -> colorCode = "0E71C6" // blue
        }
        Log.d("NewLogger:", "Color: $colorCode")
        return colorCode
    }

    /**
     * Sets routeColor on each record in place and adds the same objects to the new list, so the
     * input list carries the colors too; five records get indices 0, 1, 2, 0, 1, i.e. green,
     * orange, blue, green, orange.
     */
    private fun getColoredItemsListFromOriginal(originalList: ArrayList<DirectionRecord>): ArrayList<DirectionRecord> {
        val coloredList = ArrayList<DirectionRecord>()
        var count = 0
        for (model in originalList) {
            Log.d("NewLogger:", "Pos: $count")
            model.routeColor = getColorFromPosition(count)
            coloredList.add(model)
            // colors repeat every three items
            if (count == 2) count = 0 else count++
        }
        return coloredList
    }

    /**
     * super.onBackPressed is not called; the landing-screen intent, the loaded interstitial and
     * two analytics event names are all handed to AdActionHelper.
     */
    override fun onBackPressed() {
        val i = Intent(this, NavigationNewLandingActivity::class.java)
        AdActionHelper.adsOnBackPressedWithSwipe(
            this,
            InterstitialAdLoader.adMobInterstitialAd,
            i,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_CLICK_BACKPRESSED,
            AnalyticsEventNames.EARTH_MAP_ACTIVITY_TO_MAIN_IMPRESSION_BACKPRESSED
        )
    }


    /**
     * Geocodes the typed text. A thrown exception is printed and treated like no match, which shows
     * a toast and sets the coordinates to 0.0; the earlier name is kept.
     */
    private fun getDestinationDetailes() {
        // Stays null when the lookup throws as well as when it returns null, so both cases reach
        // the else branch.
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
            destName = destTv!!.text.toString()
            destTv!!.setText(destName)
            // The name is also copied into the shared AppConstants field.
            AppConstants.DESTINATION_NAME = destTv!!.text.toString()
        } else {
            destLat = 0.0
            destLng = 0.0
            Toast.makeText(this, "Cannot find place !", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same steps as getDestinationDetailes for the origin field: success stores coordinates,
     * originName and AppConstants.SOURCE_NAME; failure zeroes the coordinates, toasts and keeps
     * the old originName.
     */
    private fun getOriginDetails() {
        var originLatLng: LatLng? = null
        try {

            originLatLng =
                GeoUtils.getLocationFromAddress(this, originTv!!.text.toString())

        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (originLatLng != null) {
            originLat = originLatLng.latitude
            originLng = originLatLng.longitude
            originName = originTv!!.text.toString()
            originTv!!.setText(originName)
            AppConstants.SOURCE_NAME = originTv!!.text.toString()
        } else {
            originLat = 0.0
            originLng = 0.0
            Toast.makeText(this, "Cannot find place!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The AdView is created and attached to the header layout in every case; an ad is only
     * requested when shouldGiveAds() is true, otherwise the empty view stays in place.
     */
    private fun initSmallAds() {
        val removeAdsChecker = RemoveAdsChecker(this)
        val llHeader =
            findViewById<LinearLayout>(R.id.adView)
        val adViewHeader = AdView(this)
        adViewHeader.adSize = AdSize.BANNER
        adViewHeader.adUnitId = AdManager.banner_admob_inApp
        llHeader.addView(adViewHeader)
        if (removeAdsChecker.shouldGiveAds())
            AdManager.loadAdMobBannerAppAdNew(this, adViewHeader, llHeader)
    }

    private fun initViews() {
        historyRouteDao = RoomDbHelper.getRoomDbHelperInstance(this).historyRouteDao
        // onClick matches on R.id constants, so these ViewIds values must equal the corresponding
        // R.id values for the taps to be handled.
        findViewById<ImageView>(ViewIds.ivBackArrow).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.swapBtn).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ivOrigin).setOnClickListener(this)
        originTv = findViewById(R.id.originEditText)
        destTv = findViewById(R.id.destEditText)
        // Both fields send keyboard actions to onEditorAction; the back arrow, swap icon, location
        // icon and search card all go to onClick.
        originTv!!.setOnEditorActionListener(this)
        destTv!!.setOnEditorActionListener(this)
        adsLayout = findViewById(R.id.adsLayout)
        cardSearch = findViewById(R.id.cvSearchBtn)
        cardSearch.setOnClickListener(this)
        originTv!!.setText("")
        destTv!!.setText("")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBackArrow -> {
                onBackPressed()
            }
            // Only the text is cleared; the stored coordinates and names stay as they were.
            R.id.swapBtn -> {
                originTv!!.setText("")
                destTv!!.setText("")
            }
            R.id.ivOrigin -> {
                // A later search tap re-geocodes whatever text is in the field through
                // getOriginDetails and overwrites these coordinates.
                originLat = NearbyLocationState.myLat
                originLng = NearbyLocationState.myLng
                originName = GeoUtils.getAddressFromLocation(this, originLat, originLng)
                originTv!!.setText(originName)
            }
            R.id.cvSearchBtn -> {
                Log.d("ROUTINGNEW ", "$originLat :$originLng : $destLat : $destLng ")
                // Both lookups run synchronously first; a failed one sets its coordinates to 0.0.
                // The delayed launch then reads the fields when it fires and launches nothing while
                // a coordinate is 0.0.
                if (originTv!!.text.isNotEmpty() && destTv!!.text.isNotEmpty()) {
                    getOriginDetails()
                    getDestinationDetailes()
                    // The no-argument Handler uses the current thread's looper, here the main
                    // thread, and runs the block 1000 ms later.
                    Handler().postDelayed({
                        // Example: origin found at (40.4, -3.7) but the destination lookup failed,
                        // so destLat is 0.0 and the block returns with only the lookup's toast
                        // shown.
                        if (originLat == 0.0 || originLng == 0.0 || destLat == 0.0 || destLng == 0.0) return@postDelayed
                        try {
                            val calendar = Calendar.getInstance()
                            val now = calendar.time
                            // travelledDate is a two-digit day, two-digit month and four-digit
                            // year joined by dashes, in the device's default locale.
                            val finaldate = SimpleDateFormat("dd-MM-yyyy").format(now)
                            val content: DirectionModel = DirectionModel()
                            content.originLat = originLat
                            content.originLng = originLng
                            content.originAddress = originName
                            content.destLat = destLat
                            content.destLng = destLng
                            content.destAddress = destName
                            content.travelledDate = finaldate
                            val intent = Intent(this, MyAppDirectionsActivity::class.java)
                            // The receiving screen has to read the model under this same
                            // "DIRECTION" key.
                            intent.putExtra("DIRECTION", content)
                            startActivity(intent)
                        } catch (_: Exception) {
                        }
                    }, 1000)
                } else Toast.makeText(this, "Please enter complete location!", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_finder)
        initViews()
        initSmallAds()
    }

    /**
     * Returns true for every view, so the action counts as consumed and the default editor-action
     * handling does not run.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (v?.id) {
            R.id.originEditText -> {
                // && binds tighter than ||, so the Enter-key test only runs when the action is
                // neither search nor done; other actions may come with no event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    event?.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(originTv!!.windowToken, 0)
                    // Only the origin is looked up here; the destination fields are untouched.
                    getOriginDetails()
                }
                return true
            }
            R.id.destEditText -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    event?.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    // Unlike the origin branch, this one is wrapped so that an exception from
                    // hiding the keyboard is printed instead of propagating.
                    try {
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(destTv!!.windowToken, 0)

                        getDestinationDetailes()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return true
            }
            else -> return true
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt each time the activity returns to the foreground, so it reflects the
        // DAO contents at that moment.
        initHistoryRv()
    }

    private fun initHistoryRv() {
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)

        recyclerView.isNestedScrollingEnabled = false

        val directionRecords: ArrayList<DirectionRecord> =
            historyRouteDao.allModels as ArrayList<DirectionRecord>

        // With empty history nothing is changed, so the header and list keep whatever visibility
        // the layout gives them.
        if (directionRecords.isNotEmpty()) {
            val coloredList = getColoredItemsListFromOriginal(directionRecords)
            val tv = findViewById<TextView>(ViewIds.tvHeader2)
            tv.visibility = View.VISIBLE
            findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.VISIBLE
            val adapter = HistoryAdapter(
                coloredList,
                this,
                HistoryClickListener(),
            )
            // A one-column grid; a fresh adapter replaces the old one on each resume.
            findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = GridLayoutManager(this, 1)
            findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        }
    }

    /**
     * Inner, so the nested runnable can start an activity from the enclosing RouteFinderActivity.
     */
    private inner class HistoryClickListener : TravelAgainListener {

        override fun onItemClickedTravelAgain(model: DirectionRecord?) {

            // The launch runs 300 ms after the tap on the main-thread looper.
            Handler().postDelayed(NavigateRunnable(model), 300)

        }

        internal inner class NavigateRunnable(private val model: DirectionRecord?) : Runnable {
            override fun run() {
                try {
                    // A null model throws here and the empty catch swallows it, so nothing is
                    // launched.
                    val srcLat = model!!.originLat
                    val srcLng = model.originLng
                    val dstLat = model.destLat
                    val dstLng = model.destLng
                    val coordinates: RouteCoordinates =
                        RouteCoordinates(srcLat, srcLng, dstLat, dstLng)
                    val i = Intent(this@RouteFinderActivity, MyAppNavigationActivity::class.java)
                    // Only the four coordinates are passed under "NAVIGATIONNEW"; the record's
                    // addresses and date are not.
                    i.putExtra("NAVIGATIONNEW", coordinates)
                    startActivity(i)
                } catch (_: Exception) {
                }
            }

        }
    }
}

/*
 * A route-picking screen that fills the origin with the address of the current position and turns
 * the typed destination into coordinates. It then opens MyAppNavigationActivity with a
 * RouteCoordinates extra. The fragment is its own click and editor listener, so every button tap
 * and keyboard action comes back to onClick or onEditorAction. These share four coordinate fields
 * in which 0.0 means "not known", and each launch path checks them first. onAttach must store the
 * context before onCreateView runs initViews and then initAds, because both dereference it with
 * !!.
 */
package app.route.finder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.model.LatLng
import ads.core.ViewIds
import ads.core.helper.NativeAdLoader
import ads.core.model.RouteCoordinates
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppNavigationActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.GeoUtils
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState

import java.util.ArrayList
import java.util.Locale

/**
 * Registered as the listener on the swap button, the search card, the origin icon and the
 * destination field.
 */
open class DirectionsFragment : Fragment(), View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Set only in onAttach, so every mContext!! below assumes the fragment is still attached.
     */
    private var mContext: Context? = null
    private var adsLayout: View? = null
    private var originLat = 0.0
    private var originLng = 0.0
    private var destLat = 0.0
    private var destLng = 0.0
    /**
     * Fallback text for the origin field; it keeps the last geocoded name across ivOrigin taps.
     */
    var city = "Location"
    var geocoder: Geocoder? = null
    private var destTv: EditText? = null
    private lateinit var originTv: TextView
    /**
     * Holds the last reverse-geocoding result; if a later lookup throws, the old list stays and
     * its address is shown again.
     */
    private var addresses: ArrayList<Address>? = ArrayList()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_new_simple_voice, container, false)
        initViews(view)
        // Must follow initViews, which assigns adsLayout; in the other order the !! in initAds
        // would throw.
        initAds()
        return view
    }

    protected fun initAds() {
        val nativeAdContainer = adsLayout!!.findViewById<LinearLayout>(R.id.native_ad_container)
        // The cast throws ClassCastException if the attached context is not an Activity.
        NativeAdLoader.loadNativeMediationWithPriority(
            mContext as Activity,
            nativeAdContainer
        )
    }

    protected fun initViews(view: View) {
        view.findViewById<ImageView>(R.id.swapBtn).setOnClickListener(this)
        adsLayout = view.findViewById(R.id.adsLayout)
        geocoder = Geocoder(mContext, Locale.getDefault())
        view.findViewById<CardView>(R.id.cvSearchBtn).setOnClickListener(this)
        // The origin is read when the view is created, and again on each ivOrigin tap.
        originLat = NearbyLocationState.myLat
        originLng = NearbyLocationState.myLng
        destTv = view.findViewById(R.id.destEditText)
        destTv!!.setOnEditorActionListener(this)
        originTv = view.findViewById(R.id.originEditText)
        destTv!!.setText("")
        destTv!!.setOnEditorActionListener(this)
        // Fill the origin field with the address of the current position
        if (GeoUtils.isNetworkAvailable(mContext!!) && originLat != 0.0 && originLng != 0.0 && Geocoder.isPresent()) {
            try {
                // Asks for at most one result; the call blocks, so view creation waits for the
                // lookup.
                addresses =
                    geocoder!!.getFromLocation(originLat, originLng, 1) as ArrayList<Address>
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (addresses != null && addresses!!.size > 0) {
                try {
                    // Uses the full first address line here, while the ivOrigin handler uses only
                    // the locality.
                    city = addresses!![0].getAddressLine(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Shows "Location" when there is no network, the position is 0.0 or no geocoder is
        // present.
        originTv.text = city
        view.findViewById<View>(R.id.ivOrigin).setOnClickListener(this)
    }


    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        when (v?.id) {
            R.id.destEditText -> {
                // Search and Done are matched by action id; for any other action, the Enter
                // key-down event decides, and a null event matches nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    try {
                        val inputManager = mContext!!
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // The keyboard hide and the lookup share one try, so if hiding fails, the
                        // lookup is skipped and the previous destination coordinates are checked
                        // below.
                        inputManager.hideSoftInputFromWindow(destTv!!.windowToken, 0)
                        getDestinationDetails()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Example: an origin of (0.0, 0.0) gives the origin prompt; an origin of
                    // (48.1, 11.6) with a destination that was not found (0.0, 0.0) gives "Cannot
                    // Go to Navigation!!".
                    if (originLat == 0.0 && originLng == 0.0) {
                        Toast.makeText(
                            mContext,
                            "Please enter origin location!",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else

                        if (originLat == 0.0 || originLng == 0.0 || destLat == 0.0 || destLng == 0.0) {
                            Toast.makeText(
                                mContext,
                                "Cannot Go to Navigation!!",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {

                            val coordinates = RouteCoordinates(
                                originLat,
                                originLng,
                                destLat,
                                destLng

                            )
                            val intent = Intent(mContext, MyAppNavigationActivity::class.java)
                            // The four coordinates travel as one RouteCoordinates object under the
                            // key "NAVIGATIONNEW".
                            intent.putExtra("NAVIGATIONNEW", coordinates)
                            startActivity(intent)
                        }
                }
            }
        }
        // Returns true for every view and action, so the field consumes even the actions that
        // matched nothing above.
        return true
    }

    override fun onClick(view: View?) {

        when (view?.id) {


            R.id.swapBtn -> {
                // Only clears the destination field
                val destinationEditText = requireView().findViewById<EditText>(ViewIds.destEditText)
                destinationEditText.setText("")
            }
            R.id.cvSearchBtn -> {

                // The texts are checked here, the coordinates when the delayed launch runs.
                if(originTv.text.isNotEmpty() && destTv!!.text.isNotEmpty()) {
                    try {
                        // Runs synchronously before the delay is posted, so the delayed check sees
                        // the new destination or the 0.0 reset.
                        getDestinationDetails()
                    } catch (_: Exception) {
                    }

                    // Navigation starts 1000 ms after geocoding, unless a coordinate is 0.0 then,
                    // as in onEditorAction. A null context skips the launch, and any exception is
                    // dropped.
                    Handler().postDelayed({
                        // Unlike the editor path, this path shows no toast when a coordinate is
                        // missing; the tap just does nothing.
                        if (originLat == 0.0 || originLng == 0.0 || destLat == 0.0 || destLng == 0.0) return@postDelayed
                        try {
                            val coordinates = RouteCoordinates(
                                originLat,
                                originLng,
                                destLat,
                                destLng
                            )
                            mContext?.let { nonNullContext ->
                                val intent =
                                    Intent(nonNullContext, MyAppNavigationActivity::class.java)
                                intent.putExtra("NAVIGATIONNEW", coordinates)
                                // If the fragment has been detached during the delay,
                                // Fragment.startActivity throws IllegalStateException, which the
                                // empty catch absorbs.
                                startActivity(intent)
                            }
                        } catch (_: Exception) {

                        }
                    }, 1000)
                } else {

                    // Shown when either text field is empty; the coordinates are not looked at in
                    // that case.
                    Toast.makeText(
                        mContext!!,
                        "Cannot Go to Navigation!!",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
            R.id.ivOrigin -> {
                // Takes the latest shared position, so repeated taps follow the device as it
                // moves.
                originLat = NearbyLocationState.myLat
                originLng = NearbyLocationState.myLng

                if (GeoUtils.isNetworkAvailable(mContext!!) && originLat != 0.0 && originLng != 0.0 && Geocoder.isPresent()) {
                    try {
                        addresses =
                            geocoder!!.getFromLocation(originLat, originLng, 1) as ArrayList<Address>
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (addresses != null && addresses!!.size > 0) {
                        try {
                            // Replaces city with the locality, so after a tap the field shows a
                            // shorter name than the initial full address line.
                            city = addresses!![0].locality
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // If the lookup is skipped or returns nothing, the previous city text is shown
                // again.
                originTv.text = city
            }
        }
    }


    /**
     * Forward-geocodes the destination text through GeoUtils. With empty text it does nothing, so
     * destLat and destLng keep their earlier values.
     */
    private fun getDestinationDetails() {
        if (destTv!!.text.isNotEmpty()) {
            var loc: LatLng? = null
            try {
                loc = GeoUtils.getLocationFromAddress(mContext!!, destTv!!.text.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A failed lookup clears the destination, so an earlier search's point is not used.
            if (loc != null) {
                destLat = loc.latitude
                destLng = loc.longitude
                // Writes back the same text once the lookup succeeds.
                destTv!!.setText(destTv!!.text.toString())
            } else {
                destLat = 0.0
                destLng = 0.0
                Toast.makeText(mContext, "Cannot find destination!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Does the same lookup for the origin text, but when no point is found the previous origin
     * coordinates are kept instead of being reset to 0.0.
     */
    private fun getOriginDetails() {
        if (originTv.text.isNotEmpty()) {
            var loc: LatLng? = null
            try {
                loc = GeoUtils.getLocationFromAddress(mContext, originTv.text.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (loc != null) {
                originLat = loc.latitude
                originLng = loc.longitude
                originTv.setText(originTv.text.toString())
            } else {
                Toast.makeText(mContext, "Cannot find origin!", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

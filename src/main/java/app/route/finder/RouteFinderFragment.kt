/*
 * Lets the user type an origin and destination, geocodes each into coordinates, and opens a
 * directions screen with a DirectionModel built from them. It also lists saved routes from the
 * history DAO and reopens any of them in a navigation screen. The coordinate and name fields are
 * shared state: the keyboard action handler and the search button both fill them through
 * getOriginDetails and getDestinationDetailes, and the delayed launch reads them afterwards.
 * onAttach must run before onCreateView, because initViews passes mContext to the database helper.
 * The history list is rebuilt in onResume, so routes saved elsewhere appear when the user returns.
 */
package app.route.finder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppDirectionsActivity
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppNavigationActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.RoomDbHelper
import com.dalrodor.streetviewmap.gpstracking.utils.NearbyLocationState
import com.dalrodor.streetviewmap.gpstracking.utils.AppConstants
import com.dalrodor.streetviewmap.gpstracking.utils.GeoUtils

import ads.core.adapter.HistoryAdapter
import ads.core.listener.HistoryDao
import ads.core.listener.TravelAgainListener
import ads.core.model.DirectionModel
import ads.core.model.DirectionRecord
import ads.core.model.RouteCoordinates

import java.text.SimpleDateFormat
import java.util.Calendar

class RouteFinderFragment : Fragment(), View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * A coordinate of 0.0 means "not found" to the launch check, so a place whose real latitude or
     * longitude is exactly 0.0 is also treated as missing.
     */
    private var originLat = 0.0
    private var originLng = 0.0
    private var destLat = 0.0
    private var destLng = 0.0
    /**
     * Set in onAttach and never cleared; every `mContext!!` below assumes the fragment is still
     * attached.
     */
    var mContext: Context? = null
    private lateinit var tvHeader2: TextView
    private lateinit var recyclerView: RecyclerView
    private var originTv: EditText? = null
    private var destTv: EditText? = null
    private var originName: String? = null
    private var destName: String? = null
    private lateinit var cardSearch: CardView
    private var adsLayout: View? = null
    /**
     * Assigned in initViews from onCreateView, which the fragment lifecycle runs before onResume
     * reads it in initHistoryRv.
     */
    private lateinit var historyRouteDao: HistoryDao

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onResume() {
        super.onResume()
        initHistoryRv()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        val view = inflater.inflate(R.layout.fragment_new_route_finder, container, false)
        initViews(view)
        return view
    }

    private fun initViews(view: View) {
        tvHeader2 = view.findViewById(R.id.tvHeader2)
        recyclerView = view.findViewById(R.id.recyclerView)
        historyRouteDao = RoomDbHelper.getRoomDbHelperInstance(mContext).getHistoryRouteDao()

        view.findViewById<ImageView>(R.id.swapBtn).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.ivOrigin).setOnClickListener(this)

        originTv = view.findViewById(R.id.originEditText)
        destTv = view.findViewById(R.id.destEditText)

        originTv!!.setOnEditorActionListener(this)
        destTv!!.setOnEditorActionListener(this)

        adsLayout = view.findViewById(R.id.adsLayout)
        cardSearch = view.findViewById(R.id.cvSearchBtn)
        cardSearch.setOnClickListener(this)

        // Both fields start empty whenever the view is created, so the search button shows the
        // incomplete-location toast until both are filled.
        originTv!!.setText("")
        destTv!!.setText("")
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Only clears the text. Stored coordinates and names keep their earlier values until
            // the next lookup.
            R.id.swapBtn -> {
                originTv!!.setText("")
                destTv!!.setText("")
            }
            R.id.ivOrigin -> {
                // Fills the origin from the shared current-position values and reverse-geocodes
                // them into address text for the field. A later search geocodes that text again
                // and overwrites these coordinates.
                originLat = NearbyLocationState.myLat
                originLng = NearbyLocationState.myLng

                originName = GeoUtils.getAddressFromLocation(mContext!!, originLat, originLng)
                originTv!!.setText(originName)

            }
            R.id.cvSearchBtn -> {
                Log.d("ROUTINGNEW ", "" + originLat + " :" + originLng + " : " + destLat + " : " + destLng +
                        " ")
                // Only emptiness is checked, so text made only of spaces passes and is left to the
                // geocoder.
                if (originTv!!.text.isNotEmpty() && destTv!!.text.isNotEmpty()) {
                    // Each lookup overwrites its coordinates and name on a successful geocode. On
                    // failure a toast appears and its coordinates become 0.0.
                    getOriginDetails()
                    getDestinationDetailes()

                    // The lookups above have already run synchronously, so the model reads the
                    // coordinates and names as they stand one second later; a 0.0 coordinate
                    // launches nothing. Any exception while building or launching is swallowed,
                    // and nothing is shown.
                    Handler().postDelayed({
                        if (originLat == 0.0 || originLng == 0.0 || destLat == 0.0 || destLng == 0.0) return@postDelayed
                        try {
                            val calendar: Calendar = Calendar.getInstance()
                            // Formats with the device's default locale; the day-month-year string
                            // becomes travelledDate.
                            val mdformat = SimpleDateFormat("dd-MM-yyyy")
                            val date = mdformat.format(calendar.time)

                            val model = DirectionModel()
                            model.originLat = originLat
                            model.originLng = originLng
                            model.originAddress = originName

                            model.destLat = destLat
                            model.destLng = destLng
                            model.destAddress = destName
                            model.travelledDate = date

                            model.let {
                                val i = Intent(mContext, MyAppDirectionsActivity::class.java)
                                // putExtra with an object compiles only if DirectionModel is
                                // Serializable or Parcelable; the receiving screen must read it
                                // under the "DIRECTION" key.
                                i.putExtra("DIRECTION", it)
                                startActivity(i)
                            }
                        } catch (ignored: Exception) {
                        }
                    }, 1000)
                } else {
                    Toast.makeText(mContext, "Please enter complete location!", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Geocodes the origin field's current text. A thrown exception is printed and treated like a
     * null result. On success it stores the text as originName and in AppConstants.SOURCE_NAME. On
     * failure it zeroes the coordinates but leaves originName as it was.
     */
    private fun getOriginDetails() {
        var location: LatLng? = null
        try {
            location = GeoUtils.getLocationFromAddress(mContext, originTv!!.text.toString())

        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        if (location != null) {
            originLat = location.latitude
            originLng = location.longitude
            originName = originTv!!.text.toString()
            originTv!!.setText(originTv!!.text.toString())
            AppConstants.SOURCE_NAME = originTv!!.text.toString()

        } else {
            originLat = 0.0
            originLng = 0.0
            Toast.makeText(mContext, "Cannot find place!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Works like getOriginDetails for the destination field, writing destLat, destLng, destName
     * and AppConstants.DESTINATION_NAME.
     */
    private fun getDestinationDetailes() {
        var location: LatLng? = null
        try {
            location = GeoUtils.getLocationFromAddress(mContext, destTv!!.text.toString())

        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        if (location != null) {
            destLat = location.latitude
            destLng = location.longitude
            destName = destTv!!.text.toString()
            destTv!!.setText(destTv!!.text.toString())
            AppConstants.DESTINATION_NAME = destTv!!.text.toString()

        } else {
            destLat = 0.0
            destLng = 0.0
            Toast.makeText(mContext, "Cannot find place !", Toast.LENGTH_SHORT).show()
        }
    }

    private fun initHistoryRv() {
        recyclerView.isNestedScrollingEnabled = false
        val list = historyRouteDao.getAllModels() as ArrayList<DirectionRecord>

        // With an empty history the header and list keep whatever visibility the layout gives
        // them; nothing here hides them.
        if ((list).size > 0) {
            val coloredList: ArrayList<DirectionRecord> = getColoredItemsListFromOriginal(list)

            tvHeader2.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE

            // A new adapter is built on every resume. TravelAgainHandler is an inner class, so its
            // clicks can reach mContext and startActivity.
            val historyAdapter = HistoryAdapter(coloredList, mContext, TravelAgainHandler())

            // A span count of 1 lays the records out as a single column.
            recyclerView.layoutManager = GridLayoutManager(mContext, 1)
            recyclerView.adapter = historyAdapter

        }
    }

    /**
     * Every path returns true, so any editor action on these fields is reported as handled,
     * including actions that start no lookup.
     */
    override fun onEditorAction(textField: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        when (textField?.id) {
            R.id.originEditText -> {
                // event is read only when actionId is neither SEARCH nor DONE; a null event then
                // matches nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {

                    val imm =
                        mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(originTv!!.windowToken, 0)

                    // Geocodes as soon as the user confirms. The search button geocodes both
                    // fields again anyway, so this result can be replaced.
                    getOriginDetails()

                    return true
                }
            }
            R.id.destEditText -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    // Only the destination branch is wrapped. An exception is printed and control
                    // falls through to the final return true.
                    try {
                        val imm =
                            mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(destTv!!.windowToken, 0)

                        getDestinationDetailes()

                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }
                }
            }
        }
        return true
    }

    /**
     * Sets routeColor on the original models in place and copies the references into a new list.
     * For example, five records get positions 0, 1, 2, 0, 1.
     */
    private fun getColoredItemsListFromOriginal(list: ArrayList<DirectionRecord>): ArrayList<DirectionRecord> {

        val coloredList: ArrayList<DirectionRecord> = ArrayList()

        // Colors cycle through the three palette positions 0, 1, 2
        var index = 0
        for (model in list) {
            Log.d("NewLogger:", "Pos: " + index)
            model.routeColor = getColorFromPosition(index)
            coloredList.add(model)

            if (index == 2)
                index = 0
            else
                index++
        }

        return coloredList

    }

    /**
     * Any position outside 0..2 falls back to the first palette string.
     */
    private fun getColorFromPosition(pos: Int): String {
        var colorStr = "41C5A0"
        when (pos) {
            0 -> colorStr = ("41C5A0")
            1 -> colorStr = ("F67D52")
            2 -> colorStr = ("0E71C6")
        }
        Log.d("NewLogger:", "Color: " + colorStr)
        return colorStr
    }

    /**
     * Each click schedules a NavigateRunnable 300 ms later on a Handler created without arguments,
     * which is bound to the calling thread's Looper.
     */
    inner class TravelAgainHandler : TravelAgainListener {
        override fun onItemClickedTravelAgain(model: DirectionRecord?) {
            Handler().postDelayed(NavigateRunnable(model), 300)
        }

        private inner class NavigateRunnable(private val model: DirectionRecord?) :
            Runnable {
            override fun run() {
                try {
                    // A null model throws at `!!`; the catch below swallows it, so nothing opens.
                    val startLatitude: Double = model!!.originLat
                    val startLongitude: Double = model.originLng
                    val endLatiude: Double = model.destLat
                    val endLongitude: Double = model.destLng
                    val coordinates = RouteCoordinates(
                        startLatitude,
                        startLongitude,
                        endLatiude,
                        endLongitude
                    )
                    val i = Intent(
                        mContext,
                        MyAppNavigationActivity::class.java
                    )
                    // The navigation screen must read the coordinates under the "NAVIGATIONNEW"
                    // key.
                    i.putExtra("NAVIGATIONNEW", coordinates)
                    startActivity(i)
                } catch (e1: Exception) {
                }
            }
        }
    }
}

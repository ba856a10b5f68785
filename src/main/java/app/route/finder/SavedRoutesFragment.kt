/*
 * Lists the routes stored through the DAO from RoomDbHelper, gives each one of three cycled colour
 * strings, and shows them in a single-column list, or shows an empty-state text and a looping
 * animation when none are stored. onAttach stores the context, onCreateView binds the views and
 * gets the DAO, and onResume reloads the list each time the fragment resumes. Tapping "travel
 * again" posts a delayed runnable that packs the route's origin and destination into a
 * RouteCoordinates extra and starts MyAppNavigationActivity.
 */
package app.route.finder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalrodor.streetviewmap.gpstracking.activity.MyAppNavigationActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.RoomDbHelper
import ads.core.adapter.RouteHistoryAdapter
import ads.core.listener.ModelDao
import ads.core.listener.TravelAgainListener2
import ads.core.model.DirectionModel
import ads.core.model.RouteCoordinates

class SavedRoutesFragment : Fragment() {


    private lateinit var tvEmpty: TextView
    private lateinit var animationView: LottieAnimationView
    private lateinit var tvHeader2: TextView
    lateinit var mContext: Context
    private lateinit var recyclerView: RecyclerView
    private lateinit var savedRoutesDao: ModelDao

    /**
     * Maps a cycle position to a six-digit hex string with no leading '#'. Any position other than
     * 1 or 2 falls back to the value for 0, so 1 gives "F67D52" and 5 gives "41C5A0".
     */
    private fun getColorFromPosition(position: Int): String {
        val color: String
        when (position) {
            0 -> {
                color = "41C5A0"
            }
            1 -> {
                color = "F67D52"
            }
            2 -> {
                color = "0E71C6"
            }
            else -> {
                color = "41C5A0"
            }
        }
        Log.d("NewLogger:", "Color: $color")
        return color
    }

    /**
     * Sets routeColor on each model in place and returns a new list holding the same objects in
     * the same order, so the original list sees the colours too. For example, four items get
     * positions 0, 1, 2, 0.
     */
    private fun getColoredItemsListFromOriginal(originalList: ArrayList<DirectionModel>): ArrayList<DirectionModel> {
        val coloredItemsList = ArrayList<DirectionModel>()

        // positions cycle 0, 1, 2 so the three route colours repeat
        var pos = 0
        for (item in originalList) {
            Log.d("NewLogger:", "Pos: $pos")

            val colorHex = getColorFromPosition(pos)
            item.routeColor = colorHex
            coloredItemsList.add(item)
            pos++
            if (pos == 3) pos = 0
        }

        return coloredItemsList
    }

    /**
     * Because onResume calls this, the DAO is queried again on every resume and a new adapter
     * replaces the previous one.
     */
    private fun initHistoryRv() {
        recyclerView.isNestedScrollingEnabled = false
        val models = savedRoutesDao.getAllModels() as ArrayList<DirectionModel>
        // Each branch sets all four views, so the header and list are never shown together with
        // the empty text and animation.
        if (models.size > 0) {
            val coloredItemsListFromOriginal = getColoredItemsListFromOriginal(models)

            tvHeader2.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            tvEmpty.visibility = View.GONE
            animationView.visibility = View.GONE

            val adapter =
                RouteHistoryAdapter(coloredItemsListFromOriginal, mContext, ItemClickHandler())
            // A span count of 1 lays the routes out as one column.
            recyclerView.layoutManager = GridLayoutManager(mContext, 1)
            recyclerView.adapter = adapter
        } else {
            tvHeader2.visibility = View.GONE
            recyclerView.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
            animationView.visibility = View.VISIBLE
        }

    }

    /**
     * Reads mContext, so it relies on onAttach having run first. An unset lateinit would throw
     * here.
     */
    private fun initViews(view: View) {
        tvEmpty = view.findViewById(R.id.tvEmpty)
        animationView = view.findViewById(R.id.animationView)
        tvHeader2 = view.findViewById(R.id.tvHeader2)
        recyclerView = view.findViewById(R.id.recyclerView)

        // Makes the empty-state animation repeat for as long as it is shown.
        animationView.loop(true)

        val mDb = RoomDbHelper.getRoomDbHelperInstance(mContext)
        savedRoutesDao = mDb.routeSavedDao
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every later use of mContext, including the DAO lookup and the navigation Intent, depends
        // on this assignment.
        mContext= context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_new_saved_route, container, false)
        initViews(view)

        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than once in onCreateView means routes saved while another screen
        // was in front appear on return.
        initHistoryRv()
    }

    /**
     * Passed to RouteHistoryAdapter as its click callback.
     */
    inner class ItemClickHandler : TravelAgainListener2 {

        override fun onItemClickedTravelAgain(directionModel: DirectionModel?) {
            // Posts to the looper of the calling thread and starts navigation 300 ms after the
            // click.
            Handler().postDelayed(NavigateRunnable(directionModel), 300)
        }

        /**
         * Nested as an inner class so it can reach the fragment's mContext and startActivity.
         */
        inner class NavigateRunnable(private val mModel: DirectionModel?) : Runnable {
            override fun run() {
                try {
                    if (mModel != null) {
                        // Only the origin and destination coordinates are forwarded. The colour
                        // and the other model fields stay behind.
                        val routeCoordinates = RouteCoordinates(
                            mModel.originLat,
                            mModel.originLng,
                            mModel.destLat,
                            mModel.destLng
                        )
                        val intent = Intent(
                            mContext,
                            MyAppNavigationActivity::class.java
                        )
                        // The navigation activity must read this extra under the same
                        // "NAVIGATIONNEW" key.
                        intent.putExtra(
                            "NAVIGATIONNEW",
                            routeCoordinates
                        )
                        startActivity(intent)
                    } else {
                        throw NullPointerException()
                    }
                } catch (e: Exception) {

                }
            }
        }
    }
}

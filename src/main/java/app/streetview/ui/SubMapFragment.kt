/*
 * Shows one place on a Mapbox map as a titled marker with a tilted camera fly-in. getInstance
 * packs a Place into the fragment arguments. onCreateView sets the Mapbox token, copies the place
 * into placeName, originLat and originLng, and starts asynchronous map loading. onMapReady stores
 * the map, sets a dark style, raises isMapSynched and calls addMarkerAnAnimate, so the marker
 * appears only once the arguments are read and the map is ready. The remaining lifecycle overrides
 * forward each event to mapView.
 */
package app.streetview.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ads.core.helper.AdManager
import ads.core.model.Place
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AppConstants
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback

class SubMapFragment : Fragment(), OnMapReadyCallback {
    companion object {
        @JvmStatic
        fun getInstance(model: Place?): SubMapFragment {
            val bundle = Bundle()
            // A null model is stored as is. onCreateView then keeps "Place" and 0.0 coordinates,
            // so no marker is drawn.
            bundle.putParcelable(
                "PLACE_NAME_FROM_DETAIL_TO_SUB_MAP_FRAGMENT",
                model
            )
            val fragment = SubMapFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var model: Place? = null

    private var mContext: Context? = null
    private var placeName: String = "Place"
    private var originLat: Double = 0.0
    private var originLng: Double = 0.0

    private lateinit var mapView: MapView
    private var mapboxMap: MapboxMap? = null
    /**
     * Set in onMapReady. It keeps addMarkerAnAnimate from touching mapboxMap before the map
     * exists.
     */
    private var isMapSynched = false

    private fun addMarkerAnAnimate() {
        // An exact 0.0 on either axis counts as missing. For example, a place at latitude 0.0 and
        // longitude 12.5 gets no marker and no camera move.
        if (isMapSynched && originLat != 0.0 && originLng != 0.0) {
            try {
                // Removes earlier annotations, so repeated calls do not pile up markers.
                mapboxMap?.clear()
                val markerOptions = MarkerOptions()
                markerOptions.title(placeName)
                markerOptions.position(LatLng(originLat, originLng))
                mapboxMap!!.addMarker(markerOptions)
            } catch (ignore: java.lang.Exception) {
            }
            // Sits outside the try, so the camera still moves even if adding the marker threw.
            animateCameraThreeDMapBox()
        }
    }

    /**
     * Zoom 16 with a 60° tilt and a -10° bearing gives a street-level perspective. Any exception,
     * including one from a null mapboxMap, is swallowed.
     */
    private fun animateCameraThreeDMapBox() {
        try {
            val position = CameraPosition.Builder()
                .target(LatLng(originLat, originLng))
                .zoom(16.0)
                .tilt(60.0)
                .bearing(-10.0)
                .build()
            mapboxMap!!.animateCamera(
                CameraUpdateFactory.newCameraPosition(position)
            )
        } catch (e: java.lang.Exception) { }
    }

    /**
     * Same target and zoom as the 3D variant, but with a near-flat 12° tilt and a 1° bearing.
     */
    private fun animateCameraTwoDMapBox() {
        try {
            val position = CameraPosition.Builder()
                .target(LatLng(originLat, originLng))
                .zoom(16.0)
                .tilt(12.0)
                .bearing(1.0)
                .build()
            mapboxMap!!.animateCamera(
                CameraUpdateFactory.newCameraPosition(position)
            )
        } catch (e: java.lang.Exception) { }
    }

    private fun initMapBoxMap(rootView: View, savedInstanceState: Bundle?) {
        mapView = rootView.findViewById(R.id.mapView)
        // mapView gets onCreate before getMapAsync. Every later lifecycle override uses this
        // lateinit field.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
    }

    /**
     * Reads the token stored under AppConstants.MAPBOX_KEY_USING and falls back to
     * AdManager.mapbox_token_1. It runs before inflation because Mapbox.getInstance must precede
     * MapView creation. Failures are swallowed.
     */
    private fun setMyAccessToken() {
        try {
            val pref = mContext!!.getSharedPreferences("MAPBOX_KEY_PREFS", Context.MODE_PRIVATE)
            val myToken = pref.getString(
                AppConstants.MAPBOX_KEY_USING,
                AdManager.mapbox_token_1
            )
            Mapbox.getInstance(mContext!!, myToken)
            Mapbox.setAccessToken(myToken)
        } catch (e: java.lang.Exception) { }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored for setMyAccessToken, which runs later in onCreateView.
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setMyAccessToken()
        val rootView: View = inflater.inflate(R.layout.fragment_sub_map, container, false)

        // arguments!! throws unless the fragment was given an arguments bundle, as getInstance
        // does.
        model =
            arguments!!.getParcelable("PLACE_NAME_FROM_DETAIL_TO_SUB_MAP_FRAGMENT")
        if (model != null) {
            placeName = model!!.placeName
            originLat = model!!.placeLat
            originLng = model!!.placeLng
        }
        initMapBoxMap(rootView, savedInstanceState)
        return rootView
    }

    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        // The style loads asynchronously. The empty listener means nothing waits for it before the
        // marker is added.
        mapboxMap.setStyle("mapbox://styles/mapbox/dark-v10", EmptyStyleListener)
        isMapSynched = true
        addMarkerAnAnimate()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        // Falls back to the host activity if onAttach has not supplied a context.
        if (mContext == null) mContext = activity
        super.onResume()
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes mapView's own state into the bundle that onCreate later hands back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

}

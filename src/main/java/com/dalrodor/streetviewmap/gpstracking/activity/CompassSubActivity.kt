/*
 * Shows a compass over a live camera preview, together with the latitude and longitude passed in
 * by the caller and the current heading. onCreate formats the coordinates with GeoUtils.convert,
 * looks up a place name with Geocoder, and registers for orientation sensor updates. It then opens
 * the camera, either directly or after the runtime permission answer for request code 1. The
 * camera handle mCamera is shared by the lifecycle methods: onPause, onStop and onDestroy stop and
 * release it and set it to null, and onResume reopens it whenever it is null. Each sensor event
 * starts a rotation animation of the compass image, and currentDegree carries the end angle of one
 * animation into the next.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdSize
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.YoutubeCameraUtils
import com.dalrodor.streetviewmap.gpstracking.utils.CameraPreview
import com.dalrodor.streetviewmap.gpstracking.utils.AnalyticsEventNames
import com.dalrodor.streetviewmap.gpstracking.utils.GeoUtils

import ads.core.ViewIds
import ads.core.helper.AdActionHelper
import ads.core.helper.AdManager
import ads.core.helper.InterstitialAdLoader
import ads.core.helper.RemoveAdsChecker

import java.util.Locale

class CompassSubActivity : AppCompatActivity(), SensorEventListener, View.OnClickListener {
    private var emptyView: TextView? = null
    var compassImage: ImageView? = null
    private var sensorManager: SensorManager? = null
    /**
     * Start angle of the next rotation: the negated heading from the previous sensor event, so
     * each animation continues from where the last one ended.
     */
    private var currentDegree = 0f
    var addresses: ArrayList<Address>? = ArrayList()
    /**
     * Defaults that stay in place unless the geocoder returns at least one address with both
     * fields readable.
     */
    var city = "My City"
    var country = "My Country"
    /**
     * A single slot that onCreate fills with the camera permission; that has to happen before
     * checkCameraPermission can send this array in a request.
     */
    private val permissionArray = arrayOf("")
    var mCamera: Camera? = null
    var cameraId = -1
    var preview: CameraPreview? = null
    var cameraPreview: FrameLayout? = null
    var tvValues: TextView? = null
    var tvLat: TextView? = null
    var tvLng: TextView? = null
    var geocoder: Geocoder? = null
    /**
     * Opens the camera at once if permission is already granted. Otherwise it asks with request
     * code 1, and onRequestPermissionsResult continues from there.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            try {
                ActivityCompat.requestPermissions(
                    this, permissionArray, 1
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            initializeCamera()
        }
    }
    /**
     * Each read calls Camera.open() again, which opens the first back-facing camera. A failure,
     * such as the camera already being held elsewhere, is swallowed and yields null. Read this
     * property once per initialization.
     */
    private val cameraInstance: Camera?
        get() {
            var camera: Camera? = null
            try {
                camera = Camera.open()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return camera
        }
    /**
     * The banner view is always added to the container, but a load is requested only when
     * RemoveAdsChecker says ads should be shown.
     */
    private fun initSmallAds() {
        val removeAdsChecker = RemoveAdsChecker(this)
        val container = findViewById<LinearLayout>(R.id.adView)
        val adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = AdManager.banner_admob_inApp
        container.addView(adView)
        if (removeAdsChecker.shouldGiveAds()) {
            AdManager.loadAdMobBannerAppAdNew(this, adView, container)
        }
    }
    /**
     * Any failure while opening, orienting or attaching the camera is caught by the first block.
     * The second block is kept separate so the compass views are still revealed and the
     * empty-state text hidden even when camera setup fails.
     */
    private fun initializeCamera() {
        try {
            mCamera = cameraInstance
            YoutubeCameraUtils.setCameraDisplayOrientation(
                this, 0, mCamera!!
            )
            if (mCamera != null) {
                preview = CameraPreview(this, mCamera, this)
            }
            if (cameraPreview != null) {
                cameraPreview!!.addView(preview)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            emptyView!!.visibility = View.GONE
            compassImage!!.visibility = View.VISIBLE
            tvValues!!.visibility = View.VISIBLE
            tvLat!!.visibility = View.VISIBLE
            tvLng!!.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Back navigation goes through AdActionHelper, which receives the interstitial and the
     * analytics event names for click and impression.
     */
    override fun onBackPressed() {
        AdActionHelper.adOnBackPressSimple(
            this,
            InterstitialAdLoader.adMobInterstitialAd,
            AnalyticsEventNames.COMPASS_ACTIVITY_CLICK_BACKPRESSED,
            AnalyticsEventNames.COMPASS_ACTIVITY_IMPRESSION_BACKPRESSED
        )
    }
    override fun onClick(v: View) {
        // Only the back arrow is handled; clicks on any other view are ignored.
        if (v.id == R.id.ivBackArrow) {
            onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compass_sub)
        findViewById<ImageView>(ViewIds.ivBackArrow).setOnClickListener(this)
        cameraPreview = findViewById(R.id.cameraPreview)
        emptyView = findViewById(R.id.tvEmpty)
        permissionArray[0] = Manifest.permission.CAMERA
        // Missing extras read as 0.0, so the coordinates and the geocoder lookup then use 0,0.
        val latitude = intent.getDoubleExtra("LATITUDE_FROM_LOCATION_TO_COMPASS", 0.0)
        val longitude = intent.getDoubleExtra("LONGITUDE_FROM_LOCATION_TO_COMPASS", 0.0)
        var coordinates: String? = null
        try {
            coordinates = GeoUtils.convert(latitude, longitude)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Converted coordinates come as "latitude#longitude"
        var finalLatLng: Array<String?> = arrayOfNulls(2)
        try {
            // For example, "a#b" splits into ["a","b"]. If convert threw, coordinates is null, the
            // !! throws, and finalLatLng stays as two nulls.
            finalLatLng = coordinates!!.split("#").toTypedArray<String?>()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initSmallAds()
        geocoder = Geocoder(this, Locale.getDefault())
        compassImage = findViewById<ImageView>(R.id.compassImage)
        tvValues = findViewById(R.id.tvValues)
        tvLat = findViewById(R.id.tvLatValue)
        tvLng = findViewById(R.id.tvLngValue)
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        // TYPE_ORIENTATION reports the azimuth in degrees from magnetic north in values[0], which
        // onSensorChanged uses as the heading.
        val orientationSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        sensorManager!!.registerListener(
            this,
            orientationSensor,
            SensorManager.SENSOR_DELAY_FASTEST
        )
        // Asks for at most one address. Without a geocoder backend, or if the lookup throws,
        // addresses keeps its earlier value and the defaults remain.
        if (Geocoder.isPresent()) {
            try {
                addresses = geocoder!!.getFromLocation(
                    latitude, longitude, 1
                ) as ArrayList<Address>
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (addresses != null && addresses!!.size > 0) {
                try {
                    // A null locality fails the assignment to the non-null String. The catch then
                    // also skips the country, so both keep their defaults.
                    city = addresses!![0].locality
                    country = addresses!![0].countryName
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        try {
            // A result without "#" gives a single element: tvLat is set, then reading index 1
            // throws and the catch leaves tvLng unchanged.
            if (finalLatLng.isNotEmpty()) {
                tvLat!!.text = finalLatLng[0]
                tvLng!!.text = finalLatLng[1]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Below Android M, permissions are granted at install time, so the runtime request is
        // skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initializeCamera()
        } else {
            checkCameraPermission()
        }
    }
    override fun onDestroy() {
        // By now onPause and onStop have usually already released the camera and nulled it, so
        // this block normally does nothing.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (mCamera != null) {
                try {
                    mCamera!!.stopPreview()
                    mCamera!!.release()
                    mCamera = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        super.onDestroy()
    }
    override fun onPause() {
        try {
            // Stops sensor callbacks while the screen is paused; onResume registers the listener
            // again.
            sensorManager!!.unregisterListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (mCamera != null) {
                try {
                    // Removes the preview as the surface holder's callback before the camera is
                    // stopped, so later surface events do not reach a released camera.
                    preview!!.holder.removeCallback(preview)
                    mCamera!!.stopPreview()
                    mCamera!!.setPreviewCallback(null)
                    mCamera!!.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Set to null outside the try so that onResume reopens the camera even if
                // releasing it threw.
                mCamera = null
            }
        }
        super.onPause()
    }
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // An empty result array, as delivered when the request is interrupted, is treated
                // the same as a denial.
                if (grantResults.size > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    initializeCamera()
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.please_restart_application_and_grant_camera_permission_in_order_to_use_compass),
                        Toast.LENGTH_LONG
                    ).show()
                }
                return
            }
        }
    }
    override fun onResume() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (mCamera == null) {
                // Reopens the camera onPause released, dropping the previous preview so only one
                // stays attached; a camera already open (onCreate, permission answer) is kept.
                cameraPreview!!.removeAllViews()
                initializeCamera()
            }
        }
        // Re-registers the listener that onPause removed, at the fastest delivery rate.
        sensorManager!!.registerListener(
            this, sensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_FASTEST
        )
        super.onResume()
    }
    override fun onSensorChanged(sensorEvent: SensorEvent) {
        // The rounded value is for display only: 123.6 shows as "124.0°". The animation uses the
        // raw value.
        val degree = Math.round(sensorEvent.values[0]).toFloat()
        val orientation = sensorEvent.values[0]
        tvValues!!.text = degree.toString() + "\u00B0"
        try {
            // Rotates about the image centre, from the previous angle to the negated heading. For
            // example, a heading of 90 (facing east) turns the image to -90, which brings its
            // north mark back toward north.
            val rotateAnimation = RotateAnimation(
                currentDegree,
                -orientation,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnimation.interpolator = LinearInterpolator()
            // fillAfter keeps the final angle after the 210 ms animation ends. Without it, the
            // image would snap back to its unrotated pose between events.
            rotateAnimation.fillAfter = true
            rotateAnimation.repeatCount = 0
            rotateAnimation.duration = 210L
            compassImage!!.startAnimation(rotateAnimation)
            compassImage!!.animate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        currentDegree = -orientation
    }
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
    /**
     * Releases the camera here only if onPause has not already done so, since onPause leaves
     * mCamera null.
     */
    override fun onStop() {
        super.onStop()
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (mCamera != null) {
                try {
                    mCamera!!.stopPreview()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    mCamera!!.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mCamera = null
            }
        }
    }
}

/*
 * Shows a location's latitude, longitude, address, city and country, passed in at construction, in
 * a borderless dialog that one button dismisses. onCreate sets up the window, inflates the layout,
 * then initViews copies the values into it and wires the button to onClick.
 */
package ads.core.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.dalrodor.streetviewmap.gpstracking.pro.R

/**
 * Shows the coordinates and the address parts of a location, with a button that closes it.
 */
class LocationDetailsDialog(
    context: Context,
    private val lat: Double,
    private val lng: Double,
    private val address: String,
    private val city: String,
    private val country: String
) : Dialog(context), View.OnClickListener {

    private fun initViews() {
        findViewById<View>(R.id.cvDismiss).setOnClickListener(this)
        // Double.toString shows the value at full precision, with no rounding to a fixed number of
        // decimals.
        findViewById<TextView>(R.id.tvLatValue).text = lat.toString()
        findViewById<TextView>(R.id.tvLngValue).text = lng.toString()
        findViewById<TextView>(R.id.tvAddressValue).text = address
        findViewById<TextView>(R.id.tvCity).text = city
        findViewById<TextView>(R.id.tvCountry).text = country
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cvDismiss -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, so these calls come before the
        // layout is set.
        this.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window!!.setWindowAnimations(R.style.CustomDialogAnimation)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_location_details)
        initViews()
    }
}

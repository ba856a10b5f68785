/*
 * Exit prompt that fills a native ad slot once it is shown and offers two ways out. Confirming the
 * exit hands control to the StoreActions callback's doFinishActions. A rating either thanks the
 * user with a toast or sends them to the store through moveToStore. Each handled choice ends by
 * closing the dialog through dismissIt.
 */
package ads.core.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.dalrodor.streetviewmap.gpstracking.pro.R
import ads.core.helper.NativeAdLoader
import ads.core.listener.StoreActions

class ExitDialog(private val mContext: Context, private val callBack: StoreActions) : Dialog(mContext) , View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    private lateinit var ratingBar: RatingBar
    private fun initNativeAds() {
        val nativeAdContainer: LinearLayout = findViewById(R.id.native_ad_container)
        // The context is cast to Activity here, so the dialog must be built with an Activity, or
        // onCreate throws ClassCastException.
        NativeAdLoader.loadNativeMediationWithPriority(mContext as Activity, nativeAdContainer)
     }

    fun dismissIt() {
        try {
            this.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
         when (v?.id) {

            R.id.yesTv -> {
                callBack.doFinishActions()
                dismissIt()
            }
            R.id.noTv -> {
                dismissIt()
            }
            else -> {
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        this.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_exit_dialog)
        findViewById<CardView>(R.id.yesTv).setOnClickListener(this)
        findViewById<CardView>(R.id.noTv).setOnClickListener(this)
        ratingBar = findViewById(R.id.ratingBar)
        ratingBar.setOnRatingBarChangeListener(this)
        initNativeAds()
     }

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // Ratings below 4 only show a toast, and 4 or above call moveToStore. For example, 3.5
        // gives the toast and 4.0 opens the store; either way the dialog then closes.
        if (rating < 4) {
            Toast.makeText(mContext, "Thank you for your feedback!\nWe are working every time to improve our products. ", Toast.LENGTH_LONG).show()
         } else {
            callBack.moveToStore()
         }
        dismissIt()
    }

 }

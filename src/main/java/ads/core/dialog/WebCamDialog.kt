/*
 * Preview dialog for a Webcam that shows a thumbnail taken from the camera's YouTube link in a Ken
 * Burns view, along with the camera's name, city and country. Tapping the play card or the inner
 * layout opens the detailed activity with the whole model and closes the dialog. The dismiss card
 * closes the dialog and then notifies the DismissListener.
 */
package ads.core.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.flaviofaria.kenburnsview.KenBurnsView
import com.dalrodor.streetviewmap.gpstracking.activity.LiveWebCamDetailedActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.YoutubeCameraUtils
import ads.core.ViewIds
import ads.core.listener.DismissListener
import ads.core.model.Webcam

class WebCamDialog(
    private val mContext: Context, private val model: Webcam, private val callBack: DismissListener

) : Dialog(mContext), View.OnClickListener {


    private fun initViews() {
         // The listeners are attached before the try block, so the cards still respond even when
         // building or loading the thumbnail throws.
         findViewById<CardView>(ViewIds.cvDismiss).setOnClickListener(this)
        findViewById<CardView>(ViewIds.cvPlay).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.innerLayout).setOnClickListener(this)
        val youTubeCameraLink = model.cameraLink
        try {
            val thumbnailURL = YoutubeCameraUtils.getYoutubeThumbnailUrlFromVideoUrl(youTubeCameraLink.trim())
            // The context must be an Activity for this cast. When that Activity is finishing, the
            // image and all three labels keep whatever the layout defines.
            if (!(mContext as Activity).isFinishing) {
                Glide.with(mContext).load(thumbnailURL).into(findViewById<KenBurnsView>(ViewIds.imageView))
                findViewById<TextView>(ViewIds.tvName).text = model.cameraName
                findViewById<TextView>(ViewIds.tvCity).text = model.cameraCity
                findViewById<TextView>(ViewIds.tvCountry).text = model.cameraCountry
             }
        } catch (e: Exception) {
        }
    }

    fun dismissIt() {
        try {
            this.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
             R.id.cvDismiss -> {
                dismissIt()
                // onDismissed is called only from this card, after the dialog is closed; the play
                // path does not call it.
                callBack.onDismissed()

            }
            R.id.cvPlay, R.id.innerLayout -> {
                val intent = Intent(mContext, LiveWebCamDetailedActivity::class.java)
                intent.putExtra("TO_DETAILED_WEBCAM_ACTIVITY", model)
                mContext.startActivity(intent)
                dismissIt()
            }

            else -> {
            }
        }
     }


    override fun onCreate(savedInstanceState: Bundle?) {
        this.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window!!.setWindowAnimations(R.style.CustomDialogAnimation)
         super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_webcam_new)
        initViews()
    }

 }

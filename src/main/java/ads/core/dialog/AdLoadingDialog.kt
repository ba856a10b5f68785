/*
 * Shows a dialog with no title, a transparent window background and a Lottie loading animation
 * that loops; callers close it with dismissIt, which swallows any exception that dismiss throws.
 */
package ads.core.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.airbnb.lottie.LottieAnimationView
import com.dalrodor.streetviewmap.gpstracking.pro.R
import ads.core.ViewIds

class AdLoadingDialog(private val mContext: Context) : Dialog(mContext) {

    fun dismissIt() {
        try {
            this.dismiss()
        } catch (e: Exception) {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature has to be requested before setContentView adds content, which is why
        // both window calls come before super.onCreate and the layout.
        this.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_ad_loading)
        val loadingAnimation: LottieAnimationView = findViewById(ViewIds.loadingBar)
        loadingAnimation.loop(true)
     }

}

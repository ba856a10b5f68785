/*
 * Dialog that shows the Wikipedia article for a Place inside an embedded WebView. onCreate
 * inflates the layout and wires the footer and dismiss labels to onClick. initViews then
 * configures the WebView, puts the place name in the header and loads the article only when
 * GeoUtils reports a network. The inner ProgressWebClient toggles a progress bar while a page
 * loads, and the footer hands the place name to a full activity before closing the dialog.
 */
package ads.core.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.dalrodor.streetviewmap.gpstracking.activity.WikiViewFomDialogActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.GeoUtils
import ads.core.ViewIds
import ads.core.model.Place

class StreetViewWikiDialog(private val mContext: Context, private val model: Place) : Dialog(mContext), View.OnClickListener {
    private var latitude = 0.0
    private var longitude = 0.0
    private var placeName = "Place"

    private fun initViews() {
        latitude = model.placeLat
        longitude = model.placeLng
        placeName = model.placeName
        val webSettings = findViewById<WebView>(ViewIds.webView).settings
        webSettings.setDefaultFontSize(12)
        webSettings.javaScriptEnabled = true
        // All these setters share one try block, so if one throws, the setters after it are
        // skipped and the earlier ones stay applied.
        try {
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.blockNetworkImage = true
            webSettings.loadsImagesAutomatically = true
            webSettings.setGeolocationEnabled(false)
            webSettings.setNeedInitialFocus(false)
            webSettings.setSaveFormData(false)
        } catch (e: Exception) {
        }
        findViewById<WebView>(ViewIds.webView).webViewClient = ProgressWebClient()
        findViewById<TextView>(ViewIds.tvHeader).text = placeName
        if (GeoUtils.isNetworkAvailable(mContext)) {
            try {
                // The place name is percent-encoded into the article path, so "Eiffel Tower"
                // becomes /wiki/Eiffel%20Tower. A load exception is swallowed and leaves the view
                // empty.
                findViewById<WebView>(ViewIds.webView).loadUrl("https://en.wikipedia.org/wiki/${Uri.encode(placeName)}")
             } catch (e: Exception) {
            }
        } else {
            // When offline, no URL is loaded, so the WebView stays blank behind the toast.
            Toast.makeText(mContext, "You need an active internet connection", Toast.LENGTH_LONG).show()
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
            R.id.tvFooter -> {
                val intent = Intent(mContext, WikiViewFomDialogActivity::class.java)
                // Only the place name is passed under this key; the stored coordinates are not
                // sent.
                intent.putExtra("STREET_VIEWER_WIKI_KEY", model.placeName)
                mContext.startActivity(intent)
                 dismissIt()
            }
            R.id.tvDismiss -> {
                dismissIt()
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature and animation are set before super.onCreate and setContentView,
        // because requestFeature must come before content is added.
        this.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window!!.setWindowAnimations(R.style.CustomDialogAnimation)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_street_view)
        findViewById<TextView>(ViewIds.tvFooter).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvDismiss).setOnClickListener(this)
        initViews()
    }

    /**
     * Inner class so its callbacks can use the dialog's findViewById: the progress bar is shown
     * when each page starts and hidden when it finishes.
     */
    inner class ProgressWebClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favIcon: Bitmap?) {
            super.onPageStarted(view, url, favIcon)
            findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
         }

    }

}

/*
 * Shows the privacy-policy page in a WebView and closes when the done button is pressed. onCreate
 * first applies the WebView settings, then attaches PolicyWebViewClient, loads the address held in
 * the privacy_policy string resource and wires the button. The button's click goes through onClick
 * to onBackPressed.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R

class PrivacyActivity : AppCompatActivity() ,View.OnClickListener{



    /**
     * Nullable but set once in onCreate, and every later use force-unwraps it, so activity_privacy
     * must contain a view with this id.
     */
    private var webView: WebView? = null
    private var doneBtn:Button?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        webView = findViewById(R.id.webView)

        try {
            webView!!.getSettings()!!.setJavaScriptEnabled(true)
            webView!!.setPadding(0, 0, 0, 0)
            // Overview mode with a wide viewport scales the page to the screen width instead of
            // showing it at desktop size.
            webView!!.getSettings()!!.setLoadWithOverviewMode(true)
            webView!!.getSettings()!!.setUseWideViewPort(true)
            webView!!.getSettings()!!.setLoadsImagesAutomatically(true)
            webView!!.getSettings()!!.setJavaScriptCanOpenWindowsAutomatically(true)
            webView!!.getSettings()!!.setDomStorageEnabled(true)

        }
       catch (e:Exception){

       }
        // The client is set before loadUrl so that links followed in the page stay inside this
        // WebView.
        webView!!.setWebViewClient(PolicyWebViewClient())
        try {
            webView!!.loadUrl(getString(R.string.privacy_policy))
        }
        catch (e:Exception){

        }
        doneBtn=findViewById(R.id.doneBtn)
        doneBtn!!.setOnClickListener(this)
    }



    /**
     * Both callbacks only call the base class, so setting a client is what keeps navigation in the
     * view.
     */
    inner class PolicyWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

        }
    }

    override fun onClick(v: View) {
        // Done leaves through onBackPressed, back to whatever screen opened this one.
        if(v.getId()==R.id.doneBtn){
            onBackPressed()
        }
    }
}

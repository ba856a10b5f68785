/*
 * Shows the Wikipedia article named by the STREET_VIEWER_WIKI_KEY intent extra, with that name as
 * the header and a progress bar while pages load. onCreate inflates the layout, then initViews
 * binds the views, enables JavaScript, attaches WikiWebViewClient and loads the article. Without
 * the extra, nothing is loaded.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R

class WikiViewFomDialogActivity : AppCompatActivity() {


    private lateinit var webView: WebView

    private lateinit var headerTv:TextView

    private var nameReceived:String?=null
    private lateinit var progressBar:ProgressBar



    @SuppressLint("SetJavaScriptEnabled")
    private fun initViews() {
        headerTv=findViewById(R.id.headerTv)
        webView = findViewById(R.id.webView)
        progressBar=findViewById(R.id.progressBar)

        webView.getSettings().setJavaScriptEnabled(true)
        webView.setWebViewClient(WikiWebViewClient())

        nameReceived=intent.getStringExtra("STREET_VIEWER_WIKI_KEY")
        if(nameReceived!=null){
            try {
                headerTv.setText(nameReceived)
                // Uri.encode escapes spaces and symbols in the name, so "New York" becomes
                // New%20York in the article path.
                webView.loadUrl("https://en.wikipedia.org/wiki/" + Uri.encode(nameReceived))
            }
            catch (e:Exception){

            }
        }


    }


    /**
     * These callbacks use progressBar, which is lateinit, so initViews must bind it before
     * loadUrl. Each page start shows the bar and each finish hides it, including pages reached
     * through links inside the view.
     */
    inner class WikiWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar.visibility= View.VISIBLE

        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            progressBar.visibility= View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wiki_view)
        initViews()
    }


}

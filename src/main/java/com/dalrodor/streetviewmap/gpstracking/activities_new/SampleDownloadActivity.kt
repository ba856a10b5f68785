/*
 * Inflates the activity_sample_download layout on create, then calls an initViews method whose
 * body is empty.
 */
package com.dalrodor.streetviewmap.gpstracking.activities_new

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R

class SampleDownloadActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_download)
        initViews()
    }

    private fun initViews(){

    }
}

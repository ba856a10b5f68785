/*
 * A plain screen that only inflates activity_searched_street_view and holds no state or input
 * handling of its own.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalrodor.streetviewmap.gpstracking.pro.R

class SearchedStreetViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_searched_street_view)
    }
}

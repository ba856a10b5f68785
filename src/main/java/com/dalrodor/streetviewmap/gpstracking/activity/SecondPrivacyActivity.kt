/*
 * First-run consent screen that leads to MainLatestActivity and stores a Mapbox access token.
 * onCreate reads the FirstRunNew flag from the "Preference" store and, on later launches, goes
 * straight to the main screen. On the first run, the checkbox enables or disables the done button.
 * Pressing done saves a token chosen by getKey from the shared AdManager counter, advances that
 * counter in Firebase through updateCounter, clears the flag and opens the main screen. Tapping
 * the policy text opens PrivacyActivity on top of this screen.
 */
package com.dalrodor.streetviewmap.gpstracking.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.dalrodor.streetviewmap.gpstracking.activities_new.MainLatestActivity
import ads.core.helper.AdManager
import com.dalrodor.streetviewmap.gpstracking.pro.R
import com.dalrodor.streetviewmap.gpstracking.utils.AppConstants
import kotlin.random.Random

class SecondPrivacyActivity : AppCompatActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    private var doneBtn: Button? = null
    private var checkBox: CheckBox? = null

    private var myIsChecked = false

    private var sharedPreferences: SharedPreferences? = null
    private var isFirstTime: Boolean = false


    /**
     * Pool of the ten AdManager tokens, filled by fillList in onCreate; getKey draws from it only
     * when the counter matches none of the fixed cases.
     */
    private var listOfKeys = ArrayList<String>()

    private fun fillList() {
        listOfKeys.add(AdManager.mapbox_token_1)
        listOfKeys.add(AdManager.mapbox_token_2)
        listOfKeys.add(AdManager.mapbox_token_3)
        listOfKeys.add(AdManager.mapbox_token_4)
        listOfKeys.add(AdManager.mapbox_token_5)
        listOfKeys.add(AdManager.mapbox_token_6)
        listOfKeys.add(AdManager.mapbox_token_7)
        listOfKeys.add(AdManager.mapbox_token_8)
        listOfKeys.add(AdManager.mapbox_token_9)
        listOfKeys.add(AdManager.mapbox_token_10)
    }

    // Picks the Mapbox token matching the shared counter, or a random one when the counter is out of range
    private fun getKey(): String {
        var tempKey: String
        Log.d("MYTOKENNEW: ", " Key Counter Before " + AdManager.current_counter)
        // The counter is a Double, so only the exact values 1.0 to 10.0 select a fixed token. For
        // example, 3.0 gives token 3, while 0.0, 11.0 or 2.5 fall to the random branch.
        if (AdManager.current_counter == 1.0) {
            tempKey = AdManager.mapbox_token_1
        } else if (AdManager.current_counter == 2.0) {
            tempKey = AdManager.mapbox_token_2
        } else if (AdManager.current_counter == 3.0) {
            tempKey = AdManager.mapbox_token_3
        } else if (AdManager.current_counter == 4.0) {
            tempKey = AdManager.mapbox_token_4
        } else if (AdManager.current_counter == 5.0) {
            tempKey = AdManager.mapbox_token_5
        } else if (AdManager.current_counter == 6.0) {
            tempKey = AdManager.mapbox_token_6
        } else if (AdManager.current_counter == 7.0) {
            tempKey = AdManager.mapbox_token_7
        } else if (AdManager.current_counter == 8.0) {
            tempKey = AdManager.mapbox_token_8
        } else if (AdManager.current_counter == 9.0) {
            tempKey = AdManager.mapbox_token_9
        } else if (AdManager.current_counter == 10.0) {
            tempKey = AdManager.mapbox_token_10
        } else {
            // With ten entries, nextInt(size) yields an index from 0 to 9, picking evenly among
            // the tokens.
            tempKey = listOfKeys.get(Random.nextInt(listOfKeys.size))
            Log.d("MYTOKENNEW: ", " Key Random " + tempKey)
        }
        Log.d("MYTOKENNEW: ", " Key Given " + tempKey)

        return tempKey
    }

    /**
     * finishAffinity also closes the activities below this one in the task, so pressing back here
     * leaves the app instead of returning to an earlier screen.
     */
    override fun onBackPressed() {
        finish()
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second_privacy)
        // Firebase is set up here so that updateCounter can reach FirebaseDatabase when done is
        // pressed.
        FirebaseApp.initializeApp(this)
        fillList()
        checkBox = findViewById(R.id.checkbox)
        checkBox!!.setOnCheckedChangeListener(this)
        doneBtn = findViewById(R.id.doneBtn)
        doneBtn!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tvPolicy).setOnClickListener(this)
        sharedPreferences = getSharedPreferences("Preference", MODE_PRIVATE)

        isFirstTime = sharedPreferences!!.getBoolean("FirstRunNew", true)

        // The flag is cleared only by the done button, so after one confirmation every later
        // launch skips this screen.
        if (isFirstTime == false) {
            val intent = Intent(this, MainLatestActivity::class.java)
            startActivity(intent)
            finish()
        }
    }


    /**
     * The done button's enabled state follows the checkbox, so consent has to be ticked before a
     * token can be saved.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        if (isChecked) {
            myIsChecked = true
            doneBtn!!.isEnabled = true
        } else {
            myIsChecked = false
            doneBtn!!.isEnabled = false
        }
    }

    override fun onClick(v: View) {


        when (v.id) {
            R.id.doneBtn -> {
                // getKey runs before updateCounter, so the stored token matches the counter value
                // before this press. For example, with a counter of 4.0, token 4 is saved and the
                // counter then becomes 5.0.
                val myPreff = getSharedPreferences("MAPBOX_KEY_PREFS", MODE_PRIVATE)
                myPreff.edit().putString(AppConstants.MAPBOX_KEY_USING, getKey()).apply()

                updateCounter()
                sharedPreferences!!.edit()
                    .putBoolean("FirstRunNew", false).apply()
                val intent1 = Intent(this, MainLatestActivity::class.java)
                startActivity(intent1)
                finish()
            }
            R.id.tvPolicy -> {
                val intent = Intent(this, PrivacyActivity::class.java)
                startActivity(intent)
            }

        }

    }

    /**
     * Advances the counter only while AdManager.haveGotSnapshot is set, cycling through 1 to 10:
     * 10.0 wraps to 1.0 and 4.0 becomes 5.0. The flag is cleared straight away, so a second press
     * does nothing until the flag is set again. The new value is then written to the
     * current_counter node under StreetViewPro.
     */
    fun updateCounter() {
        val mDatabaseRef = FirebaseDatabase.getInstance().getReference("Reference")
        if (AdManager.haveGotSnapshot) {
            if (AdManager.current_counter == 10.0) {
                AdManager.current_counter = 1.0
            } else {
                AdManager.current_counter = AdManager.current_counter + 1
            }
            Log.d("MYTOKENNEW: ", " Counter Updated " + AdManager.current_counter)
            AdManager.haveGotSnapshot = false
            mDatabaseRef.child("StreetViewPro").child("-ME2REVdN3NBnMrqLJ-b").child("current_counter")
                .setValue(AdManager.current_counter)
        }
    }

}

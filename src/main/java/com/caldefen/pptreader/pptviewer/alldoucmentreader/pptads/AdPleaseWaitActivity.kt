package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptads

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.MyApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdPleaseWaitActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_please_wait1)


        // The wait and the ad call run in lifecycleScope, so they are cancelled if this activity
        // is destroyed before they finish.
        lifecycleScope.launch {
            // Keeps this waiting layout on screen for 1000 ms before the interstitial is
            // requested.
            delay(1000)
            MyApplication.hShowInterstitial(this@AdPleaseWaitActivity);
            // Closes this screen once the show call has returned.
            finish()
        }
    }
    // disabled back button
    override fun onBackPressed() {
    }
}

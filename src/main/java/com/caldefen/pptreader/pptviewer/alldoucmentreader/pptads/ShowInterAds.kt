package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptads

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.MyApplication
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.AppState
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.PremiumActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.PermissionUtils
import timber.log.Timber

object ShowInterAds {
    /**
     * Shows an interstitial when MyApplication reports one is available for this activity.
     * Otherwise it acts on the premium state returned by hCheckForPremiumAcknowledgement.
     */
    fun showInterstial(activity: Activity) {
        if (MyApplication.hIsInterstitialAvailable(activity)) {
            MyApplication.hShowInterstitial(activity);
            }
        else {
            val hPremiumState = MyApplication.hCheckForPremiumAcknowledgement()
            when (hPremiumState) {
                // H_LOCK_APP is only logged here. Nothing in this method locks the app.
                AppState.H_LOCK_APP -> Timber.d("Lock App")
                AppState.H_SHOW_DIALOG -> {
                    Timber.d("Show Dialog")
                    // Throws ClassCastException unless the caller is an AppCompatActivity.
                    // The callback opens the premium screen only when the user confirms.
                    PermissionUtils.hShowPremiumDialog((activity as AppCompatActivity).supportFragmentManager) {
                        // PremiumActivity is started from the same activity that was passed in, so
                        // it opens on top of the caller.
                        activity.startActivity(Intent(activity, PremiumActivity::class.java))

                    }
                }

                else -> {
                    // H_NONE, and any value not matched above, only writes a log line.
                    Timber.d("Do NOting")}
            }
        }
    }

}

/*
 * Stand-in for the ad module com.hashim.hadmanager.adsmodule (the app maker's own ad library, not served).
 * Ads are a service: this stand-in never loads an ad. Only a test's own call to hMakeInterstitialAvailable()
 * gives it an interstitial to show; showing it calls the callbacks as the module would.
 */
package com.hashim.hadmanager.adsmodule

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.hashim.hadmanager.adsmodule.callbacks.InterCallbacks
import com.hashim.hadmanager.adsmodule.types.AdsType

object AdManager {
    private var isPremium = false
    private var interstitialReady = false
    private var interCallbacks: InterCallbacks? = null

    fun hInitializeAds(context: Context, isPremium: Boolean) {
        this.isPremium = isPremium
    }

    /** No ad network here: nothing loads. */
    fun hLoadInterstitial(activity: Activity) {
    }

    fun hSetInterCallbacks(callbacks: InterCallbacks) {
        interCallbacks = callbacks
    }

    fun hIsInterstitialAvailable(activity: Activity): Boolean = interstitialReady && !isPremium

    fun hShowInterstitial(activity: Activity) {
        if (!hIsInterstitialAvailable(activity)) {
            interCallbacks?.hOnAdFailedToShowFullContent(AdsType.INTERSTITIAL, Error(1, "Ad not ready"))
            return
        }
        interstitialReady = false
        interCallbacks?.hOnAddShowed(AdsType.INTERSTITIAL)
        interCallbacks?.hOnAddDismissed(AdsType.INTERSTITIAL)
    }

    /** No ad network here: the banner slot stays empty. */
    fun hShowBanner(container: FrameLayout) {
    }

    /** For tests only: an interstitial that has loaded. */
    fun hMakeInterstitialAvailable() {
        interstitialReady = true
        interCallbacks?.hOnAddLoaded(AdsType.INTERSTITIAL)
    }
}

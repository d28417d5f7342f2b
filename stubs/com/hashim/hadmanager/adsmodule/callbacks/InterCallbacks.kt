/* Stand-in for the ad module's interstitial callbacks (see AdManager.kt). */
package com.hashim.hadmanager.adsmodule.callbacks

import android.app.Activity
import com.hashim.hadmanager.adsmodule.Error
import com.hashim.hadmanager.adsmodule.types.AdsType

interface InterCallbacks {
    fun hOnAddShowed(hAdType: AdsType)
    fun hOnAddDismissed(hAdType: AdsType)
    fun hOnAdFailedToShowFullContent(hAdType: AdsType, hError: Error)
    fun hOnAddLoaded(hAdType: AdsType)
    fun hOnAdFailedToLoad(hAdType: AdsType, hError: Error, hActivity: Activity?)
}

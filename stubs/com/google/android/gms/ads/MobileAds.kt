/*
 * Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads). Ads are a service and are not rebuilt here:
 * initialising loads nothing and reports completion at once; no ad ever loads.
 */
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun interface OnInitializationCompleteListener {
        /**
         * Takes no InitializationStatus argument, unlike the library's listener.
         */
        fun onInitializationComplete()
    }

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete()
    }
}

/* Stand-in for the ad module's ad types (see AdManager.kt). */
package com.hashim.hadmanager.adsmodule.types

enum class AdsType {
    INTERSTITIAL, BANNER, NATIVE
}

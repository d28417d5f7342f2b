/*
 * Sets up the process once at start: it loads the extra dex files before anything else, then opens
 * the database, publishes the instance for static access, reads the stored premium flag and starts
 * the ad module with that flag. The companion object gives screens static access to the app
 * instance, the ad calls and the premium-state check. Anything that reads instance must run after
 * onCreate has set it.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.FrameLayout

import androidx.multidex.MultiDex

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.AppState
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.BillingClientLifecycle
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumStates
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt

import com.hashim.hadmanager.adsmodule.AdManager
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication() {
    val context: MyApplication
        get() = instance

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Must run here, before onCreate, so classes stored in secondary dex files can load.
        MultiDex.install(this)

    }

    override fun onCreate() {
        super.onCreate()
        hInitTimber()
        DbHelper.initialize(this)
        // instance is set only after DbHelper.initialize returns, so code run inside that call
        // cannot read it yet.
        instance = this
        // The stored premium flag is read before ad setup so ads start with the saved state.
        isPremium = SharedPrefrencePpt(this).isPremium
        AdManager.hInitializeAds(this,isPremium)
    }


    /**
     * Every call returns the same process-wide BillingClientLifecycle, which is built on the first
     * call.
     */
    fun hGetBillingClient(): BillingClientLifecycle {
        return BillingClientLifecycle.getInstance(this)
    }

    private fun hInitTimber() {
    }

    companion object {

        @JvmStatic
        lateinit var instance: MyApplication
        /**
         * Starts false and is changed only in onCreate and setIsPremium. setIsPremium updates only
         * this field, because AdManager received the value once, in onCreate.
         */
        private var isPremium = false
        var showPdfInter = true

        fun setIsPremium(premium: Boolean) {
            isPremium = premium
        }


        const val hTag = "hashimTimberTags %s"

        /**
         * These ad helpers only forward to AdManager, passing on the caller's activity or
         * container.
         */
        fun hIsInterstitialAvailable(activity: Activity) = AdManager.hIsInterstitialAvailable(activity)

        fun hShowInterstitial(activity: Activity) = AdManager.hShowInterstitial(activity)

        fun showBanner(container: FrameLayout) = AdManager.hShowBanner(container)

        /**
         * Reads instance, so calling this before onCreate throws
         * UninitializedPropertyAccessException. Only H_DAY2 and H_DAY3 escalate; every other state
         * maps to H_NONE.
         */
        fun hCheckForPremiumAcknowledgement(): AppState {
            val sharedPreference = SharedPrefrencePpt(instance.applicationContext)
            val days = sharedPreference.hGetPremiumStates()
            return when (days) {
                PremiumStates.H_DAY2 -> AppState.H_SHOW_DIALOG
                PremiumStates.H_DAY3 -> AppState.H_LOCK_APP
                else -> AppState.H_NONE
            }
        }
    }
}

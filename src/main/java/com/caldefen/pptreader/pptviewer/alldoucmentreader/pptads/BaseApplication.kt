package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptads

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.AppState
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.BillingClientLifecycle
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumStates
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt

import com.hashim.hadmanager.adsmodule.AdManager
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class BaseApplication : Application() {
    val context: BaseApplication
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
        instance = this
        // The stored premium flag is read before ad setup so ads start with the saved state.
        isPremium = SharedPrefrencePpt(this).isPremium
        AdManager.hInitializeAds(this,isPremium)
    }


    fun hGetBillingClient(): BillingClientLifecycle {
        return BillingClientLifecycle.getInstance(this)
    }

    private fun hInitTimber() {
    }

    companion object {

        @JvmStatic
        lateinit var instance: BaseApplication
        private var isPremium = false

        fun setIsPremium(premium: Boolean) {
            isPremium = premium
        }


        const val hTag = "hashimTimberTags %s"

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

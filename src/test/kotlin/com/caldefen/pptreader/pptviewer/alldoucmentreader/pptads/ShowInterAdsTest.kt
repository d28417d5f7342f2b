/*
 * Checks what ShowInterAds.showInterstial does on a bare AppCompatActivity for a given stored
 * premium state. Each test saves a PremiumStates value through SharedPrefrencePpt, calls the
 * method, then drains the main looper so that posted dialogs and fragment transactions have run
 * before the fragment manager or started activities are inspected. When AdManager has an
 * interstitial available, the ad is expected to show and no PremiumDialog appears. Without an ad,
 * only H_DAY2 yields the dialog, whose confirm button opens PremiumActivity.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptads

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumDialog
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumStates
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.PremiumActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import com.hashim.hadmanager.adsmodule.AdManager
import com.hashim.hadmanager.adsmodule.Error
import com.hashim.hadmanager.adsmodule.callbacks.InterCallbacks
import com.hashim.hadmanager.adsmodule.types.AdsType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShowInterAdsTest {

    // any screen of the app that calls ShowInterAds
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * The state is saved before the call so the call sees it. Idling afterwards lets fragment
     * commits and other posted work finish.
     */
    private fun showInterstitialOn(state: PremiumStates) {
        SharedPrefrencePpt(activity).hSavePremiumState(state)
        ShowInterAds.showInterstial(activity)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * singleOrNull returns null both when no PremiumDialog is attached and when more than one is.
     * A duplicate dialog therefore also fails the !! in the dialog test.
     */
    private fun premiumDialog() = activity.supportFragmentManager.fragments.filterIsInstance<PremiumDialog>().singleOrNull()

    @Test
    fun readyInterstitialIsShown() {
        val shown = mutableListOf<AdsType>()
        // The callback records only shown ad types, so the assertion below requires exactly one
        // INTERSTITIAL show report.
        AdManager.hSetInterCallbacks(object : InterCallbacks {
            override fun hOnAddShowed(hAdType: AdsType) { shown.add(hAdType) }
            override fun hOnAddDismissed(hAdType: AdsType) {}
            override fun hOnAdFailedToShowFullContent(hAdType: AdsType, hError: Error) {}
            override fun hOnAddLoaded(hAdType: AdsType) {}
            override fun hOnAdFailedToLoad(hAdType: AdsType, hError: Error, hActivity: Activity?) {}
        })
        AdManager.hMakeInterstitialAvailable()

        showInterstitialOn(PremiumStates.H_DAY2)
        assertEquals(listOf(AdsType.INTERSTITIAL), shown)
        assertNull(premiumDialog())
    }

    @Test
    fun withoutAnAdDayTwoShowsThePremiumDialogThatOpensThePremiumScreen() {
        showInterstitialOn(PremiumStates.H_DAY2)
        premiumDialog()!!.hPremiumDialogBinding.hConfirmB.performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutAnAdOtherDaysShowNothing() {
        // All three states run against the same activity. The final assertions therefore prove
        // that none of them added a fragment or started an activity.
        for (state in listOf(PremiumStates.H_DAY1, PremiumStates.H_DAY3, PremiumStates.H_NONE)) {
            showInterstitialOn(state)
        }
        assertNull(premiumDialog())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}

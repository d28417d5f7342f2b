/*
 * Tests the view-based premium screen. It checks which plan card is selected, which SKU the
 * subscribe button hands to BillingClient, and where closing and continuing lead. It also checks
 * how a stored purchase and premium day state drive what the screen shows. Purchases are written
 * through SharedPrefrencePpt before the activity starts, since the screen reads them at launch.
 * The last two tests go through the real splash, so the premium screen gets the intent the splash
 * builds; they close its premium panel after a purchase of a given age and look for a
 * PremiumDialog.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.grantStorage
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumDialog
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.purchaseJson
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.touch
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.splash.PptSplash
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.splash.updateServerAnswers
import com.caldefen.pptreader.pptviewer.alldoucmentreader.waitFor
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumStates
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.MainActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityPremiumTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun freshViewModelFactory() {
        // the view model factory keeps the first Application it is given; Robolectric makes one for each test
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * A null intent starts the activity without the "fromMain" extra, which is how the first close
     * test treats a start from the splash.
     */
    private fun start(intent: Intent? = null): ActivityPremium = Robolectric.buildActivity(ActivityPremium::class.java, intent).setup().get()

    @Test
    fun plansSelectSubscribeLaunchesBillingAndContinuingOpensHome() {
        val premium = start()
        val cards = mapOf(R.id.silver to R.id.tickSilver, R.id.diamond to R.id.tickDiamond, R.id.platinum to R.id.tickPlatinum)
        // Layout params hold pixels, so the expected dp values are scaled by density and truncated
        // with toInt as well. At density 3 the chosen card is 360 x 450 px and the others 330 x
        // 420 px.
        val dp = context.resources.displayMetrics.density
        // the chosen card is 120 x 150 dp with its tick, the others 110 x 140 dp without
        fun assertChosen(card: Int) = cards.forEach { (id, tick) ->
            val params = premium.findViewById<View>(id).layoutParams
            val chosen = id == card
            assertEquals(if (chosen) (120 * dp).toInt() else (110 * dp).toInt(), params.width)
            assertEquals(if (chosen) (150 * dp).toInt() else (140 * dp).toInt(), params.height)
            assertEquals(if (chosen) View.VISIBLE else View.GONE, premium.findViewById<View>(tick).visibility)
        }
        fun subscribe(): String {
            premium.findViewById<View>(R.id.btnSubscribe).performClick()
            // Each subscribe appends the SKU it launched, so the last entry is the one this click
            // sent.
            return BillingClient.launchedSkus.last()
        }
        assertEquals(View.VISIBLE, premium.findViewById<View>(R.id.hNonPremiumCL).visibility)
        // Diamond starts selected, so subscribing without choosing sends the six-month SKU; silver
        // maps to one month and platinum to one year.
        assertChosen(R.id.diamond)
        assertEquals("sixmonth_sub", subscribe())
        premium.findViewById<View>(R.id.silver).performClick()
        assertChosen(R.id.silver)
        assertEquals("onemonth_sub", subscribe())
        premium.findViewById<View>(R.id.platinum).performClick()
        assertChosen(R.id.platinum)
        assertEquals("oneyear_sub", subscribe())

        // Continuing with ads both finishes this screen and starts home.
        premium.findViewById<View>(R.id.tvContinueWithAds).performClick()
        assertTrue(premium.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(premium).nextStartedActivity.component!!.className)
    }

    @Test
    fun closingReturnsHomeOrToTheScreenItWasOpenedFrom() {
        val fromSplash = start()
        fromSplash.findViewById<View>(R.id.endimage).performClick()
        assertTrue(fromSplash.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(fromSplash).nextStartedActivity.component!!.className)

        val fromHome = start(Intent(context, ActivityPremium::class.java).putExtra("fromMain", true))
        // The same close button has two outcomes. Without "fromMain" it starts MainActivity; with
        // it the activity only finishes and starts nothing.
        fromHome.findViewById<View>(R.id.endimage).performClick()
        assertTrue(fromHome.isFinishing)
        assertNull(shadowOf(fromHome).nextStartedActivity)
    }

    @Test
    fun anUnacknowledgedPurchaseOlderThanThreeDaysEndsPremium() {
        val prefs = SharedPrefrencePpt(context)
        // 4 * 24 * 3,600,000 = 345,600,000 ms, one day past the three days the test name gives.
        val fourDaysAgo = System.currentTimeMillis() - 4 * 24 * 3_600_000L
        // trimMargin strips the bar from the second line and joins the two lines with a newline,
        // which JSON accepts as whitespace. acknowledged is false, so this purchase counts as
        // unacknowledged.
        prefs.hSavePurchaseData("""{"acknowledged":false,"autoRenewing":true,"orderId":"GPA.1","packageName":"${context.packageName}",
            |"productId":"sixmonth_sub","purchaseState":0,"purchaseTime":$fourDaysAgo,"purchaseToken":"t","quantity":1}""".trimMargin())
        prefs.hSavePremiumState(PremiumStates.H_DAY3)

        val premium = start()
        // The main looper is advanced two seconds so the screen's posted and delayed work has run
        // before the days counter and the premium flag are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("00", premium.findViewById<TextView>(R.id.hDaysTv).text.toString())
        // A fresh SharedPrefrencePpt reads what is stored, so this shows the change was saved and
        // not only held by the screen.
        assertFalse(SharedPrefrencePpt(context).isPremium)
    }

    /** Bought so many hours ago (stored as a purchase is, on day 1), then the app started: its premium screen, closed from the premium panel. */
    private fun closeThePremiumPanelAfterBuying(hoursAgo: Long): ActivityPremium {
        val prefs = SharedPrefrencePpt(context)
        // The purchase time is moved back by whole hours: 0 keeps it in day one, and 36 puts it a
        // day and a half back, into day two.
        prefs.hSavePurchaseData(purchaseJson("sixmonth_sub", System.currentTimeMillis() - Duration.ofHours(hoursAgo).toMillis()))
        prefs.hSavePremiumState(PremiumStates.H_DAY1)
        grantStorage()
        // Storage is granted and the update check fails as offline, the path on which the splash
        // goes on to the premium screen.
        updateServerAnswers(null)
        val splash = Robolectric.buildActivity(PptSplash::class.java).setup().get()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        // Built from the intent the splash started, so the premium screen gets exactly the extras
        // the splash set.
        val premium = Robolectric.buildActivity(ActivityPremium::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, premium.findViewById<View>(R.id.hPremiumCL).visibility)
        premium.findViewById<View>(R.id.hCloseIv).touch()
        assertTrue(premium.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(premium).nextStartedActivity.component!!.className)
        return premium
    }

    /**
     * singleOrNull gives null when no PremiumDialog is attached, and also when more than one is.
     */
    private fun ActivityPremium.premiumDialog() = supportFragmentManager.fragments.filterIsInstance<PremiumDialog>().singleOrNull()

    @Test
    fun onDayOneThePremiumPanelClosesToHome() {
        assertNull(closeThePremiumPanelAfterBuying(0).premiumDialog())
    }

    @Test
    fun onDayTwoClosingThePremiumPanelShowsThePremiumDialog() {
        // Both bangs fail the test if no dialog fragment is attached or it holds no dialog.
        assertTrue(closeThePremiumPanelAfterBuying(36).premiumDialog()!!.dialog!!.isShowing)
    }
}

/*
 * Tests the Compose premium screen by finding its nodes through their visible text. Each test
 * launches the screen with ActivityScenario, and the empty compose rule attaches to whatever is
 * running. The tests cover the plan choices and the SKU sent to BillingClient, the date, type and
 * countdown of a stored day-one purchase, and purchases delivered through BillingClient, which
 * must be stored once and start day one. State written to SharedPrefrencePpt before launch is what
 * the screen reads. State read after the scenario closes is what the screen saved.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumStates
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.purchaseJson
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// a phone's screen: the whole premium screen fits, and the side plan cards lie where they are drawn
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PremiumActivityTest {

    /**
     * An empty rule starts no activity itself; it finds the composition of the PremiumActivity
     * each test launches.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun freshViewModelFactory() {
        // the view model factory keeps the first Application it is given; Robolectric makes one for each test
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    private fun subscribeFor(plan: String?): String {
        // A null plan taps nothing and keeps the current choice, and the subscribe tap then sends
        // that plan's SKU.
        plan?.let { composeRule.onNodeWithText(it).performClick() }
        composeRule.onNodeWithText("Subscribe Now").performClick()
        return BillingClient.launchedSkus.last()
    }

    @Test
    fun plansStartOnSixMonthsAndSubscribingLeavesPremiumOffWhenUnpaid() {
        ActivityScenario.launch(PremiumActivity::class.java).use {
            composeRule.onNodeWithText("6 Month").assertExists()
            // Order matters: this first call relies on six months being preselected, and each
            // later call on the plan it taps.
            assertEquals("sixmonth_sub", subscribeFor(null))
            assertEquals("oneyear_sub", subscribeFor("1 Year"))
            assertEquals("onemonth_sub", subscribeFor("1 Month"))
        }
        val prefs = SharedPrefrencePpt(context)
        // Launching the billing flow alone stores nothing, so after the screen closes premium is
        // still off and the state is still H_NONE.
        assertFalse(prefs.isPremium)
        assertEquals(PremiumStates.H_NONE, prefs.hGetPremiumStates())
    }

    @Test
    fun dayOnePurchaseShowsItsDetailsAndRemainingTime() {
        val purchaseTime = System.currentTimeMillis() - Duration.ofMinutes(150).toMillis()
        val prefs = SharedPrefrencePpt(context)
        prefs.hSavePurchaseData(purchaseJson("sixmonth_sub", purchaseTime))
        prefs.hSavePremiumState(PremiumStates.H_DAY1)

        ActivityScenario.launch(PremiumActivity::class.java).use {
            // Formatted with the default locale and the pattern of the expected text, so the check
            // holds in whatever locale the test runs.
            val date = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(purchaseTime)
            composeRule.onNodeWithText("PURCHASE DATE : $date").assertExists()
            composeRule.onNodeWithText("SUBSCRIPTION TYPE : Six Months").assertExists()
            composeRule.onNodeWithText("Subscribe Now").assertDoesNotExist()

            // the countdown comes a second after the screen opens: 21 h 29 min are left of the first day
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // 24 h - 2 h 30 min = 21 h 30 min, and the extra second takes it just under that, so
            // the hours read 21 and the minutes 29.
            composeRule.onNodeWithText("21").assertExists()
            composeRule.onNodeWithText("29").assertExists()
        }
    }

    @Test
    fun purchaseFromPlayIsStoredOnceAndStartsDayOne() {
        ActivityScenario.launch(PremiumActivity::class.java).use {
            BillingClient.addTestPurchase(purchaseJson("sixmonth_sub", System.currentTimeMillis()))
            // Idling after each purchase lets it be handled before the next one arrives, so the
            // order of delivery is fixed.
            shadowOf(Looper.getMainLooper()).idle()
            BillingClient.addTestPurchase(purchaseJson("oneyear_sub", System.currentTimeMillis()))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val prefs = SharedPrefrencePpt(context)
        // The first purchase stays stored and the later one-year purchase does not replace it,
        // while premium turns on at day one.
        assertEquals("sixmonth_sub", prefs.hGetPurchaseData(Gson())!!.productId)
        assertTrue(prefs.isPremium)
        assertEquals(PremiumStates.H_DAY1, prefs.hGetPremiumStates())
    }
}

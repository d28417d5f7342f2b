/*
 * Tests how PremiumViewModel turns a stored purchase JSON into a PremiumStates value, a premium
 * flag and an expiration date. It also tests how MyApplication.hCheckForPremiumAcknowledgement
 * maps those states to an AppState. openedWith saves the purchase in SharedPrefrencePpt before
 * building the view model and calling hGetPremiumViewData, so each view model reads the purchase
 * saved just before it. Unacknowledged purchases are aged in hours, and acknowledged ones are
 * checked against calendar months.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling

import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.alldoucmentreader.MyApplication
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A purchase as Play sends it. */
fun purchaseJson(productId: String, purchaseTime: Long, acknowledged: Boolean = false) =
    """{"acknowledged":$acknowledged,"autoRenewing":true,"orderId":"GPA.1","packageName":"com.caldefen.pptreader.pptviewer",
      |"productId":"$productId","purchaseState":0,"purchaseTime":$purchaseTime,"purchaseToken":"t","quantity":1}""".trimMargin()

@RunWith(RobolectricTestRunner::class)
class PremiumViewModelTest {

    private val application: MyApplication = ApplicationProvider.getApplicationContext()
    // prefs uses the same application context the view model is given, so it sees the state and
    // flag the view model writes.
    private val prefs = SharedPrefrencePpt(application)

    // as the premium screen does when it opens on a stored purchase
    private fun openedWith(purchase: String): PremiumViewModel {
        prefs.hSavePurchaseData(purchase)
        return PremiumViewModel(application).apply { hGetPremiumViewData() }
    }

    @Test
    fun unacknowledgedPurchaseGivesOneStepADayThenEndsPremium() {
        val now = System.currentTimeMillis()
        // Ages of 12, 36 and 60 hours fall in the first, second and third 24-hour day after
        // purchase, for example 36 / 24 = 1.5, the second day. Each is expected to give the
        // matching state, stored in prefs too, with premium still on.
        for ((hoursAgo, state) in listOf(12L to PremiumStates.H_DAY1, 36L to PremiumStates.H_DAY2, 60L to PremiumStates.H_DAY3)) {
            val viewModel = openedWith(purchaseJson("sixmonth_sub", now - Duration.ofHours(hoursAgo).toMillis()))
            assertEquals(state, viewModel.hGetPremiumState())
            assertEquals(state, prefs.hGetPremiumStates())
            assertTrue(prefs.isPremium)
        }

        // At 80 hours, past three whole days, the state becomes H_DAY4, premium turns off and no
        // expiration date is reported.
        val viewModel = openedWith(purchaseJson("sixmonth_sub", now - Duration.ofHours(80).toMillis()))
        assertEquals(PremiumStates.H_DAY4, viewModel.hGetPremiumState())
        assertFalse(prefs.isPremium)
        assertNull(viewModel.hGetPremiumViewData()!!.hExpirationDate)
    }

    @Test
    fun acknowledgedPurchaseEndsAfterItsProductsMonths() {
        // A fixed purchase time keeps the expected date stable. The end is built by adding
        // calendar months, so months of different lengths are measured as the view model must
        // measure them, not as a fixed number of days.
        val purchaseTime = 1_700_000_000_000
        for ((productId, months) in listOf("onemonth_sub" to 1, "sixmonth_sub" to 6, "oneyear_sub" to 12)) {
            val viewData = openedWith(purchaseJson(productId, purchaseTime, acknowledged = true)).hGetPremiumViewData()!!
            val end = Calendar.getInstance().apply { timeInMillis = purchaseTime; add(Calendar.MONTH, months) }
            assertEquals(end.time, viewData.hExpirationDate!!.endDate)
        }
    }

    @Test
    fun acknowledgementCheckNagsOnDayTwoAndLocksOnDayThree() {
        // Only H_DAY2 asks for a dialog and only H_DAY3 locks the app. H_DAY1 and H_DAY4 both map
        // to H_NONE.
        for ((state, appState) in listOf(PremiumStates.H_DAY1 to AppState.H_NONE, PremiumStates.H_DAY2 to AppState.H_SHOW_DIALOG,
                PremiumStates.H_DAY3 to AppState.H_LOCK_APP, PremiumStates.H_DAY4 to AppState.H_NONE)) {
            prefs.hSavePremiumState(state)
            assertEquals(appState, MyApplication.hCheckForPremiumAcknowledgement())
        }
    }
}

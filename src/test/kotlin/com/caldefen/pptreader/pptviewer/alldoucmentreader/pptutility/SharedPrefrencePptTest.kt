/*
 * Tests SharedPrefrencePpt against Robolectric's shared preferences. It covers the defaults, the
 * premium state saved through hSavePremiumState, purchase JSON that turns premium on and is parsed
 * back with Gson, and the saved position. Every read uses a new instance, so the values must come
 * from storage rather than from the object that wrote them.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumStates
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPrefrencePptTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun defaultsBeforeAnythingIsSaved() {
        val prefs = SharedPrefrencePpt(context)
        assertFalse(prefs.isPremium)
        assertEquals(PremiumStates.H_NONE, prefs.hGetPremiumStates())
        assertNull(prefs.hGetPurchaseData(Gson()))
        // Position defaults to 3 when nothing has been saved.
        assertEquals(3, prefs.position)
        assertTrue(prefs.isFirstTime())
    }

    @Test
    fun premiumStateRoundTripsOnlyForTheFirstThreeDays() {
        SharedPrefrencePpt(context).hSavePremiumState(PremiumStates.H_DAY2)
        assertEquals(PremiumStates.H_DAY2, SharedPrefrencePpt(context).hGetPremiumStates())

        SharedPrefrencePpt(context).hSavePremiumState(PremiumStates.H_DAY4)
        // H_DAY4 is saved but reads back as H_NONE.
        assertEquals(PremiumStates.H_NONE, SharedPrefrencePpt(context).hGetPremiumStates())
    }

    @Test
    fun savedPurchaseTurnsPremiumOnAndReadsBack() {
        val json = """{"acknowledged":false,"autoRenewing":true,"orderId":"GPA.1","packageName":"com.caldefen.pptreader.pptviewer",
            |"productId":"sixmonth_sub","purchaseState":0,"purchaseTime":1700000000000,"purchaseToken":"tok","quantity":1}""".trimMargin()
        SharedPrefrencePpt(context).hSavePurchaseData(json)

        val prefs = SharedPrefrencePpt(context)
        // Saving purchase data is enough on its own to make isPremium true.
        assertTrue(prefs.isPremium)
        val purchase = prefs.hGetPurchaseData(Gson())!!
        assertEquals("sixmonth_sub", purchase.productId)
        assertEquals(1700000000000, purchase.purchaseTime)
        assertFalse(purchase.acknowledged)
    }

    @Test
    fun savedPositionReadsBack() {
        SharedPrefrencePpt(context).position = 6
        assertEquals(6, SharedPrefrencePpt(context).position)
    }
}

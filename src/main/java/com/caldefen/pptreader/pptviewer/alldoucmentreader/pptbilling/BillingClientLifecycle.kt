/*
 * Wraps a Play BillingClient as a process-wide singleton and exposes its results as flows:
 * subscription details keyed by product id, the owned subscriptions, and a stream of new
 * purchases. Data moves from the client's callbacks into these flows. A screen collects them and
 * starts a purchase through hLaunchBillingFlow.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

/**
 * The app's one connection to Play billing. It observes the premium screen's lifecycle: it connects when the
 * screen is created, loads the subscription details and owned purchases, and ends the connection when the
 * screen is destroyed.
 */
class BillingClientLifecycle private constructor(private val application: Application) :
    DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * lateinit: if it is touched before onCreate, including through onDestroy or
     * hLaunchBillingFlow, it throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    // Buffered, so a purchase that arrives while no screen collects is handed on when one does.
    private val hPurchaseChannel = Channel<List<Purchase>>(Channel.BUFFERED)
    val hPurchaseEvent: Flow<List<Purchase>> = hPurchaseChannel.receiveAsFlow()
    val hPurchaseList = MutableStateFlow<List<Purchase>>(emptyList())
    val hSkuDetailsMld = MutableStateFlow<Map<String, SkuDetails>>(emptyMap())

    override fun onCreate(owner: LifecycleOwner) {
        // A new client is built on every onCreate, so a second observing screen replaces the
        // client held here.
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build()
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.d("Billing setup finished ${billingResult.responseCode}")
        // The queries run only after a successful setup. After a failure or a disconnect, the
        // flows keep their last values, which start empty.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            hQuerySkuDetails()
            hQueryPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("Billing service disconnected")
    }

    private fun hQuerySkuDetails() {
        val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(H_SKUS).build()
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Example: details for "onemonth_sub" and "oneyear_sub" give a map with those two
                // keys. A null list gives an empty map, which replaces the earlier details.
                hSkuDetailsMld.value = skuDetailsList.orEmpty().associateBy { it.sku }
            }
        }
    }

    private fun hQueryPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // This replaces the whole list, so a subscription that is no longer returned drops
                // out.
                hPurchaseList.value = purchases
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Timber.d("Purchases updated ${billingResult.responseCode}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // trySend does not suspend. Each list reaches exactly one collector of hPurchaseEvent,
            // because a flow from receiveAsFlow shares its elements among collectors.
            hPurchaseChannel.trySend(purchases)
        }
    }

    /**
     * Returns the library's response code, where OK means the purchase screen opened. The outcome
     * of the purchase itself arrives later in onPurchasesUpdated.
     */
    fun hLaunchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        return billingClient.launchBillingFlow(activity, params).responseCode
    }

    companion object {
        private val H_SKUS = listOf("onemonth_sub", "sixmonth_sub", "oneyear_sub")

        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        /**
         * Double-checked locking: the volatile read skips the lock once INSTANCE is set, and the
         * second check inside the lock stops two threads from each building an instance.
         */
        fun getInstance(application: Application): BillingClientLifecycle =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientLifecycle(application).also { INSTANCE = it }
            }
    }
}

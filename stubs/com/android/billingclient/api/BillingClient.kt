/*
 * Stand-in for Google Play Billing (com.android.billingclient.api, the SkuDetails-era API), which needs the
 * Play Store app. Billing is a service: this stand-in answers unpaid. It connects at once, gives details for
 * the products asked, ends every billing flow without a purchase (USER_CANCELED) and owns no purchases.
 * Only a test's own call to BillingClient.addTestPurchase() makes a purchase.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import org.json.JSONObject

class BillingResult(val responseCode: Int)

class SkuDetails(val sku: String)

/** originalJson is the purchase as Play sends it; its purchaseState 0 is a completed purchase. */
class Purchase(val originalJson: String) {
    val purchaseState: Int
        get() = if (JSONObject(originalJson).optInt("purchaseState") == 0) PurchaseState.PURCHASED else PurchaseState.PENDING

    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class SkuDetailsParams(val skuType: String, val skusList: List<String>) {
    class Builder {
        private var type = ""
        private var skus = listOf<String>()
        fun setType(type: String) = apply { this.type = type }
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun build() = SkuDetailsParams(type, skus)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams(val skuDetails: SkuDetails) {
    class Builder {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails!!)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    private val ownedPurchases = mutableListOf<Purchase>()
    var isReady = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        isReady = true
        // The setup callback runs at once on the caller's thread, unlike Play Billing, which
        // reports it later after binding to the Play service.
        stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, responseListener: SkuDetailsResponseListener) {
        responseListener.onSkuDetailsResponse(
            BillingResult(BillingResponseCode.OK), params.skusList.map { SkuDetails(it) })
    }

    fun queryPurchasesAsync(skuType: String, responseListener: PurchasesResponseListener) {
        // skuType is ignored and every owned purchase is returned, whereas Play Billing returns
        // only purchases of the type asked for.
        responseListener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), ownedPurchases.toList())
    }

    /** The flow opens and the user leaves it without paying. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        launchedSkus.add(params.skuDetails.sku)
        listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        return BillingResult(BillingResponseCode.OK)
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        /**
         * This does nothing, and build() never checks for it, unlike Play Billing, whose build()
         * throws when pending purchases were not enabled.
         */
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener!!).also { latest = it }
    }

    object SkuType {
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    companion object {
        private var latest: BillingClient? = null

        /** For tests only: the products of the billing flows launched, in order. */
        val launchedSkus = mutableListOf<String>()

        fun newBuilder(context: Context) = Builder(context)

        /** For tests only: the user completes a purchase in Play; it becomes owned and the listener hears of it. */
        fun addTestPurchase(originalJson: String) {
            val client = latest ?: return
            val purchase = Purchase(originalJson)
            client.ownedPurchases.add(purchase)
            client.listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase))
        }
    }
}

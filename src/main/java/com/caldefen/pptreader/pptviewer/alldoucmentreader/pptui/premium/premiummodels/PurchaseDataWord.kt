/*
 * Gson maps JSON objects with these key names onto a purchase record; only acknowledged is a var,
 * so it alone can be updated after parsing while the other fields stay fixed.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.premiummodels

import com.google.gson.annotations.SerializedName

data class PurchaseDataWord(
    @SerializedName("acknowledged")
    var acknowledged: Boolean,
    @SerializedName("autoRenewing")
    val autoRenewing: Boolean,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("purchaseState")
    val purchaseState: Int,
    @SerializedName("purchaseTime")
    val purchaseTime: Long,
    @SerializedName("purchaseToken")
    val purchaseToken: String,
    @SerializedName("quantity")
    val quantity: Int
)

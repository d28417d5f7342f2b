/*
 * Immutable state for the premium view; every field has a default, so PremiumViewState() gives an
 * empty state.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.premiummodels

data class PremiumViewState(
    val hIsPaymentAcknowledged: Boolean = false,
    val hIsAutoRenewEnabled: Boolean = false,
    val hSubsciptionType: String? = null,
    val hPurchaseDate: String? = null,
    val hExpirationDate: ExpirationTime? = null
)

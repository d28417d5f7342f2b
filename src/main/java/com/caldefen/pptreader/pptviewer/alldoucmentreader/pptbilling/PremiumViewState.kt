/*
 * Holds the display values for a subscription, every field defaulting to false or null.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling

data class PremiumViewState(val hIsPaymentAcknowledged : Boolean = false, val hIsAutoRenewEnabled:Boolean = false, val hSubsciptionType:String? = null, val hPurchaseDate:String? = null, val hExpirationDate:ExpirationTime? = null,)

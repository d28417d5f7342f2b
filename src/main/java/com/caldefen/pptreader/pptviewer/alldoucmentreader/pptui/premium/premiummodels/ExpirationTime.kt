/*
 * Holds an optional pair of start and end dates, both null by default.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.premiummodels

import java.util.Date

data class ExpirationTime(
    val hStartDate: Date? = null,
    val hEndDate: Date? = null
)

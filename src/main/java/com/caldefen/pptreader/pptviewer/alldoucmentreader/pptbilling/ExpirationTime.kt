package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling

import java.util.Date

/**
 * Both dates default to null, so an instance built without arguments holds no range.
 */
data class ExpirationTime(
    val startDate: Date? = null,
    val endDate: Date? = null
)

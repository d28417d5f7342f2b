package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling

/**
 * Four numbered day states, followed by H_NONE as the last ordinal.
 */
enum class PremiumStates {
    H_DAY1, H_DAY2, H_DAY3, H_DAY4, H_NONE
}

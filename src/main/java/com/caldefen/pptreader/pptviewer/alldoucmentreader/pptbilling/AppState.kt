package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling

/**
 * Returned by MyApplication.hCheckForPremiumAcknowledgement and switched on in ShowInterAds to
 * pick an action.
 */
enum class AppState {
    H_LOCK_APP,
    H_SHOW_DIALOG,
    H_NONE,
}

package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.model

import androidx.annotation.DrawableRes

/**
 * One tile of the home grid. The id names the document type SharedViewModel opens; isAd marks a
 * tile that shows the ad label.
 */
data class ModelHomeMenu(val id: String, val title: String, @DrawableRes val icon: Int, val isAd: Boolean)

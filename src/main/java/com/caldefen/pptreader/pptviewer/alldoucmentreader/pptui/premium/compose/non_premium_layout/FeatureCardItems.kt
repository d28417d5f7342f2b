/*
 * Describes one feature card: an Int image reference, a title and a description.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.non_premium_layout

data class FeatureCardItems(
    val image: Int,
    val title: String,
    val description: String
)

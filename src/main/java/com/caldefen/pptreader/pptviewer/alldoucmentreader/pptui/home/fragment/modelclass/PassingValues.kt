/*
 * Pairs a nullable type string with a nullable position, both defaulting to null.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.modelclass

data class PassingValues(
    var type: String? = null,
    var position: Int? = null
)

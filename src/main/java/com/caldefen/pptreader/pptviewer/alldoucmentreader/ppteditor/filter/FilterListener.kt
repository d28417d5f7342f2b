/*
 * Callback through which a filter picker reports the chosen PhotoFilter.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.filter

import ja.burhanrashid52.photoeditor.PhotoFilter

interface FilterListener {
    fun onFilterSelected(photoFilter: PhotoFilter)
}

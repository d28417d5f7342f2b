/*
 * Converts a density-independent pixel count to physical pixels using the context's display
 * metrics.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptads

import android.content.Context
import android.util.TypedValue

fun hDp(context: Context, hCornerRadius: Int): Float {
    // The result is the value times the screen density, so 8 becomes 16.0 at density 2.0.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        hCornerRadius.toFloat(),
        context.resources.displayMetrics
    )
}

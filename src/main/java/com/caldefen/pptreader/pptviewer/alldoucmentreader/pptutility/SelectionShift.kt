/*
 * Extension on SparseBooleanArray that renumbers the selected positions after one row is removed
 * from the list.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility

import android.util.SparseBooleanArray

/**
 * Keeps a position-keyed selection on its rows when the row at position leaves the list: that row's
 * key goes, and the keys past it move up one.
 */
fun SparseBooleanArray.removeRow(position: Int) {
    val selected = clone()
    clear()
    for (i in 0 until selected.size()) {
        val key = selected.keyAt(i)
        // For example, keys 1, 3 and 5 with position 3 removed become 1 and 4, and every kept key
        // is stored as true.
        if (key != position) put(if (key > position) key - 1 else key, true)
    }
}

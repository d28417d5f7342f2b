/*
 * Clears the recent flag on a non-null document, saves it through DbHelper.updateDocs, then
 * dismisses the adapter's dialog whether or not a model was given.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity

suspend fun AdapterDocs.clearRecentAndDismiss(model: WordEntity?) {
    model?.recent = false
    if (model != null) {
        DbHelper.updateDocs(model)
    }
    alertDialog?.dismiss()
}

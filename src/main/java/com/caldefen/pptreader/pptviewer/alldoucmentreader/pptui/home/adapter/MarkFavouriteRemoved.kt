/*
 * Unmarks a document as favourite in memory and in the database, shows a toast, then rebinds the
 * whole list.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.MyUtils

suspend fun AdapterDocs.markFavouriteRemoved(model: WordEntity) {
    model.isFavourite = false
    // Only the flag and id are written here, so the in-memory flag set above is what the rebind
    // shows.
    DbHelper.updateFavouriteDoc(false, model.id)
    MyUtils.showToast(context, "Removed from favourites")
    notifyDataSetChanged()
}

/*
 * Switches a document's favourite state and marks it recent in memory either way. An existing
 * favourite is unmarked, saved and the list rebound before an early return. Otherwise the dialog
 * is dismissed, the favourite flag is saved when the model is non-null, and both the item and the
 * whole list are refreshed.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.MyUtils

import timber.log.Timber

suspend fun AdapterDocs.toggleFavourite(model: WordEntity?, position: Int) {
    model?.recent = true
    if (model?.isFavourite == true) {
        alertDialog?.dismiss()
        DbHelper.updateFavouriteDoc(false, model.id)
        model.isFavourite = false
        MyUtils.showToast(context, "Removed from favourites")
        notifyDataSetChanged()
        return
    }
    alertDialog!!.dismiss()
    if (model != null) {
        DbHelper.updateFavouriteDoc(true, model.id)
    }
    model?.isFavourite = true
    Timber.d("Added to favourite : " + model?.documentPath)
    MyUtils.showToast(context, "Added to favourites")
    notifyItemChanged(position)
    notifyDataSetChanged()
}

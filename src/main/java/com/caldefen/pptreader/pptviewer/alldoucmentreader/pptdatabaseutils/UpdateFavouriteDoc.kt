/*
 * Sets or clears the favourite flag of one word row by id on the IO dispatcher; a null documentDao
 * skips the update.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateFavouriteDoc(flag: Boolean, id: Int) {
    withContext(Dispatchers.IO) {
        DbHelper.pptReaderDb.documentDao?.hUpdateDocFav(flag, id)
    }
}

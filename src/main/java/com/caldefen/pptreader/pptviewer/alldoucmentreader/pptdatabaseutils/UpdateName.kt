/*
 * Renames one cropTable image row by id on the IO dispatcher, doing nothing if cropedDao is null.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateName(title: String, id: Int) {
    withContext(Dispatchers.IO) {
        DbHelper.pptReaderDb.cropedDao?.hUpdateImageNameById(title, id)
    }
}

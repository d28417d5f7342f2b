/*
 * Runs hRemoveDocs for the given id on the IO dispatcher, and does nothing when documentDao is
 * null.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeDocs(id: Int) {
    withContext(Dispatchers.IO) {
        DbHelper.pptReaderDb.documentDao?.hRemoveDocs(id)
    }
}

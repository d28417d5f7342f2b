/*
 * Runs hDeleteDocs for a document path on the IO dispatcher, and does nothing when documentDao is
 * null.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeDocsPth(documentPath: String) {
    withContext(Dispatchers.IO) {
        DbHelper.pptReaderDb.documentDao?.hDeleteDocs(documentPath)
    }
}

/*
 * Passes the new file name and id to hUpdateDocName on the IO dispatcher, and does nothing when
 * documentDao is null.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateDocName(fileName: String, id: Int) {
    withContext(Dispatchers.IO) {
        DbHelper.pptReaderDb.documentDao?.hUpdateDocName(fileName,id)
    }
}

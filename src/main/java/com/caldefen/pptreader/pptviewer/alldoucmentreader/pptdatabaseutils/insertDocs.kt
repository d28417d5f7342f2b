/*
 * Inserts a WordEntity through documentDao on the IO dispatcher, suspending the caller until it
 * finishes.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertDocs(model: WordEntity): Long? {
    // Yields null when documentDao is null.
    return withContext(Dispatchers.IO) {
        DbHelper.pptReaderDb.documentDao?.hInsertDocs(model)
    }
}

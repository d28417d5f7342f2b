/*
 * Writes the whole WordEntity through documentDao.updateDoc on the IO dispatcher, suspending the
 * caller until it finishes.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateDocs(model: WordEntity) {
    // Does nothing when documentDao is null.
    withContext(Dispatchers.IO) {
        DbHelper.pptReaderDb.documentDao?.updateDoc(model)
    }
}

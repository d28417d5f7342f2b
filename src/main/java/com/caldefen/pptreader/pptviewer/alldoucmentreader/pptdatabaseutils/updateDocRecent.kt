/*
 * Writes the whole WordEntity through documentDao.updateDoc on the IO dispatcher, the same call
 * that updateDocs makes.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateDocRecent(model: WordEntity) {
    // Does nothing when documentDao is null.
    withContext(Dispatchers.IO) {
        DbHelper.pptReaderDb.documentDao?.updateDoc(model)
    }
}

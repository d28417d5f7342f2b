/*
 * Inserts a CropEntity through cropedDao on the IO dispatcher, suspending the caller until it
 * finishes.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.CropEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertCroppedDocs(model: CropEntity): Long? {
    // Yields null when cropedDao is null.
    return withContext(Dispatchers.IO) {
        DbHelper.pptReaderDb.cropedDao?.hInsertImage(model)
    }
}

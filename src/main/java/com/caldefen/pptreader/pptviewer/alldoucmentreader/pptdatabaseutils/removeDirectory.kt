/*
 * Runs hRemoveDirectory for the given id on the IO dispatcher, and does nothing when folderDao is
 * null.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeDirectory(id: Int) {
    withContext(Dispatchers.IO) {
        DbHelper.pptReaderDb.folderDao?.hRemoveDirectory(id)
    }
}

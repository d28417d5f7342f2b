package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.database.DocsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeDirectory(id: Int) {
    withContext(Dispatchers.IO) {
        val database: DocsDatabase = DbHelper.pptReaderDb
        // If folderDao is null, nothing is removed and the caller gets no error.
        database.folderDao?.hRemoveDirectory(id)
    }
}

package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.database.DocsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeDocs(id: Int) {
    withContext(Dispatchers.IO) {
        val database: DocsDatabase = DbHelper.pptReaderDb
        // With a null documentDao the delete is skipped and the caller gets no signal.
        database.documentDao?.hRemoveDocs(id)
    }
}

package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.database.DocsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeDocsPth(documentPath: String) {
    withContext(Dispatchers.IO) {
        val database: DocsDatabase = DbHelper.pptReaderDb
        // Takes the path, not an id; a null documentDao skips the delete silently.
        database.documentDao?.hDeleteDocs(documentPath)
    }
}

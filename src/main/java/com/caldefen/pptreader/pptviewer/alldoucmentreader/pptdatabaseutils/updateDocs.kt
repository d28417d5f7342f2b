package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.database.DocsDatabase
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateDocs(model: WordEntity) {
    withContext(Dispatchers.IO) {
        val database: DocsDatabase = DbHelper.pptReaderDb
        // Calls the same updateDoc as updateDocRecent; nothing is written if documentDao is null.
        database.documentDao?.updateDoc(model)
    }
}

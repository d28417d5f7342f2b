package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity

class GetDocLookup(private val documentName: String) {

    suspend fun load(): WordEntity? {

        // Returns null when getDocumentDao() gives null, not only when no document matches.
        return DbHelper.pptReaderDb.getDocumentDao()?.hGetDocByName(documentName)
    }
}

package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity

class GetDocLookup(private val documentName: String) {

    suspend fun load(): WordEntity? {

        // Returns null when documentDao gives null, not only when no document matches.
        return DbHelper.pptReaderDb.documentDao?.hGetDocByName(documentName)
    }
}

package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

class GetStringFavDocListLookup {
    /**
     * Gives plain strings, not entities; null means getDocumentDao() returned null.
     */
    suspend fun load(): List<String>? {
        return DbHelper.pptReaderDb.getDocumentDao()?.hGetFavDocsByTimeStamp()
    }
}

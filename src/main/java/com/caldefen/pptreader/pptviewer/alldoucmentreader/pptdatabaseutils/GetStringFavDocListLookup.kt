package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

class GetStringFavDocListLookup {
    /**
     * Gives plain strings, not entities; null means documentDao returned null.
     */
    suspend fun load(): List<String>? {
        return DbHelper.pptReaderDb.documentDao?.hGetFavDocsByTimeStamp()?.mapNotNull { it.documentPath }
    }
}

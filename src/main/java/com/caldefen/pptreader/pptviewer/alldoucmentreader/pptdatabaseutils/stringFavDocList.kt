/*
 * Returns the document paths from hGetFavDocsByTimeStamp, fetched on the IO dispatcher.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun stringFavDocList(): List<String>? {
    return withContext(Dispatchers.IO) {
        // Paths that are null are dropped and the rest keep the DAO's order; the whole result is
        // null when documentDao is null.
        DbHelper.pptReaderDb.documentDao?.hGetFavDocsByTimeStamp()?.mapNotNull { it.documentPath }
    }
}

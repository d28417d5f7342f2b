/*
 * Writes a new last_accessed time for one word row on the IO dispatcher, widening the Int id to
 * the Long that hUpdateTime takes.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateTime(time: Long, id: Int) {
    withContext(Dispatchers.IO) {
        DbHelper.pptReaderDb.documentDao?.hUpdateTime(time, id.toLong())
    }
}

/*
 * Forwards type to documentDao.hGetDocsByFileType and returns its WordEntity list, or null when
 * that DAO is missing.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity

class GetSpecificListLookup(private val type: String) {
    suspend fun load(): List<WordEntity>? {
        return DbHelper.pptReaderDb.documentDao?.hGetDocsByFileType(type)
    }
}

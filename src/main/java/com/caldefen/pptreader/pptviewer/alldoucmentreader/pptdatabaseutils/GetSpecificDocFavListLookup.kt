/*
 * Passes the type string unchanged to documentDao.hGetFavDocsByType and returns its list, or null
 * without documentDao.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity

class GetSpecificDocFavListLookup (private val type: String){

    suspend fun load(): List<WordEntity>? {
        return DbHelper.pptReaderDb.documentDao?.hGetFavDocsByType(type)
    }
}

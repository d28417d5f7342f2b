/*
 * Returns the WordEntity list from documentDao.hGetAllFavDocs, or null when pptReaderDb has no
 * documentDao.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity

class GetDocFavListLookup {
    suspend fun load(): List<WordEntity>? {
        return DbHelper.pptReaderDb.documentDao?.hGetAllFavDocs()
    }
}

package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity

class GetFolderDocLookup (private val id: Int){
    /**
     * Null means documentDao gave null; otherwise the DAO's list for this id is returned.
     */
    suspend fun load(): List<WordEntity>? {
        return DbHelper.pptReaderDb.documentDao?.hGetDocByFolder(id)
    }
}

package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.CropEntity

class GetFoldersByNameLookup (private val name: String) {

    /**
     * Reads through cropedDao, not the document DAO, and yields null when that is absent.
     */
    suspend fun load(): List<CropEntity>? {

        return DbHelper.pptReaderDb.cropedDao?.hGetImagesByName(name)
    }
}

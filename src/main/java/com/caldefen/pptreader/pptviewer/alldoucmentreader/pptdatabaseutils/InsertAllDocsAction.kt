/*
 * Walks the given WordEntity list one by one, checking and then inserting each through
 * documentDao; a null list does nothing.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity

class InsertAllDocsAction(private val model: List<WordEntity>?) {
    suspend fun insert() {

        model?.forEach {

            // Only documents whose id is not stored yet are inserted
            val list = DbHelper.pptReaderDb.documentDao?.findDocById(it.fileId)

            // Null counts as empty here, but with no documentDao the insert call below is skipped
            // as well.
            if (list.isNullOrEmpty()) {
                DbHelper.pptReaderDb.documentDao?.hInsertDocs(it)

            }
        }
    }
}

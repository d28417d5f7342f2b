package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.database.DocsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun upDateDirectoryName(playlistName: String, id: Int) {
    withContext(Dispatchers.IO) {
        val database: DocsDatabase = DbHelper.pptReaderDb
        // Passes the name first, then the id; a null folderDao makes this call do nothing.
        database.folderDao?.hUpdateDirName(playlistName,id)
    }
}

/*
 * Passes the new name and id to hUpdateDirName on the IO dispatcher, and does nothing when
 * folderDao is null.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun upDateDirectoryName(playlistName: String, id: Int) {
    withContext(Dispatchers.IO) {
        DbHelper.pptReaderDb.folderDao?.hUpdateDirName(playlistName,id)
    }
}

/*
 * Keeps one app-wide handle to the document database and exposes its document, cropped-image and
 * folder queries as plain calls. initialize must run before any other member, since each one reads
 * pptReaderDb and a lateinit read before assignment throws UninitializedPropertyAccessException.
 * Suspend methods move their single query onto Dispatchers.IO, the Flow getters hand back the
 * query's stream directly, and deleteFromDB and updateDocRecent launch their own IO coroutines.
 * Each query goes through a nullable DAO, so a null DAO turns the call into a no-op that returns
 * null.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import android.content.Context
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.database.DocsDatabase
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.CropEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

object DbHelper{

    // Set once by initialize(); every other call expects it to be ready
    internal lateinit var pptReaderDb: DocsDatabase

    fun initialize(context: Context){
        // The !! throws NullPointerException if no instance comes back; calling initialize again
        // simply reassigns the field.
        pptReaderDb = DocsDatabase.getDatabaseInstance(context)!!
    }

    suspend fun insertAllDocs(model: List<WordEntity>): Unit = withContext(Dispatchers.IO) {
        // The batch insert is delegated to InsertAllDocsAction, and its insert runs inside the IO
        // context.
        InsertAllDocsAction(model).insert()
    }

    suspend fun getDoc(documentName: String?) = withContext(Dispatchers.IO) { pptReaderDb.documentDao?.hGetDocByName(documentName) }
    /**
     * Unlike the suspend readers, these getters do no dispatcher switch themselves and yield null
     * when documentDao is null.
     */
    fun getAllFiles(): Flow<List<WordEntity>>? {
        return pptReaderDb.documentDao?.getAllFiles()
    }
    fun getRecentFiles(): Flow<List<WordEntity>>? {
        return pptReaderDb.documentDao?.getRecentFiles()
    }
    fun getFavouriteFiles(): Flow<List<WordEntity>>? {
        return pptReaderDb.documentDao?.getFavouriteFiles()
    }

    suspend fun updateTime(currentTimeMillis: Long, id: Int): Unit = withContext(Dispatchers.IO) {
        // The Int id is widened to Long for hUpdateTime, while the other DAO calls here take the
        // Int as is.
        pptReaderDb.documentDao?.hUpdateTime(currentTimeMillis, id.toLong())
    }
    suspend fun updateFavouriteDoc(isFavourite: Boolean, id: Int): Unit = withContext(Dispatchers.IO) {
        pptReaderDb.documentDao?.hUpdateDocFav(isFavourite, id)
    }


    fun getAllCroppedDocs(): Flow<List<CropEntity>>? {
        return pptReaderDb.cropedDao?.hGetAllImages()
    }

    /**
     * This overload deletes by id; the one below it deletes by passing the whole CropEntity.
     */
    suspend fun deleteSingleCroppedDoc(id : Int): Unit = withContext(Dispatchers.IO){
        pptReaderDb.cropedDao?.hDeleteImageById(id)
    }

    suspend fun deleteSingleCroppedDoc(image : CropEntity): Unit = withContext(Dispatchers.IO){
        pptReaderDb.cropedDao?.hDeleteImage(image)
    }


    suspend fun getFoldersByName(name : String) = withContext(Dispatchers.IO) { pptReaderDb.cropedDao?.hGetImagesByName(name) }

    suspend fun updateName(title: String, id: Int): Unit = withContext(Dispatchers.IO) {
        pptReaderDb.cropedDao?.hUpdateImageNameById(title, id)
    }

    suspend fun insertCroppedDocs(model: CropEntity) = withContext(Dispatchers.IO) {
        pptReaderDb.cropedDao?.hInsertImage(model)
    }


    suspend fun getFolderDoc(id: Int) = withContext(Dispatchers.IO) { pptReaderDb.documentDao?.hGetDocByFolder(id) }
    suspend fun insertDocs(model: WordEntity) = withContext(Dispatchers.IO) {
        pptReaderDb.documentDao?.hInsertDocs(model)
    }

    suspend fun updateDocName(fileName: String, id: Int): Unit = withContext(Dispatchers.IO) {
        pptReaderDb.documentDao?.hUpdateDocName(fileName, id)
    }

    /**
     * Favourite documents are reduced to their paths, and mapNotNull drops entries whose path is
     * null. For example, three favourites where one has a null path give a list of two strings.
     * This is also null when documentDao is null.
     */
    suspend fun getStringFavDocList() = withContext(Dispatchers.IO) { pptReaderDb.documentDao?.hGetFavDocsByTimeStamp()?.mapNotNull { it.documentPath } }

    suspend fun getStringSpecificList() = withContext(Dispatchers.IO) { pptReaderDb.documentDao?.hGetDocsByPath() }

    suspend fun removeDocsPth(documentPath: String): Unit = withContext(Dispatchers.IO) {
        pptReaderDb.documentDao?.hDeleteDocs(documentPath)
    }

    suspend fun removeDocs(id: Int): Unit = withContext(Dispatchers.IO) {
        pptReaderDb.documentDao?.hRemoveDocs(id)
    }

    suspend fun upDateDirectoryName(playlistName: String, id: Int): Unit = withContext(Dispatchers.IO) {
        pptReaderDb.folderDao?.hUpdateDirName(playlistName, id)
    }

    suspend fun removeDirectory(id: Int): Unit = withContext(Dispatchers.IO) {
        pptReaderDb.folderDao?.hRemoveDirectory(id)
    }

    suspend fun getDocFavList() = withContext(Dispatchers.IO) { pptReaderDb.documentDao?.hGetAllFavDocs() }

    suspend fun getSpecificDocFavList(type : String) = withContext(Dispatchers.IO) { pptReaderDb.documentDao?.hGetFavDocsByType(type) }

    /**
     * Has the same body as getStringFavDocList, so both give the same list.
     */
    suspend fun stringFavDocList() = withContext(Dispatchers.IO) { pptReaderDb.documentDao?.hGetFavDocsByTimeStamp()?.mapNotNull { it.documentPath } }

    suspend fun getAllDocs() = withContext(Dispatchers.IO) { pptReaderDb.documentDao?.hGetAllDocs() }

    suspend fun getSpecificList(type: String) = withContext(Dispatchers.IO) { pptReaderDb.documentDao?.hGetDocsByFileType(type) }

    /**
     * Suspends until the update returns; updateDocRecent does the same updateDoc call without
     * waiting.
     */
    suspend fun updateDocs(model: WordEntity): Unit = withContext(Dispatchers.IO) {
        pptReaderDb.documentDao?.updateDoc(model)
    }

    /**
     * A new scope is created on each call and the function returns at once. The caller cannot
     * await the delete, and the deleteFile result is only written to the log.
     */
    fun deleteFromDB(file: WordEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            val deletedRows = pptReaderDb.documentDao?.deleteFile(file)
                Timber.d("File deleted: $deletedRows")
        }
    }

    /**
     * This is a fire-and-forget form of updateDocs. Callers that need the row written before
     * reading it back should use the suspend version instead.
     */
    fun updateDocRecent(model: WordEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            pptReaderDb.documentDao?.updateDoc(model)
        }
    }
}

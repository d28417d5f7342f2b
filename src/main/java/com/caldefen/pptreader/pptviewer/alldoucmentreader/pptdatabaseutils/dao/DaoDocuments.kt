/*
 * Room DAO for the word table, which holds one row per document with its name, path, type,
 * favourite flag, optional folder id in directory, and timestamps. The Flow-returning queries emit
 * again whenever the table changes, so list screens can observe them. The plain queries and
 * updates run when called and need a background thread, which is why the update helpers wrap them
 * in Dispatchers.IO.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DaoDocuments {
    /**
     * Returns the row id SQLite gives the new row.
     */
    @Insert
    fun hInsertDocs(model: WordEntity): Long

    @Query("select * from word order by last_accessed desc")
     fun getAllFiles(): Flow<List<WordEntity>>

    @Query("SELECT * FROM word WHERE isFav = 1")
     fun getFavouriteFiles(): Flow<List<WordEntity>>

    /**
     * Same order as getAllFiles but capped at the 21 most recently accessed rows.
     */
    @Query("select * from word order by last_accessed desc limit 21")
     fun getRecentFiles(): Flow<List<WordEntity>>

    /**
     * Returns only the stored paths, for example to check whether a file is already recorded.
     */
    @Query("select path from word ")
     fun hGetDocsByPath(): List<String>

    @Query("select * from word  order by createdAt desc")
     fun hGetAllDocs(): List<WordEntity>

    @Query("select * from word  where isFav = 1 order by last_accessed desc")
     fun hGetAllFavDocs(): List<WordEntity>

    @Query("SELECT * FROM word where isFav = 1 and type = :type  order by last_accessed desc")
     fun hGetFavDocsByType(type: String): List<WordEntity>

    @Query("SELECT * FROM word where isFav = 1 order by last_accessed desc")
     fun hGetFavDocsByTimeStamp(): List<WordEntity>

    @Query("select * from word where type= :type order by last_accessed desc")
     fun hGetDocsByFileType(type: String): List<WordEntity>

    @Query("select * from word where name= :documentName")
     fun hGetDocByName(documentName: String?): WordEntity

    @Query("delete from word where path =:path")
     fun hDeleteDocs(path: String)

    /**
     * Matches any name that contains the keyword, so "ppt" finds "my_ppt_notes"; % or _ typed in
     * the keyword act as wildcards.
     */
    @Query("select * from word where name like '%'|| :name || '%' order by last_accessed desc")
     fun hGetDocByKeyWord(name: String): List<WordEntity>

    @Query("update word set isFav = :flag where id = :id")
     fun hUpdateDocFav(flag: Boolean, id: Int)

    @Query("update word set directory = :folderId where id = :id")
     fun hUpdateDocDirectory(folderId: Int, id: Int)

    @Query("update word set name = :title where id = :id")
     fun hUpdateDocName(title: String, id: Int)

    /**
     * Only takes the document out of its folder; the row itself stays.
     */
    @Query("update word set directory = Null where id = :id")
     fun hRemoveDocs(id: Int)

    @Query("select * from word where directory = :folderId order by last_accessed desc")
     fun hGetDocByFolder(folderId: Int): List<WordEntity>

    @Query("update word set last_accessed = :time where id = :id")
     fun hUpdateTime(time: Long, id: Long)

    /**
     * Matches the row by primary key and returns how many rows were removed, 0 if none.
     */
    @Delete
    suspend fun deleteFile(file: WordEntity): Int

    @Query("select * from word where id = :fileId")
     fun findDocById(fileId: Long): List<WordEntity>

    /**
     * Overwrites every column of the row with the same primary key and returns the number of rows
     * changed.
     */
    @Update
    fun updateDoc(file: WordEntity): Int
}

/*
 * Room DAO for the folder table. Folders are soft-deleted: hRemoveDirectory sets isDeleted to 1,
 * and hGetAllDirectories returns only rows where isDeleted is 0 or null. The itemCount column is
 * stored rather than counted, so callers must keep it current through hUpdateDirById.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.FolderEntity

@Dao
interface DaoFolder {
    @Insert
    fun hInsertFolder(model: FolderEntity): Long

    @Query("select * from folder where isDeleted = 0 or isDeleted is null")
     fun hGetAllDirectories(): List<FolderEntity>

    @Query("update folder set isDeleted = 1 where id = :id ")
     fun hRemoveDirectory(id: Int)

    @Query("update folder set name = :name where id = :id")
     fun hUpdateDirName(name: String, id: Int)

    @Query("update folder set itemCount = :itemCount where id = :id")
     fun hUpdateDirById(itemCount: Int, id: Int)

    /**
     * Looks up by id regardless of isDeleted, so removed folders are still returned.
     */
    @Query("select * from folder where id = :id")
     fun hGetFolderById(id: Int): FolderEntity

    @Update
    fun hUpdateDirectory(folderEntity: FolderEntity)
}

/*
 * Room DAO for cropTable, which stores cropped images that carry an imageName. New rows come in
 * through hInsertImage, and the full list is observed as a Flow. Rows can be looked up by exact
 * name, renamed by id, or deleted either by id or by passing the entity itself.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.CropEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ImageCropDao {
    @Insert
    fun hInsertImage(model: CropEntity): Long

    @Query("select * from cropTable")
     fun hGetAllImages(): Flow<MutableList<CropEntity>>

    /**
     * Exact, case-sensitive equality, unlike the LIKE search in DaoDocuments.
     */
    @Query("select * from cropTable where imageName = :name")
     fun hGetImagesByName(name: String): MutableList<CropEntity>

    @Query("delete from cropTable where id = :id")
     fun hDeleteImageById(id: Int)

    /**
     * Deletes by the entity's primary key; other fields are ignored.
     */
    @Delete
    fun hDeleteImage(image: CropEntity)

    @Query("update cropTable set imageName= :name where id = :id")
     fun hUpdateImageNameById(name: String, id: Int)
}

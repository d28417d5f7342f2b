package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A folder (playlist) of documents; documents point at it through word.directory. Deleting only
 * sets isDeleted.
 */
@Entity(tableName = "folder")
class FolderEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "name")
    var playlistName: String = "",
    @ColumnInfo(name = "itemCount")
    var noOfItems: Int = 0,
    @ColumnInfo(name = "isDeleted")
    var isDeleted: Boolean? = false
) : Serializable

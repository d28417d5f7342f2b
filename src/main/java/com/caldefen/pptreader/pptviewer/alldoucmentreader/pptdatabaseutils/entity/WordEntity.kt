package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * One document the app knows of, from a storage scan or an opened file. Passed between screens
 * as the Parcelable extra "modelclasses". Column names are the ones DaoDocuments' SQL uses.
 */
@Parcelize
@Entity(tableName = "word")
class WordEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0,
    @ColumnInfo(name = "name")
    var documentName: String? = null,
    @ColumnInfo(name = "path")
    var documentPath: String? = null,
    @ColumnInfo(name = "isFav")
    var isFavourite: Boolean? = false,
    // The extension, e.g. "pdf" or "docx"
    @ColumnInfo(name = "type")
    var filetype: String? = null,
    // Last time the document was opened, in milliseconds
    @ColumnInfo(name = "last_accessed")
    var time: Long = 0,
    // The folder the document was put in, null when none
    @ColumnInfo(name = "directory")
    var directory: Int? = null,
    @ColumnInfo(name = "createdAt")
    var createdAt: Long = System.currentTimeMillis(),
    // MediaStore's _ID of the file
    var fileId: Long = 0,
    var fileUri: String? = null,
    var fileTitle: String? = null,
    // Size as shown, in sizeUnit
    var fileSize: String? = null,
    var sizeUnit: String? = null,
    // Raw byte count, for sorting by size
    var sizeInKb: Long = 0,
    var dateCreated: String? = null,
    // "h:mm a dd MMMM yyyy", UTC
    var modifiedDate: String? = null,
    var recent: Boolean? = false
) : Parcelable

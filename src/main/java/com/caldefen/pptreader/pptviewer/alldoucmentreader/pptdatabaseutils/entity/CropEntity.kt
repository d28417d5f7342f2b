package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An image saved from the editor into My Collections.
 */
@Entity(tableName = "cropTable")
class CropEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "imageName")
    var title: String = "",
    var imagePath: String? = null,
    var timeStamp: Long = 0
)

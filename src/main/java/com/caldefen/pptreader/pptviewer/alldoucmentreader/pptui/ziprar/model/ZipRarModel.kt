package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.model

import java.io.Serializable

/**
 * One entry of a listed folder. filesCount is the number of entries a folder holds; fileSize is in bytes.
 */
class ZipRarModel(
    val fileName: String,
    val filePath: String,
    var isFolder: Boolean,
    val fileTypes: TypesModel?,
    val filesCount: Int,
    val fileSize: Long
) : Serializable

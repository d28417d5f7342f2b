/*
 * Models one file's details as a data class whose properties are all mutable and nullable and
 * default to null, so equality compares every field.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.modelclass

data class CustomFile(
    var fileId: Long? = null,
    var fileSize: Long? = null,
    var fileName: String? = null,
    var fileTitle: String? = null,
    var filePath: String? = null,
    var mimeType: String? = null,
    var fileExtension: String? = null,
    var sizeInKb: Long? = null,
    var sizeUnit: String? = null,
    var dateCreated: String? = null,
)

/*
 * Lowercase document type tags; ALL matches the "all" literal FolderDetailsActivity passes to
 * AdapterDocs.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home

object NewConstants {
    const val PDF = "pdf"
    const val DOC = "doc"
    const val TXT = "txt"
    const val PPTX = "pptx"
    const val XLSX = "xlsx"
    const val ALL = "all"
    const val ZIP = "zip"
    const val RAR = "rar"

}

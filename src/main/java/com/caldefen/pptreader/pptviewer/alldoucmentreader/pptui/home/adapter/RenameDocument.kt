/*
 * Renames a document on disk and in storage once the new name is free. A name already returned by
 * DbHelper.getFoldersByName shows a toast and reopens the rename dialog at the same position.
 * Otherwise the file is renamed inside its current directory, and only when that succeeds are the
 * database name, the list entry and the callback updated.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter

import android.widget.EditText
import android.widget.Toast

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.MyUtils

import java.io.File

suspend fun AdapterDocs.renameDocument(etFileName: EditText, position: Int, model: WordEntity, fileName: String, fileTitle: String) {
    val folders = DbHelper.getFoldersByName(etFileName.text.toString())
    if (!folders.isNullOrEmpty()) {
        Toast.makeText(context, "File already exist with the same name", Toast.LENGTH_SHORT).show()
        renameDialog(position)
    } else {
        // Parent directory of the current document path
        var dir = model.documentPath?.let { it.substring(0, it.lastIndexOf("/")) }
        // Example: documentPath "/docs/a.pptx" gives dir "/docs", so from is "/docs" plus
        // documentName and to is "/docs" plus fileName.
        val from = File(dir + "/", model.documentName)
        val to = File(dir + "/", fileName)
        // renameTo reports failure by returning false, which leaves the database and list
        // unchanged.
        if (from.renameTo(to)) {
            DbHelper.updateDocName(fileName, model.id)
            list!![position].documentName = fileName
            list!![position].fileTitle = fileTitle
            list!![position].documentPath = "$dir/$fileName"
            DbHelper.updateDocs(list!![position])
            // The callback receives the filterList entry at the same position, not the list entry
            // edited above.
            docAdapterCallBack?.onClick(filterList?.get(position))
            notifyDataSetChanged()
            MyUtils.showToast(context, "File Renamed")
        } else {
            MyUtils.showToast(context, "File failed to rename")
        }
    }
}

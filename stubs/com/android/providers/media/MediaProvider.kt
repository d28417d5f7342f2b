// Stand-in for the device's media provider (MediaStore's "media" authority), which the JVM host
// lacks. It answers the files-table query, update and delete the app makes, from the files under
// external storage. Registered by the start example and by tests, not by the app's manifest.
package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore.Files.FileColumns
import android.webkit.MimeTypeMap
import java.io.File

class MediaProvider : ContentProvider() {

    // _ID of each path seen, kept while the provider lives so a rescan gives the same ids
    private val ids = LinkedHashMap<String, Long>()
    private var lastId = 0L

    override fun onCreate() = true

    private fun files(): List<File> {
        val found = Environment.getExternalStorageDirectory().walkTopDown().filter { it.isFile }.toList()
        for (file in found) ids.getOrPut(file.path) { ++lastId }
        return found
    }

    private fun column(file: File, name: String): Any? = when (name) {
        FileColumns._ID -> ids[file.path]
        FileColumns.DATA -> file.path
        FileColumns.DISPLAY_NAME -> file.name
        FileColumns.TITLE -> file.nameWithoutExtension
        FileColumns.SIZE -> file.length()
        FileColumns.MIME_TYPE -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
        FileColumns.DATE_ADDED, FileColumns.DATE_MODIFIED -> file.lastModified() / 1000
        else -> null
    }

    /**
     * Every file, or the one of the id that ends the uri; newest first when the order asks DESC.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(FileColumns._ID, FileColumns.DATA, FileColumns.DISPLAY_NAME, FileColumns.MIME_TYPE, FileColumns.SIZE)
        val id = uri.lastPathSegment?.toLongOrNull()
        // The selection and its arguments are ignored, so every file matches, unlike the media
        // provider, which filters rows by them.
        val rows = files().filter { id == null || ids[it.path] == id }.sortedBy { it.lastModified() }
        val cursor = MatrixCursor(columns)
        for (file in if (sortOrder?.endsWith("DESC", true) == true) rows.reversed() else rows) {
            cursor.addRow(columns.map { column(file, it) })
        }
        return cursor
    }

    /**
     * Moves the row of the uri's id to the DATA path given (the file was already renamed there).
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val id = ContentUris.parseId(uri)
        val path = ids.entries.firstOrNull { it.value == id }?.key ?: return 0
        val newPath = values?.getAsString(FileColumns.DATA) ?: return 1
        ids.remove(path)
        ids[newPath] = id
        return 1
    }

    /**
     * Deletes the row whose id the uri ends with or the selection "_id=N" names, and its file.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val id = uri.lastPathSegment?.toLongOrNull()
            ?: selection?.substringAfter("${FileColumns._ID}=", "")?.trim()?.toLongOrNull() ?: return 0
        val path = ids.entries.firstOrNull { it.value == id }?.key ?: return 0
        ids.remove(path)
        File(path).delete()
        return 1
    }

    override fun getType(uri: Uri): String? = null

    /**
     * This adds nothing and gives null, whereas the media provider inserts a row and returns its
     * uri.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
}

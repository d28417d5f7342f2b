/*
 * Scans the device's external MediaStore files table for documents of one kind, turns each
 * matching row into a WordEntity and hands the whole batch to DbHelper.insertAllDocs.
 * getFilesFromStorage maps the type key to extensions, then to MIME types, queries every row
 * newest first and filters by MIME type in memory, with makeFile building each entity and
 * formatSize producing its readable size. updateMediaStore writes an entity's name, title and path
 * back to the MediaStore row whose _ID is its fileId.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.repository

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.Toast

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

import timber.log.Timber

object DocFetcher {



    suspend fun getFilesFromStorage(
        context: Context,
        type: String

    ) {

        // Built fresh on every call and handed to the database only after the cursor has been read
        // to the end.
        val allData: MutableList<WordEntity> =  mutableListOf()
        val mimeTypes = ArrayList<String>()
        val extension = ArrayList<String>()
        val contentResolver = context.contentResolver

        val uri = MediaStore.Files.getContentUri("external")


        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.SIZE,
        )

        // Any key other than the seven listed, including an empty one, selects all ten extensions.
        if (type=="xlsx") {
            extension.add("xls")
            extension.add("xlsx")
        }else if (type=="pptx") {
            extension.add("pptx")
            extension.add("ppt")
        }else if (type=="doc") {
            extension.add("doc")
            extension.add("docx")
        }else if (type=="txt") {
            extension.add("txt")
        }else if (type=="rar") {
            extension.add("rar")
        }else if (type=="pdf") {
            extension.add("pdf")
        }else if (type=="zip") {
            extension.add("zip")
        }else {
            extension.add("xls")
            extension.add("xlsx")
            extension.add("pptx")
            extension.add("ppt")
            extension.add("doc")
            extension.add("docx")
            extension.add("txt")
            extension.add("rar")
            extension.add("pdf")
            extension.add("zip")
        }
        for (fileExtension in extension) {


            // Each extension must have a MIME type in MimeTypeMap, or the !! throws before any
            // query runs; two extensions that share a type only add a duplicate, which contains
            // ignores.
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)!!

            mimeTypes.add(mimeType)
        }
        val sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
        // No selection is passed, so every file row comes back and the MIME filter below does the
        // narrowing.
        val cursor =
            contentResolver.query(uri, projection, null, null, sortOrder)

        // A null cursor skips the loop, yet insertAllDocs below still receives the empty list.
        cursor?.use {

            val mimeTypeColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
            allData.clear()
            while (cursor.moveToNext()) {
                val mimeType = cursor.getString(mimeTypeColumnIndex)

                if (mimeTypes.contains(mimeType)) {
                    val fileContent = makeFile(cursor)
                    Timber.d("File : ${fileContent.documentName}")

                    // Below Android Q the display name is replaced by the text after the last '/',
                    // e.g. "/storage/emulated/0/Docs/a.pdf" gives "a.pdf"; a path with no slash
                    // gives lastIndexOf -1, so substring(0) keeps the whole path.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val extractedFileName =
                            fileContent.documentPath?.substring(fileContent.documentPath!!.lastIndexOf("/") + 1)
                        fileContent.documentName = extractedFileName
                        Timber.d("File name extracted: $extractedFileName")
                    }
                    allData.add(fileContent)
                }
            }
        }

          DbHelper.insertAllDocs(allData)
    }



    /**
     * Column indices are looked up again for each row, and a missing column makes
     * getColumnIndexOrThrow throw.
     */
    private fun makeFile(cursor: Cursor): WordEntity {

        val idColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
        val mimeTypeColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
        val displayNameColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
        val titleColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)
        val sizeColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
        val pathColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)


        val id = cursor.getLong(idColumn)
        // The _ID column read as text, so fileUri holds the bare number rather than a content URI.
        val uristring = cursor.getString(idColumn)
        val fileSize = cursor.getLong(sizeColumn)
        val name = cursor.getString(displayNameColumn)
        val title = cursor.getString(titleColumn)
        val path = cursor.getString(pathColumn)
        val mimeType = cursor.getString(mimeTypeColumn)


        // Null when MimeTypeMap has no extension for this MIME type.
        val extension: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)



        // Sorting parses modifiedDate with this same pattern, so the two must stay identical. The
        // time comes from the file on disk rather than the DATE_MODIFIED column, and
        // File.lastModified returns 0 for a missing file.
        val  sdf = SimpleDateFormat("h:mm a dd MMMM yyyy")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val date = Date(File(path).lastModified())
        val size = formatSize(fileSize)
        val finalResult = sdf.format(date)

        val result =  WordEntity()

        result.apply {

            fileId = id
            // The row's key is the MediaStore _ID, so findDocById(fileId) finds a file scanned before
            this.id = id.toInt()
            documentPath = path
            this.fileSize = size
            fileUri = uristring
            // Holds the raw SIZE value in bytes; Sorting orders by this field, not by the
            // formatted text.
            sizeInKb = fileSize
            fileTitle = title
            documentName = name
            filetype = extension
            modifiedDate = finalResult

        }
        Timber.d("Result is $result")
        if (result.documentName == "gg.txt"){
            Timber.d("File :  $result" )
        }

        return result
    }



  fun updateMediaStore(file: WordEntity,context:Context ) {

            try {
                val contentVal = ContentValues()
                contentVal.put(MediaStore.Files.FileColumns.DISPLAY_NAME, file.documentName)
                contentVal.put(MediaStore.Files.FileColumns.TITLE, file.fileTitle)
                contentVal.put(MediaStore.Files.FileColumns.DATA, file.documentPath)
                // Targets the same row that makeFile read, since fileId is that row's _ID.
                val resultUri = ContentUris.withAppendedId(
                    MediaStore.Files.getContentUri("external"),
                    file.fileId
                )

                // The returned count of changed rows is only logged, so an update that matches no
                // row shows no message; only a thrown exception reaches the toast.
                val result = context.contentResolver.update(resultUri, contentVal, null, null)

                Timber.d("Result : $result")

            } catch (e: Exception) {
                Timber.d("Exception: $e")
                Toast.makeText(context, "Failed to rename! File might be corrupt", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Divides by 1024 with truncation, at most twice, so MB is the largest unit: 1536 gives "1
     * KB", 5,000,000 gives 4882 KB, then "4 MB".
     */
    fun formatSize(fileSize: Long): String {
        var size = fileSize
        var suffix = " Bytes"

        if (size >= 1024) {
            suffix = " KB"
            size /= 1024
            if (size >= 1024) {
                suffix = " MB"
                size /= 1024
            }
        }
        val resultBuffer = StringBuilder(java.lang.Long.toString(size))
        // Inserts a comma every three digits, working leftward from the right, so 5120 becomes
        // "5,120".
        var commaOffset = resultBuffer.length - 3
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',')
            commaOffset -= 3
        }
        resultBuffer.append(suffix)
        return resultBuffer.toString()
    }
}

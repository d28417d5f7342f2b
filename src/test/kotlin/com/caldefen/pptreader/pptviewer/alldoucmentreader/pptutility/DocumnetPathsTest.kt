/*
 * Tests DocumnetPaths.getFilePath on each kind of Uri the app receives. A file URI gives its own
 * path. A content URI from a provider with a _data column gives that column's path. A FileProvider
 * URI, or null, gives null. A test provider registered under docs.test plays the media store's
 * part.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.alldoucmentreader.forgetFileProviderFolders
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocumnetPathsTest {
    /** A provider that tells the file behind each of its URIs, as the media store does. */
    class DataColumnProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf("/storage/emulated/0/Download/${uri.lastPathSegment}")) }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun fileAndContentUrisGiveTheFileBehindThemWhenItCanBeTold() {
        // The space survives: Uri.fromFile encodes it, and the decoded path comes back.
        assertEquals("/sdcard/Download/a b.pdf", DocumnetPaths.getFilePath(Uri.fromFile(File("/sdcard/Download/a b.pdf")), context))
        Robolectric.setupContentProvider(DataColumnProvider::class.java, "docs.test")
        assertEquals("/storage/emulated/0/Download/report.docx",
            DocumnetPaths.getFilePath(Uri.parse("content://docs.test/files/report.docx"), context))
        // a FileProvider does not tell the file: Pdf then copies the content instead
        forgetFileProviderFolders()
        val shared = File(context.cacheDir, "shared.pdf").apply { writeText("%PDF") }
        assertNull(DocumnetPaths.getFilePath(FileProvider.getUriForFile(context, "${context.packageName}.provider", shared), context))
        // A null Uri gives null rather than throwing.
        assertNull(DocumnetPaths.getFilePath(null, context))
    }
}

/*
 * Tests the storage browser. It lists the folder passed as the "file" extra, shows item counts for
 * folders and sizes for files, and opens each file in the viewer its type selects. It also walks
 * into a subfolder, returns through the path bar and refreshes after a deletion. Files are created
 * on Robolectric's external storage before the activity starts, and each check waits for the list
 * to show the expected names before reading rows. browse serves the shorter tests, which check
 * only what one tap starts: a viewer class and type, or a content URI with read permission.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.storage

import android.content.Intent
import android.os.Environment
import android.text.format.Formatter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.docviewer.ActivityDocumentViewer
import com.caldefen.pptreader.pptviewer.alldoucmentreader.forgetFileProviderFolders
import com.caldefen.pptreader.pptviewer.alldoucmentreader.grantStorage
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.touch
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.pdf.Pdf
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.viewer.PlayerView
import com.caldefen.pptreader.pptviewer.alldoucmentreader.shownFiles
import com.caldefen.pptreader.pptviewer.alldoucmentreader.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneInternalStoragePptTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun browsingTheStorageAndOpeningFiles() {
        grantStorage()
        val root = Environment.getExternalStorageDirectory()
        File(root, "Docs").mkdir()
        File(root, "Docs/notes.txt").writeText("n")
        File(root, "Docs/paper.pdf").writeText("p")
        // 2048 zero bytes give a known size, so the formatted subtitle can be predicted exactly.
        File(root, "clip.mp4").writeBytes(ByteArray(2048))
        File(root, "Empty").mkdir()
        File(root, "readme.txt").writeText("r")
        // as the home screen's storage card starts it
        val intent = Intent(context, PhoneInternalStoragePpt::class.java).putExtra("file", root.path)
        val activity = Robolectric.buildActivity(PhoneInternalStoragePpt::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.fragment_storage_list)
        val pathBar = activity.findViewById<RecyclerView>(R.id.fragment_storage_path)
        fun subtitle(name: String) = shownFiles(list).getValue(name).findViewById<TextView>(R.id.file_sub_count).text.toString()

        // toList keeps the order the rows are shown in, so this checks the sort as well as the
        // names.
        waitFor { shownFiles(list).keys.toList() == listOf("Docs", "Empty", "clip.mp4", "readme.txt") }
        // A folder's subtitle is its entry count: Docs holds notes.txt and paper.pdf, so 2, and
        // Empty holds 0.
        assertEquals(context.getString(R.string.items, 2), subtitle("Docs"))
        assertEquals(context.getString(R.string.items, 0), subtitle("Empty"))
        assertEquals(Formatter.formatFileSize(context, 2048), subtitle("clip.mp4"))
        // each file opens in its viewer, the one tapped, in this folder and the next
        fun assertOpens(path: String, viewer: Class<*>) {
            // Rows are looked up by file name alone, so the same helper works inside the subfolder
            // once the list has changed.
            shownFiles(list).getValue(File(path).name).performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(viewer.name, opened.component!!.className)
            // The viewer receives a WordEntity carrying the file's full path under root, not just
            // its name.
            assertEquals(File(root, path).path, opened.getParcelableExtra<WordEntity>("modelclasses")!!.documentPath)
        }
        assertOpens("clip.mp4", PlayerView::class.java)
        assertOpens("readme.txt", ActivityDocumentViewer::class.java)

        shownFiles(list).getValue("Docs").performClick()
        waitFor { shownFiles(list).keys.toList() == listOf("notes.txt", "paper.pdf") }
        // Read right after entering Docs; the last segment of the path bar is the folder now
        // listed.
        val segments = (0 until pathBar.childCount).map { pathBar.getChildAt(it) }
        assertEquals("Docs", segments.last().findViewById<TextView>(R.id.path_list_text).text.toString())
        assertOpens("Docs/notes.txt", ActivityDocumentViewer::class.java)
        assertOpens("Docs/paper.pdf", Pdf::class.java)

        // Each segment carries its full path as its tag, and tapping the root's segment goes back
        // up to it.
        segments.first { it.tag == root.path }.performClick()
        waitFor { shownFiles(list).keys.toList() == listOf("Docs", "Empty", "clip.mp4", "readme.txt") }

        File(root, "Empty").delete()
        // Called directly, as a swipe would call it. Once the deleted folder is gone from the
        // list, the refresh spinner must be off.
        activity.onRefresh()
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.fragment_storage_refresh)
        waitFor { shownFiles(list).keys.toList() == listOf("Docs", "clip.mp4", "readme.txt") }
        assertFalse(refresh.isRefreshing)
    }

    /** The storage screen on external storage's root, once it lists these files put there. */
    private fun browse(vararg names: String): Pair<PhoneInternalStoragePpt, RecyclerView> {
        grantStorage()
        val root = Environment.getExternalStorageDirectory()
        // Each file holds its own name, so none is empty.
        names.forEach { File(root, it).writeText(it) }
        val intent = Intent(context, PhoneInternalStoragePpt::class.java).putExtra("file", root.path)
        val activity = Robolectric.buildActivity(PhoneInternalStoragePpt::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.fragment_storage_list)
        // Compared as sets, so the order the screen sorts them in does not matter here.
        waitFor { shownFiles(list).keys == names.toSet() }
        return activity to list
    }

    @Test
    fun aWordFileOpensAsWordBesideALaterSpreadsheet() {
        val (activity, list) = browse("letter.docx", "sheet.xlsx")
        // The spreadsheet is listed beside the Word file, so a type taken from the wrong row would
        // show up. Only the docx is tapped.
        shownFiles(list).getValue("letter.docx").touch()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityDocumentViewer::class.java.name, opened.component!!.className)
        assertEquals("doc", opened.getStringExtra("type"))
    }

    @Test
    fun soundAndExternalVideoGoToTheirAppsAsContentTheyMayRead() {
        forgetFileProviderFolders()
        val (activity, list) = browse("film.mkv", "tune.mp3")
        for (name in listOf("film.mkv", "tune.mp3")) {
            shownFiles(list).getValue(name).touch()
            val opened = shadowOf(activity).nextStartedActivity
            // Unlike clip.mp4, which opened in PlayerView, the mkv and mp3 leave the app as
            // content URIs rather than file paths.
            assertEquals("content", opened.data!!.scheme)
            // In Kotlin the infix and binds tighter than !=, so this checks that the read-grant
            // bit is set.
            assertTrue(opened.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        }
    }
}

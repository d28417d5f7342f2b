/*
 * Covers ZipRar. An archive in external storage is opened the way the document lists open it and
 * extracted into a folder named after it, beside it. open() is the shared entry point: it builds
 * the activity, lets the delayed listing pass, waits until the list shows exactly the expected
 * names with the progress dialog closed, and checks the title. The tests then tap entries and read
 * the intents the activity starts, one nextStartedActivity per tap, to see which screen each file
 * type goes to and which extracted path it carries.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.docviewer.ActivityDocumentViewer
import com.caldefen.pptreader.pptviewer.alldoucmentreader.forgetFileProviderFolders
import com.caldefen.pptreader.pptviewer.alldoucmentreader.grantStorage
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.touch
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.pdf.Pdf
import com.caldefen.pptreader.pptviewer.alldoucmentreader.shownFiles
import com.caldefen.pptreader.pptviewer.alldoucmentreader.waitFor
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ZipRarTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val storage = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        // Both run before any activity is built, since every test reaches ZipRar through open().
        DbHelper.initialize(context)
        grantStorage()
    }

    /** Opens the archive as the document lists do, and waits for the entries the folder beside it should show. */
    private fun open(archive: File, vararg entries: String): ZipRar {
        val entity = WordEntity(documentName = archive.name, documentPath = archive.path)
        val intent = Intent(context, ZipRar::class.java)
            .putExtra("file", archive.path).putExtra("modelclasses", entity).putExtra("type", "all")
        val activity = Robolectric.buildActivity(ZipRar::class.java, intent).setup().get()
        // past the listing ZipRar posts 100 ms after it starts, which a quick extraction beats
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = activity.findViewById<RecyclerView>(R.id.fragment_storage_list)
        // until the extraction's progress dialog has closed and the listing it queues has come: it comes before any
        // the test asks for
        waitFor { shownFiles(list).keys == entries.toSet() && list.adapter!!.itemCount == entries.size && ShadowDialog.getLatestDialog()?.isShowing == false }
        // The action bar title is the archive's own file name, extension included.
        assertEquals(archive.name, activity.supportActionBar!!.title)
        return activity
    }

    @Test
    fun aZipIsExtractedBesideItAndWhatItHoldsOpens() {
        val zip = File(storage, "bundle.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            for ((name, text) in listOf("inside.txt" to "hello", "paper.pdf" to "%PDF", "folder/deeper.txt" to "deep")) {
                out.putNextEntry(ZipEntry(name))
                out.write(text.toByteArray())
            }
        }
        val activity = open(zip, "folder", "inside.txt", "paper.pdf")
        val list = activity.findViewById<RecyclerView>(R.id.fragment_storage_list)
        // bundle.zip is extracted to bundle beside it, which is the archive name without its
        // extension.
        assertEquals("hello", File(storage, "bundle/inside.txt").readText())

        // The text file goes to ActivityDocumentViewer and the PDF goes to Pdf. Each intent
        // carries a WordEntity whose path is the extracted copy, not a path inside the archive.
        shownFiles(list).getValue("inside.txt").performClick()
        val document = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityDocumentViewer::class.java.name, document.component!!.className)
        assertEquals(File(storage, "bundle/inside.txt").path, document.getParcelableExtra<WordEntity>("modelclasses")!!.documentPath)
        shownFiles(list).getValue("paper.pdf").performClick()
        val pdf = shadowOf(activity).nextStartedActivity
        assertEquals(Pdf::class.java.name, pdf.component!!.className)
        assertEquals(File(storage, "bundle/paper.pdf").path, pdf.getParcelableExtra<WordEntity>("modelclasses")!!.documentPath)

        shownFiles(list).getValue("folder").performClick()
        // Opening a folder lists its contents in place and adds its name as the last step of the
        // path bar.
        waitFor { shownFiles(list).keys == setOf("deeper.txt") }
        val pathBar = activity.findViewById<RecyclerView>(R.id.fragment_storage_path)
        val last = pathBar.getChildAt(pathBar.childCount - 1).findViewById<TextView>(R.id.path_list_text)
        assertEquals("folder", last.text.toString())
    }

    @Test
    fun aRarIsExtractedBesideIt() {
        val rar = File(storage, "notes.rar")
        // A relative resource name resolves against this class's package, so notes.rar sits beside
        // the test class in the test resources.
        javaClass.getResourceAsStream("notes.rar")!!.use { input -> rar.outputStream().use { input.copyTo(it) } }
        open(rar, "readme.txt")
        // The expected text keeps its trailing newline, exactly as stored in the archive.
        assertEquals("from rar\n", File(storage, "notes/readme.txt").readText())
    }

    /** An archive in storage holding these files, each with its name as its text. */
    private fun zipOf(name: String, vararg entries: String) = File(storage, name).apply {
        ZipOutputStream(outputStream()).use { out -> entries.forEach { out.putNextEntry(ZipEntry(it)); out.write(it.toByteArray()) } }
    }

    @Test
    fun aTappedTextFileOpensAsTextBesideALaterWordFile() {
        // zipOf returns the archive File, so open gets it directly and expects both names to be
        // listed.
        val activity = open(zipOf("mixed.zip", "notes.txt", "report.docx"), "notes.txt", "report.docx")
        shownFiles(activity.findViewById(R.id.fragment_storage_list)).getValue("notes.txt").touch()
        val document = shadowOf(activity).nextStartedActivity
        assertEquals(File(storage, "mixed/notes.txt").path, document.getParcelableExtra<WordEntity>("modelclasses")!!.documentPath)
        // A tapped text file is sent with type txt even though a Word file is listed too.
        assertEquals("txt", document.getStringExtra("type"))
    }

    @Test
    fun aVideoGoesToThePlayerWithLeaveToReadIt() {
        // The video leaves through a FileProvider URI, so the provider's cached folders are
        // dropped first, as in the other tests that share files.
        forgetFileProviderFolders()
        val activity = open(zipOf("films.zip", "clip.mp4"), "clip.mp4")
        shownFiles(activity.findViewById(R.id.fragment_storage_list)).getValue("clip.mp4").touch()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals("video/*", player.type)
        // The player needs the read grant flag on the intent to open the URI it receives.
        assertTrue(player.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}

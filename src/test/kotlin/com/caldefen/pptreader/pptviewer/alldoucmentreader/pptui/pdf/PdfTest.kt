/*
 * Drives the PDF viewer screen end to end under Robolectric against a real three-page PDF that
 * setUp writes to external storage before every test. Each test starts the activity through open
 * with one of three intent shapes the screen accepts: a stored document row, a zip entry, or a
 * content URI sent with ACTION_VIEW. open returns only once the viewer knows all three pages. The
 * tests then check the page counter, the menu actions and the intents those actions start, and
 * swipeUp feeds synthetic touches to move from page one to page two.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.pdf

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.editor.DocsEditor
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.model.ZipRarModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.emptyDatabase
import com.caldefen.pptreader.pptviewer.alldoucmentreader.forgetFileProviderFolders
import com.caldefen.pptreader.pptviewer.alldoucmentreader.waitFor
import com.github.barteksc.pdfviewer.PDFView
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PdfTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Shared by every test, but setUp rewrites it each time, so no test sees a file changed by an
     * earlier one.
     */
    private val pdf = File(Environment.getExternalStorageDirectory(), "three pages.pdf")

    @Before
    fun setUp() {
        emptyDatabase()
        forgetFileProviderFolders()
        // PDFBox needs its resource loader initialised with a context before any PDDocument is
        // created or saved, so this must come before the next line.
        PDFBoxResourceLoader.init(context)
        // Three blank default-size pages are enough because the tests check counting and paging,
        // not content; use closes the document even if save throws.
        PDDocument().use { document -> repeat(3) { document.addPage(PDPage()) }; document.save(pdf) }
    }

    private fun open(intent: Intent): Pdf {
        val activity = Robolectric.buildActivity(Pdf::class.java, intent).setup().get()
        // The page count is the readiness signal: page numbers and menu actions only mean
        // something once the document is loaded, so every test starts from this point.
        waitFor { activity.findViewById<PDFView>(R.id.pdfView).pageCount == 3 }
        return activity
    }

    /** Drags the pages up by three quarters of the view, slowly enough that they do not fling on. */
    private fun swipeUp(view: View) {
        val x = view.width / 2f
        val from = view.height - 5f
        // height * 3 / 4 is integer arithmetic before it meets the float. For a 1000 px view, from
        // is 995 and to is 995 - 750 = 245, so each of the ten moves steps about 75 px every 20
        // ms.
        val to = from - view.height * 3 / 4
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0))
        for (i in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0))
        // This repeats the end point 200 ms after the last step, so the velocity measured at
        // release is near zero. The view then settles on the page the drag reached instead of
        // flinging further.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, to, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, to, 0))
    }

    @Test
    fun aStoredPdfShowsItsPagesAndItsMenuWorks() {
        // The row is inserted first so its generated id can go into the entity, and the favourite
        // actions then act on that stored row; the double bang fails the test if the insert
        // returns null.
        val id = runBlocking { DbHelper.insertDocs(WordEntity(documentName = pdf.name, documentPath = pdf.path, filetype = "pdf")) }!!.toInt()
        val entity = WordEntity(id = id, documentName = pdf.name, documentPath = pdf.path, filetype = "pdf")
        val activity = open(Intent(context, Pdf::class.java).putExtra("modelclasses", entity).putExtra("type", "pdf"))
        val pageNumber = activity.findViewById<TextView>(R.id.tvPageNumber)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(pdf.name, activity.supportActionBar!!.title)
        // Pages are counted from one, so the first page reads "1".
        assertEquals("1", pageNumber.text.toString())

        swipeUp(activity.findViewById(R.id.pdfView))
        waitFor { pageNumber.text.toString() == "2" }

        // favourite: the star and the row
        shadowOf(activity).clickMenuItem(R.id.action_favourite)
        // The first menu item is the star, and its icon resource tells the favourite state; the
        // database list is read after it so that view and row must agree. A second click returns
        // both to where they started.
        waitFor { shadowOf(toolbar.menu.getItem(0).icon).createdFromResId == R.drawable.icon_unstar_new }
        assertEquals(listOf(id), runBlocking { DbHelper.getDocFavList() }!!.map { it.id })
        shadowOf(activity).clickMenuItem(R.id.action_favourite)
        waitFor { shadowOf(toolbar.menu.getItem(0).icon).createdFromResId == R.drawable.icon_star_new }
        assertTrue(runBlocking { DbHelper.getDocFavList() }!!.isEmpty())

        shadowOf(activity).clickMenuItem(R.id.action_share)
        // The started activity is a chooser, and the actual send intent travels inside it under
        // EXTRA_INTENT, so it is unwrapped before its type and stream are read.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", share.type)
        // The expected URI uses the authority package name plus ".provider", so this holds only if
        // the screen shares through that provider with that authority.
        assertEquals(FileProvider.getUriForFile(context, "${context.packageName}.provider", pdf),
            share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        shadowOf(activity).clickMenuItem(R.id.fullScreen)
        assertEquals(View.GONE, toolbar.visibility)
        // Back first leaves full screen: the toolbar returns and the activity keeps running
        // instead of finishing.
        activity.onBackPressed()
        assertEquals(View.VISIBLE, toolbar.visibility)
        assertFalse(activity.isFinishing)

        assertTrue(toolbar.menu.findItem(R.id.action_crop).isEnabled)
        shadowOf(activity).clickMenuItem(R.id.action_crop)
        // Crop starts the editor with the path of an image file it wrote, and the bytes check
        // below reads that file directly.
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(DocsEditor::class.java.name, editor.component!!.className)
        val shot = File(editor.getStringExtra("path")!!)
        // a JPEG file
        assertEquals(listOf(0xFF, 0xD8), shot.readBytes().take(2).map { it.toInt() and 0xFF })
    }

    @Test
    fun aPdfFromAZipSharesItsFile() {
        // Built from the same file as the stored-row test, so the expected share URI is the same;
        // only the extra name and its type differ.
        val entry = ZipRarModel(pdf.name, pdf.path, false, null, 0, pdf.length())
        val activity = open(Intent(context, Pdf::class.java).putExtra("pdfzip", entry))
        shadowOf(activity).clickMenuItem(R.id.action_share)
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(FileProvider.getUriForFile(context, "${context.packageName}.provider", pdf),
            share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun aPdfSentAsContentLoads() {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", pdf)
        // setClass aims the ACTION_VIEW intent at this activity while keeping the data and MIME
        // type as another app would send them. open still waits for three pages, so the file was
        // read through the content URI.
        val activity = open(Intent(Intent.ACTION_VIEW).setClass(context, Pdf::class.java).setDataAndType(uri, "application/pdf"))
        assertEquals("1", activity.findViewById<TextView>(R.id.tvPageNumber).text.toString())
    }
}

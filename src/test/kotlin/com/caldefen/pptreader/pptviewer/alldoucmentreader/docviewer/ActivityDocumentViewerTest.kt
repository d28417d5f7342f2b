/*
 * Checks that the document viewer shows the text of each supported format and an error message for
 * a missing file. Each test writes real documents with Apache POI into external storage. open
 * starts the viewer with the same extras the lists use and polls until the text view fills,
 * returning the title and text for the assertions.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.docviewer

import android.content.Intent
import android.os.Environment
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.waitFor
import java.io.File
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityDocumentViewerTest {
    private val dir = Environment.getExternalStorageDirectory()

    /** Opens the file as the lists do, and returns the toolbar title and the text shown. */
    private fun open(file: File): Pair<CharSequence?, String> {
        DbHelper.initialize(ApplicationProvider.getApplicationContext())
        // Only name and path are set; every other WordEntity field keeps its default.
        val entity = WordEntity(documentName = file.name, documentPath = file.path)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ActivityDocumentViewer::class.java)
            .putExtra("modelclasses", entity).putExtra("type", "all")
        val activity = Robolectric.buildActivity(ActivityDocumentViewer::class.java, intent).setup().get()
        val text = activity.findViewById<TextView>(R.id.tvDocumentText)
        // The viewer fills the text after setup returns, so the test polls instead of reading it
        // at once. A text still empty after 10 s fails with "timed out".
        waitFor { text.text.isNotEmpty() }
        // The toolbar title is the file name, which the docx assertion checks.
        return activity.supportActionBar!!.title to text.text.toString()
    }

    @Test
    fun showsTheTextOfEachFormat() {
        val docx = File(dir, "letter.docx")
        // The outer use closes the POI document after writing, and the inner use closes the file
        // stream.
        XWPFDocument().use { it.createParagraph().createRun().setText("Dear reader"); docx.outputStream().use(it::write) }
        val pptx = File(dir, "talk.pptx")
        XMLSlideShow().use { show ->
            show.createSlide().createTextBox().setText("First slide")
            // The slide's single text box holds "First slide", which the pptx assertion looks for.
            pptx.outputStream().use(show::write)
        }
        val xlsx = File(dir, "sums.xlsx")
        XSSFWorkbook().use { it.createSheet("Costs").createRow(0).createCell(0).setCellValue("rent"); xlsx.outputStream().use(it::write) }
        val xls = File(dir, "old.xls")
        HSSFWorkbook().use { it.createSheet("Old").createRow(0).createCell(0).setCellValue("binary cell"); xls.outputStream().use(it::write) }
        val txt = File(dir, "notes.txt").apply { writeText("plain\nlines") }

        // The docx text is trimmed because the extracted paragraph can carry whitespace around
        // "Dear reader".
        assertEquals("letter.docx" to "Dear reader", open(docx).let { it.first to it.second.trim() })
        // The pptx, xlsx and xls checks use contains, since the shown text can hold more than the
        // one string written.
        assertTrue(open(pptx).second.contains("First slide"))
        assertTrue(open(xlsx).second.contains("rent"))
        assertTrue(open(xls).second.contains("binary cell"))
        // Plain text is compared exactly, including the newline between the two lines.
        assertEquals("plain\nlines", open(txt).second)
    }

    @Test
    fun aMissingFileShowsAnError() {
        // A path with no file behind it gives this fixed message in the text view instead of
        // document text.
        assertEquals("Unable to open this file", open(File(dir, "gone.docx")).second)
    }
}

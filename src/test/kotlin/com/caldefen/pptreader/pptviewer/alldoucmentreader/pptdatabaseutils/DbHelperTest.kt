/*
 * Exercises DbHelper against the Room database that DocsDatabase provides, under Robolectric.
 * setUp initialises DbHelper and wipes every table. scanned builds WordEntity rows whose id equals
 * their fileId, insertAllDocs writes them, and they are read back through DbHelper's flows, taking
 * only each flow's first emission. The tests cover duplicate inserts, favourites, recent ordering
 * by access time, rename and delete of documents, and the separate CropEntity table used for
 * cropped images.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils

import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.database.DocsDatabase
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.CropEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DbHelperTest {

    @Before
    fun setUp() = runBlocking {
        DbHelper.initialize(ApplicationProvider.getApplicationContext())
        // The database is a process-wide singleton: start every test from empty tables
        withContext(Dispatchers.IO) { DocsDatabase.getDatabaseInstance(ApplicationProvider.getApplicationContext())!!.clearAllTables() }
    }

    // as DocFetcher makes a row from a MediaStore file
    private fun scanned(name: String, fileId: Long) = WordEntity().apply {
        this.fileId = fileId
        // id is set to the same number as fileId, so every row's key is known in advance.
        id = fileId.toInt()
        documentName = name
        documentPath = "/storage/emulated/0/Documents/$name"
        filetype = name.substringAfterLast('.')
        sizeInKb = 2048
        modifiedDate = "10:15 AM 01 March 2024"
    }

    /**
     * first() takes the flow's current contents and then stops collecting. The !! makes a null
     * flow fail the test at once.
     */
    private suspend fun stored(): List<WordEntity> = DbHelper.getAllFiles()!!.first()

    @Test
    fun scannedDocumentsAreStoredAndListed() = runBlocking {
        DbHelper.insertAllDocs(listOf(scanned("report.pdf", 11), scanned("slides.pptx", 12)))
        // a rescan stores nothing twice
        DbHelper.insertAllDocs(listOf(scanned("report.pdf", 11), scanned("slides.pptx", 12), scanned("notes.txt", 13)))

        val rows = stored()
        // The names are sorted so storage order does not matter. Three names after inserts of two
        // and then three rows show that ids 11 and 12 were not stored a second time.
        assertEquals(listOf("notes.txt", "report.pdf", "slides.pptx"), rows.map { it.documentName!! }.sorted())
        val pdf = rows.first { it.documentName == "report.pdf" }
        assertEquals("pdf", pdf.filetype)
        assertEquals(11L, pdf.fileId)
        assertEquals("/storage/emulated/0/Documents/report.pdf", pdf.documentPath)
        // getSpecificList filters by file type, so only the pptx row comes back.
        assertEquals(listOf("pptx"), DbHelper.getSpecificList("pptx")!!.map { it.filetype })
        // getDoc looks a row up by its document name and returns the stored path.
        assertEquals(pdf.documentPath, DbHelper.getDoc("report.pdf")!!.documentPath)
    }

    @Test
    fun favouriteTogglesInAndOutOfTheFavouritesFlow() = runBlocking {
        DbHelper.insertAllDocs(listOf(scanned("a.pdf", 1), scanned("b.docx", 2)))
        val b = stored().first { it.documentName == "b.docx" }

        // The favourite flag is set by the row id read back from the table.
        DbHelper.updateFavouriteDoc(true, b.id)
        assertEquals(listOf("b.docx"), DbHelper.getFavouriteFiles()!!.first().map { it.documentName })
        // getStringFavDocList returns the favourite paths, not names.
        assertEquals(listOf(b.documentPath), DbHelper.getStringFavDocList())

        DbHelper.updateFavouriteDoc(false, b.id)
        assertTrue(DbHelper.getFavouriteFiles()!!.first().isEmpty())
    }

    @Test
    fun recentFlowIsOrderedByLastAccess() = runBlocking {
        DbHelper.insertAllDocs(listOf(scanned("a.pdf", 1), scanned("b.pdf", 2), scanned("c.pdf", 3)))
        val ids = stored().associate { it.documentName to it.id }

        // Times are set out of insertion order. The expected order a, c, b (3000, 2000, 1000) can
        // only come from sorting by time, newest first.
        DbHelper.updateTime(3_000, ids.getValue("a.pdf"))
        DbHelper.updateTime(1_000, ids.getValue("b.pdf"))
        DbHelper.updateTime(2_000, ids.getValue("c.pdf"))

        assertEquals(listOf("a.pdf", "c.pdf", "b.pdf"), DbHelper.getRecentFiles()!!.first().map { it.documentName })
    }

    @Test
    fun renameAndDeleteChangeTheStoredRow() = runBlocking {
        DbHelper.insertAllDocs(listOf(scanned("old.txt", 1), scanned("keep.txt", 2)))
        val old = stored().first { it.documentName == "old.txt" }

        // The rename keeps the row's id. old still holds that id with its stale name, and
        // deleteFromDB is given that object below.
        DbHelper.updateDocName("new.txt", old.id)
        assertEquals(setOf("new.txt", "keep.txt"), stored().map { it.documentName }.toSet())

        DbHelper.deleteFromDB(old)
        // deleteFromDB returns before the delete runs: wait for the flow to show it
        val left = withTimeout(5_000) { DbHelper.getAllFiles()!!.first { it.size == 1 } }
        assertEquals("keep.txt", left.single().documentName)

        // removeDocsPth deletes by path, which leaves the table empty.
        DbHelper.removeDocsPth(left.single().documentPath!!)
        assertTrue(stored().isEmpty())
    }

    @Test
    fun croppedImagesAreInsertedRenamedAndDeleted() = runBlocking {
        // insertCroppedDocs returns the new row id, positive on a successful insert. The id is
        // reused as an Int key for the rename and delete.
        val id = DbHelper.insertCroppedDocs(CropEntity(title = "scan", imagePath = "/data/img/scan.jpg", timeStamp = 5))!!
        assertTrue(id > 0)
        assertEquals(listOf("scan"), DbHelper.getAllCroppedDocs()!!.first().map { it.title })

        DbHelper.updateName("receipt", id.toInt())
        // getFoldersByName matches on title, so after the rename the old title finds nothing and
        // the new one finds the same image path.
        assertTrue(DbHelper.getFoldersByName("scan")!!.isEmpty())
        assertEquals("/data/img/scan.jpg", DbHelper.getFoldersByName("receipt")!!.single().imagePath)

        DbHelper.deleteSingleCroppedDoc(id.toInt())
        assertTrue(DbHelper.getAllCroppedDocs()!!.first().isEmpty())
    }
}

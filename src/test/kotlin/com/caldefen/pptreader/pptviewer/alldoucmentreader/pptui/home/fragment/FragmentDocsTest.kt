/*
 * Robolectric tests of the document list reached through All Files. They cover scanning, search,
 * sorting, the layout toggle, pull-to-refresh and the empty state, then each row option,
 * long-press selection with share and delete, the opening order by date, and a storage permission
 * denial. The sizes and times from putInStorage fix every expected order. stored() reads the
 * database directly, so each change is checked both on screen and in the table. Most checks wait,
 * because list updates and database writes complete asynchronously.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.idleMain
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.choose
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.chooseOption
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.putInStorage
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.row
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.selectionBar
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.startHome
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.startOnAllDocuments
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.shownNames
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.touch
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.pdf.Pdf
import com.caldefen.pptreader.pptviewer.alldoucmentreader.waitFor
import com.google.android.material.navigation.NavigationView
import java.io.File
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FragmentDocsTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * This blocks on the first value of the all-files flow, a snapshot of the table at that
     * moment, so callers wrap it in waitFor when a write may still be under way.
     */
    private fun stored(): List<WordEntity> = runBlocking { DbHelper.getAllFiles()!!.first() }

    /**
     * Only the latest toast is compared, so consecutive waits in one test use different texts.
     */
    private fun waitForToast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun theListScansStorageAndSearchesSortsTogglesRefreshesAndShowsWhenEmpty() {
        // newest and smallest first
        putInStorage("report.pdf", "letter.docx", "slides.pptx")
        val (home, list) = startOnAllDocuments()

        val search = home.findViewById<SearchView>(R.id.searchView)
        // Because "LET" matches letter.docx, the search ignores case; an empty query brings all
        // three rows back.
        search.setQuery("LET", false)
        waitFor { list.shownNames() == listOf("letter.docx") }
        search.setQuery("", false)
        waitFor { list.shownNames().size == 3 }

        val menu = home.findViewById<Toolbar>(R.id.toolbar).menu
        // This performs a toolbar sort item, settles the looper and returns the names once every
        // row is bound again.
        fun sortedBy(item: Int): List<String> {
            menu.performIdentifierAction(item, 0)
            idleMain()
            return list.shownNames()
        }
        // The expected orders follow putInStorage. Sizes are report 1 KB, letter 2 KB and slides 3
        // KB. Times are report newest, letter an hour older and slides two hours older. So size
        // ascending and date descending give the same order.
        assertEquals(listOf("letter.docx", "report.pdf", "slides.pptx"), sortedBy(R.id.sortname_asc))
        assertEquals(listOf("slides.pptx", "report.pdf", "letter.docx"), sortedBy(R.id.sortname_dsc))
        assertEquals(listOf("report.pdf", "letter.docx", "slides.pptx"), sortedBy(R.id.sortsize_asc))
        assertEquals(listOf("slides.pptx", "letter.docx", "report.pdf"), sortedBy(R.id.sortsize_dsc))
        assertEquals(listOf("slides.pptx", "letter.docx", "report.pdf"), sortedBy(R.id.sortdate_asc))
        assertEquals(listOf("report.pdf", "letter.docx", "slides.pptx"), sortedBy(R.id.sortdate_dsc))

        // action_grid toggles the layout: the first call gives a GridLayoutManager with card rows
        // and the second turns it back. GridLayoutManager extends LinearLayoutManager, so both
        // checks below are needed to recognise the plain list.
        menu.performIdentifierAction(R.id.action_grid, 0)
        idleMain()
        assertTrue(list.layoutManager is GridLayoutManager)
        assertTrue(list.row(0) is CardView)
        menu.performIdentifierAction(R.id.action_grid, 0)
        idleMain()
        assertFalse(list.layoutManager is GridLayoutManager)
        assertTrue(list.layoutManager is LinearLayoutManager)

        // pull to refresh rescans: the new file is found, the others are not stored twice
        val minutes = File(File(android.os.Environment.getExternalStorageDirectory(), "Documents"), "minutes.txt").apply { writeText("m") }
        (home.supportFragmentManager.findFragmentById(R.id.contentLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Also waiting for isRefreshing to clear makes sure the rescan has finished, not just
        // shown the new row.
        waitFor { list.shownNames().size == 4 && !home.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing }
        assertTrue(minutes.name in list.shownNames())
        // Four stored rows for four files means the rescan added minutes.txt without storing the
        // three known files a second time.
        assertEquals(4, stored().size)

        // no rar file: the empty state
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.action_rar, 0)
        // The empty state is judged only once the progress bar is gone, so a view caught mid-load
        // is not taken as the result.
        waitFor { home.findViewById<View>(R.id.layoutNotfound)?.visibility == View.VISIBLE && home.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertEquals(View.GONE, home.findViewById<View>(R.id.rvDocument).visibility)
    }

    @Test
    fun rowOptionsOpenFavourRenameDeleteShareInformAndPin() {
        val (report, letter, slides) = putInStorage("report.pdf", "letter.docx", "slides.pptx")
        val (home, list) = startOnAllDocuments()

        // Tapping a row opens the PDF viewer with that row's WordEntity.
        list.row("report.pdf").performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Pdf::class.java.name, opened.component!!.className)
        assertEquals(report.path, opened.getParcelableExtra<WordEntity>("modelclasses")!!.documentPath)

        list.chooseOption("report.pdf", R.id.tvaddtofav)
        waitForToast("Added to favourites")
        // The favourite flag is checked in the database as well as on the row's heart.
        waitFor { stored().first { it.documentName == "report.pdf" }.isFavourite == true }
        waitFor { list.row("report.pdf").findViewById<View>(R.id.favitem).visibility == View.VISIBLE }
        // With the document favoured, its options offer "Remove from favourite". tvInfo is chosen
        // so that the info dialog opens next.
        val again = list.chooseOption("report.pdf", R.id.tvInfo)
        assertEquals("Remove from favourite", again.findViewById<TextView>(R.id.tvaddtofav)!!.text.toString())

        // The info dialog is now the latest dialog, in place of the options dialog returned above.
        val info = ShadowDialog.getLatestDialog()
        assertEquals("report.pdf", info.findViewById<TextView>(R.id.tvFullName).text.toString())
        assertEquals(report.path, info.findViewById<TextView>(R.id.tvPath).text.toString())
        // report.pdf is the first file put in storage, so it holds 1 × 1024 bytes.
        assertEquals("1 KBKb", info.findViewById<TextView>(R.id.tvSize).text.toString())

        // after a search, a row's options act on that row's document
        val search = home.findViewById<SearchView>(R.id.searchView)
        search.setQuery("slides", false)
        waitFor { list.shownNames() == listOf("slides.pptx") }
        // The filtered list has one row at position 0. The info must therefore come from
        // slides.pptx and not from report.pdf, which is position 0 of the full list.
        list.chooseOption("slides.pptx", R.id.tvInfo)
        assertEquals(slides.path, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvPath).text.toString())
        search.setQuery("", false)
        waitFor { list.shownNames().size == 3 }

        list.chooseOption("letter.docx", R.id.tvShare)
        // A single file is shared through a chooser, and the ACTION_SEND inside it carries a
        // content URI under the app's ".provider" authority.
        val chooser = shadowOf(home).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("${context.packageName}.provider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)

        list.chooseOption("report.pdf", R.id.tvshortcut)
        // single() fails unless exactly one shortcut is pinned. Its intent has the ACTION_MAIN
        // form that MainActivityTest opens as a pinned shortcut.
        val pinned = context.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single()
        assertEquals("report.pdf", pinned.shortLabel)
        assertEquals(Intent.ACTION_MAIN, pinned.intent!!.action)
        assertEquals(report.path, pinned.intent!!.data!!.path)
        assertEquals("application/pdf", pinned.intent!!.type)

        list.chooseOption("letter.docx", R.id.tvRename)
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        val name = rename.findViewById<EditText>(R.id.etFileNewName)!!
        // The rename field starts with the base name only and the extension is kept, so entering
        // "memo" produces memo.docx.
        assertEquals("letter", name.text.toString())
        name.setText("memo")
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitForToast("File Renamed")
        assertFalse(letter.exists())
        val memo = File(letter.parentFile, "memo.docx")
        assertTrue(memo.exists())
        // The database row takes the new name and path, just as the file on disk does.
        waitFor { stored().any { it.documentName == "memo.docx" && it.documentPath == memo.path } }
        waitFor { "memo.docx" in list.shownNames() }

        list.chooseOption("slides.pptx", R.id.tvDelete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        waitForToast("File deleted successfully")
        assertFalse(slides.exists())
        // The two remaining rows may appear in either order, so both orders are accepted.
        waitFor { list.shownNames() == listOf("report.pdf", "memo.docx") || list.shownNames() == listOf("memo.docx", "report.pdf") }
        waitFor { stored().map { it.documentName }.toSet() == setOf("report.pdf", "memo.docx") }

        // a rescan finds the renamed file under its own id and not the deleted one
        (home.supportFragmentManager.findFragmentById(R.id.contentLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { !home.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing }
        assertEquals(setOf("report.pdf", "memo.docx"), stored().map { it.documentName }.toSet())
    }

    @Test
    fun aLongPressSelectsThenSharesSelectsAllAndDeletes() {
        val files = putInStorage("report.pdf", "letter.docx", "slides.pptx")
        val (home, list) = startOnAllDocuments()

        // A long press on row 0 starts selection with one item. Once selection is on, a plain tap
        // on row 1 adds that row instead of opening it.
        list.touch(0, hold = true)
        val bar = home.selectionBar()!!
        assertEquals("1 items selected", bar.title.toString())
        list.touch(1)
        assertEquals("2 items selected", bar.title.toString())
        // Select all brings the count up to the three rows.
        bar.choose(R.id.action_select_all)
        assertEquals("3 items selected", bar.title.toString())

        bar.choose(R.id.action_share)
        // peekNextStartedActivity does not remove the intent, so the following nextStartedActivity
        // still receives it once the wait ends.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals(3, share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)

        bar.choose(R.id.action_delete)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Deleting several files shows the plural toast text.
        waitForToast("Files deleted successfully")
        assertEquals(emptyList<String>(), files.filter { it.exists() }.map { it.name })
        // The selection bar hides when the mode ends, and the list falls back to its empty state.
        waitFor { !bar.isShown }
        waitFor { home.findViewById<View>(R.id.layoutNotfound).visibility == View.VISIBLE }
    }

    @Test
    fun aSelectionAfterASearchDeletesTheDocumentShown() {
        val (report, letter, slides) = putInStorage("report.pdf", "letter.docx", "slides.pptx")
        val (home, list) = startOnAllDocuments()
        home.findViewById<SearchView>(R.id.searchView).setQuery("slides", false)
        waitFor { list.shownNames() == listOf("slides.pptx") }

        // Row 0 of the filtered list is slides.pptx, so deleting it must leave report.pdf and
        // letter.docx on disk.
        list.touch(0, hold = true)
        home.selectionBar()!!.choose(R.id.action_delete)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitForToast("File deleted successfully")
        // filter keeps the input order, so this holds only when exactly the two files outside the
        // search remain.
        assertEquals(listOf(report, letter), listOf(report, letter, slides).filter { it.exists() })
    }

    @Test
    fun theListOpensNewestFirstAcrossAMonthsEnd() {
        val days = listOf("2026-11-30", "2026-12-01", "2026-11-29", "2026-12-05")
        // The days cross from one month into the next. Each file's time is set to noon UTC of its
        // day, replacing the hourly times from putInStorage.
        putInStorage("a.txt", "b.txt", "c.txt", "d.txt").forEachIndexed { i, file ->
            file.setLastModified(Instant.parse("${days[i]}T12:00:00Z").toEpochMilli())
        }
        // Newest first: d's day is the latest, then b's, the first of the new month, then a's and
        // c's from the month before.
        assertEquals(listOf("d.txt", "b.txt", "a.txt", "c.txt"), startOnAllDocuments().second.shownNames())
    }

    @Test
    fun aStorageDenialWithNoRationaleIsNotAskedAgainAtOnce() {
        putInStorage("report.pdf")
        // With WRITE_EXTERNAL_STORAGE denied, opening All Files makes the activity request it.
        shadowOf(context).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = startHome()
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.action_all_files, 0)
        idleMain()
        val asked = shadowOf(home).lastRequestedPermission
        // The denial is fed back with the request code and permissions of that request, as the
        // system would deliver it.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idleMain()
        // assertSame holds only if no new request followed the denial, leaving the first request
        // as the last one.
        assertSame(asked, shadowOf(home).lastRequestedPermission)
    }
}

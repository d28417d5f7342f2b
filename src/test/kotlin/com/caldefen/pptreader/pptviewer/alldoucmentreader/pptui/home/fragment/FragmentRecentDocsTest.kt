/*
 * Robolectric tests of the Recent tab. recentAfterOpening opens documents from All Files one at a
 * time and then switches to Recent. The tests check last-opened-first order, removal by row option
 * and by selection, sharing a selection, and that repeated lifecycle changes leave a single
 * coroutine collecting the list.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.docviewer.ActivityDocumentViewer
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.MainActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.choose
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.chooseOption
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.putInStorage
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.row
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.selectionBar
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.startOnAllDocuments
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.shownNames
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.touch
import com.caldefen.pptreader.pptviewer.alldoucmentreader.idleMain
import com.caldefen.pptreader.pptviewer.alldoucmentreader.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FragmentRecentDocsTest {

    /** Home's Recent tab once these documents have been opened from All Files, in this order. */
    private fun recentAfterOpening(vararg names: String): Pair<MainActivity, RecyclerView> {
        putInStorage("notes.txt", "todo.txt", "plan.txt")
        val (home, all) = startOnAllDocuments()
        for (name in names) {
            // The row click only records the viewer's intent, so the viewer is built from that
            // intent, and the wait below shows that opening it marks the document recent.
            all.row(name).performClick()
            Robolectric.buildActivity(ActivityDocumentViewer::class.java, shadowOf(home).nextStartedActivity).setup()
            // Waiting for the recent flag before the next opening keeps the order of the records
            // the same as the order of the names.
            waitFor { runBlocking { DbHelper.getRecentFiles()!!.first() }.any { it.documentName == name && it.recent == true } }
            // A short pause separates the openings in time, so the last-opened-first order the
            // tests check is well defined.
            Thread.sleep(5)
        }
        home.findViewById<View>(R.id.recent).performClick()
        idleMain()
        // The Recent list is rvRecent, not rvDocument.
        return home to home.findViewById(R.id.rvRecent)
    }

    @Test
    fun recentListsOpenedDocumentsLastOpenedFirstAndRemovesThem() {
        val (home, recent) = recentAfterOpening("todo.txt", "notes.txt")
        waitFor { recent.shownNames() == listOf("notes.txt", "todo.txt") }

        // its options remove from recent, and offer no delete
        val options = recent.chooseOption("notes.txt", R.id.tvremoverecent)
        assertEquals(View.GONE, options.findViewById<View>(R.id.tvDelete)!!.visibility)
        waitFor { recent.shownNames() == listOf("todo.txt") }

        // so does a selection
        recent.touch(0, hold = true)
        home.selectionBar()!!.choose(R.id.action_recent)
        waitFor { home.findViewById<View>(R.id.layoutNotfound).visibility == View.VISIBLE }
        assertEquals(View.GONE, recent.visibility)
    }

    @Test
    fun aSelectionSharesTheSelectedDocuments() {
        val (home, recent) = recentAfterOpening("todo.txt", "notes.txt")
        waitFor { recent.shownNames().size == 2 }
        recent.touch(0, hold = true)
        recent.touch(1)
        home.selectionBar()!!.choose(R.id.action_share)
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // Streams are compared by each URI's last path segment, as a set, because the order of the
        // selection is not checked.
        assertEquals(setOf("notes.txt", "todo.txt"), share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { it.lastPathSegment }.toSet())
    }

    @Test
    fun comingBackToTheTabKeepsOneListCollector() {
        val (home, _) = recentAfterOpening("notes.txt")
        val recent = home.supportFragmentManager.findFragmentById(R.id.contentLayout)!!
        // This counts the child jobs under the fragment's lifecycleScope, where each running
        // collector is one child.
        fun collectors() = recent.lifecycleScope.coroutineContext.job.children.count()
        repeat(3) {
            // Dropping the fragment to STARTED and back to RESUMED three times mimics leaving the
            // tab and returning; commitNow applies each change before the next one.
            for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED))
                home.supportFragmentManager.beginTransaction().setMaxLifecycle(recent, state).commitNow()
        }
        // A cancelled collector leaves the scope only once its flow has stopped on Room's threads
        waitFor { collectors() == 1 }
    }
}

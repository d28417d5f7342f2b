/*
 * Robolectric test of the favourites list. Two documents are favoured from All Files through their
 * row options. The favourites screen must then list exactly those two and hide delete in their
 * options. It must drop a document when its heart is tapped or when a selection is unfavoured,
 * ending in the empty state.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caldefen.pptreader.pptviewer.R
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DocsFragmentFavoriteTest {

    @Test
    fun favouritesListFavouredDocumentsAndUnfavourThem() {
        putInStorage("report.pdf", "letter.docx", "slides.pptx")
        val (home, all) = startOnAllDocuments()
        for (name in listOf("report.pdf", "letter.docx")) {
            all.chooseOption(name, R.id.tvaddtofav)
            // Each add is confirmed by both the toast and the row's heart, so the database write
            // and the rebind have both happened.
            waitFor { ShadowToast.getTextOfLatestToast() == "Added to favourites" && all.row(name).findViewById<View>(R.id.favitem).visibility == View.VISIBLE }
            // Both adds show the same toast text, so clearing it keeps the second wait from
            // passing on the first toast.
            ShadowToast.reset()
        }

        home.findViewById<View>(R.id.favorite).performClick()
        idleMain()
        val favourites = home.findViewById<RecyclerView>(R.id.recycler_view)
        // The names are compared as sets because the order of the favourites is not part of this
        // check.
        waitFor { favourites.shownNames().toSet() == setOf("report.pdf", "letter.docx") }
        // their options offer no delete
        val options = favourites.chooseOption("report.pdf", R.id.tvInfo)
        assertEquals(View.GONE, options.findViewById<View>(R.id.tvDelete)!!.visibility)

        // the heart on a row takes it out
        favourites.row("letter.docx").findViewById<View>(R.id.favitem).performClick()
        waitFor { favourites.shownNames() == listOf("report.pdf") }

        // so does a selection
        favourites.touch(0, hold = true)
        home.selectionBar()!!.choose(R.id.action_fav)
        waitFor { home.findViewById<View>(R.id.layoutNotfound).visibility == View.VISIBLE }
    }
}

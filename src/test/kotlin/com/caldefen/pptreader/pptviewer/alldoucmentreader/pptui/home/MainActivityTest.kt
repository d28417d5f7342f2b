package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun homeGridTileOpensThatTypesList() {
        putInStorage("report.pdf", "letter.docx", "slides.pptx")
        val home = startHome()
        val grid = home.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { grid.childCount == 8 }
        grid.touch(1)
        waitFor { home.findViewById<RecyclerView>(R.id.rvDocument)?.names() == listOf("report.pdf") }
    }
}

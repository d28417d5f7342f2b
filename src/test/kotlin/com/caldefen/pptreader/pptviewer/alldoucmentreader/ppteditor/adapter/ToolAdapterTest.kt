/*
 * Checks that ToolAdapter shows one row per ETypeTools value in declaration order. For each
 * position it creates and binds a holder inside a plain FrameLayout, clicks the row and reads its
 * label. The callback list and the label list then both line up with positions 0 to 5.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.adapter

import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.tool.ETypeTools
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolAdapterTest {

    @Test
    fun eachItemIsTheToolOfItsPositionInDeclarationOrder() {
        val chosen = ArrayList<ETypeTools>()
        val adapter = ToolAdapter(object : ToolAdapter.OnItemSelected {
            override fun onToolSelected(toolType: ETypeTools) {
                chosen.add(toolType)
            }
        })
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        // itemCount drives the loop, so an adapter with more or fewer rows than enum values fails
        // the first assertion.
        val labels = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, position)
            holder.itemView.performClick()
            holder.itemView.requireViewById<TextView>(R.id.txtTool).text.toString()
        }
        assertEquals(ETypeTools.values().toList(), chosen)
        // The labels are compared as the displayed text of txtTool, in the same position order as
        // the callbacks.
        assertEquals(listOf("Brush", "Text", "Eraser", "Filter", "Emoji", "Sticker"), labels)
    }
}

/*
 * Tests FragmentTextEdit, the dialog that takes text and a colour and hands them back through
 * setOnTextEditorListener. finish attaches a recorder, lets the dialog's view come up, applies the
 * test's edit to that view, taps Done, and idles again. Dismissal and the callback have therefore
 * run before the assertions.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.fragment

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.idleMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentTextEditTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Each callback adds one text-and-colour pair, so tests can check both whether the callback
     * ran and what it received.
     */
    private val done = ArrayList<Pair<String, Int>>()

    private fun FragmentTextEdit.finish(edit: View.() -> Unit) {
        setOnTextEditorListener { inputText, colorCode -> done.add(inputText to colorCode) }
        // This first idle runs the pending show so requireView has a view to return.
        idleMain()
        requireView().edit()
        requireView().requireViewById<View>(R.id.tvDone).performClick()
        idleMain()
    }

    @Test
    fun emptyTextClosesWithoutCallingBack() {
        val dialog = FragmentTextEdit.show(activity)
        // Empty text is expected to produce no callback while the fragment is still removed.
        dialog.finish { requireViewById<EditText>(R.id.etAddText).setText("") }
        assertTrue(done.isEmpty())
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun editedTextComesBackWithTheChosenColour() {
        val red = activity.getColor(R.color.red_color_picker)
        val dialog = FragmentTextEdit.show(activity, "Hello", red)
        dialog.finish {
            assertEquals("Hello", requireViewById<EditText>(R.id.etAddText).text.toString())
            val colours = requireViewById<RecyclerView>(R.id.rvTextColors)
            // The dialog opens with Hello and red. Clicking colour position 3 is expected to
            // switch to the blue picker colour, which is what the callback must report.
            colours.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        }
        assertEquals(listOf("Hello" to activity.getColor(R.color.blue_color_picker)), done)
    }
}

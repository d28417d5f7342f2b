/*
 * Runs DocsEditor, the image editor, either on a 200 by 100 JPEG written to external storage and
 * passed as the path extra, or with no path, so it first asks for a gallery pick. Tests choose
 * tools from the tool RecyclerView and drive the fragments those tools show. They read the results
 * from the PhotoEditorView: the tool label, the child count that grows with text and sticker
 * overlays, and the source bitmap. Crops are simulated by building CropImageActivity from the
 * started intent, pressing its button and feeding its result back with receiveResult. Saving is
 * checked through the database row, the written file and the preview activity started.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.editor

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.emptyDatabase
import com.caldefen.pptreader.pptviewer.alldoucmentreader.idleMain
import com.caldefen.pptreader.pptviewer.alldoucmentreader.waitFor
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.fragment.FragmentProporties
import com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.fragment.FragmentSticker
import com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.fragment.FragmentTextEdit
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.collection.CollectionsActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.viewer.ImagePreview
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import ja.burhanrashid52.photoeditor.PhotoEditorView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class DocsEditorTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var image: File
    private lateinit var editor: DocsEditor

    @Before
    fun setUp() {
        // Emptying the database keeps earlier tests' cropped rows out of the save assertions.
        emptyDatabase()
        image = File(Environment.getExternalStorageDirectory(), "scan.jpg")
        // A real JPEG is written with ImageIO so the editor gets a decodable file at the path it
        // receives.
        ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "jpg", image)
        val intent = Intent(context, DocsEditor::class.java).putExtra("path", image.path)
        editor = Robolectric.buildActivity(DocsEditor::class.java, intent).setup().get()
        // Idling lets the image load and the layout finish before tests read editorView.
        idle()
    }

    private fun idle() = idleMain()

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    /**
     * Clicks the item view at an adapter position and idles. The holder must already be laid out.
     */
    private fun RecyclerView.clickItem(position: Int) = click(findViewHolderForAdapterPosition(position)!!.itemView)

    /**
     * Tool positions follow ETypeTools order: 0 Brush, 1 Text, 2 Eraser and 5 Sticker, as the
     * labels asserted below show.
     */
    private fun chooseTool(position: Int) = editor.requireViewById<RecyclerView>(R.id.rvConstraintTools).clickItem(position)

    /**
     * single fails if the fragment is missing or attached more than once.
     */
    private inline fun <reified T : Fragment> shown(): T = editor.supportFragmentManager.fragments.filterIsInstance<T>().single()

    private val currentTool get() = editor.requireViewById<TextView>(R.id.txtCurrentTool).text.toString()
    private val editorView get() = editor.requireViewById<PhotoEditorView>(R.id.photoEditorView)
    // Robolectric's bitmaps tell the uri they were loaded from
    private val sourceLoadedFrom get() = shadowOf((editorView.source.drawable as BitmapDrawable).bitmap).description

    @Test
    fun toolsChangeTheLabelAndTheImageAndUndoRedoStepThroughTheEdits() {
        assertEquals("Bitmap for ${Uri.fromFile(image)}", sourceLoadedFrom)
        // views is the child count before any overlay. Added text and stickers are counted
        // relative to it.
        val views = editorView.childCount

        chooseTool(0)
        assertEquals("Brush", currentTool)
        assertEquals(true, editor.photoEditor!!.brushDrawableMode)
        // Colour position 2 is expected to set the brush colour to red_color_picker.
        shown<FragmentProporties>().requireView().requireViewById<RecyclerView>(R.id.rvColors).clickItem(2)
        assertEquals(context.getColor(R.color.red_color_picker), editor.photoEditor!!.brushColor)

        chooseTool(1)
        shown<FragmentTextEdit>().requireView().run {
            requireViewById<EditText>(R.id.etAddText).setText("Hello")
            click(requireViewById(R.id.tvDone))
        }
        assertEquals("Text", currentTool)
        // Adding text adds exactly one child view and leaves the editor's cache non-empty.
        assertEquals(views + 1, editorView.childCount)
        assertFalse(editor.photoEditor!!.isCacheEmpty)

        chooseTool(2)
        assertEquals("Eraser Mode", currentTool)

        // Position 5 shows FragmentSticker, and its first emoji adds a second overlay.
        chooseTool(5)
        shown<FragmentSticker>().requireView().requireViewById<RecyclerView>(R.id.rvEmoji).clickItem(0)
        assertEquals("Sticker", currentTool)
        assertEquals(views + 2, editorView.childCount)

        // Undo removes the last overlay and redo restores it, moving the count from views + 2 to
        // views + 1 and back.
        click(editor.requireViewById(R.id.imgUndo))
        assertEquals(views + 1, editorView.childCount)
        click(editor.requireViewById(R.id.imgRedo))
        assertEquals(views + 2, editorView.childCount)
    }

    @Test
    fun cropReplacesTheSourceWithTheCroppedImageAndClearsTheOverlays() {
        val views = editorView.childCount
        chooseTool(5)
        shown<FragmentSticker>().requireView().requireViewById<RecyclerView>(R.id.rvEmoji).clickItem(0)

        // The crop button starts CropImageActivity for result with
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE. The cropper is built from that same intent, so it
        // works on the same source.
        click(editor.requireViewById(R.id.iv_crop))
        val started = shadowOf(editor).nextStartedActivityForResult
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, started.requestCode)
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, started.intent).setup().get()
        // The cropper must have exactly one touchable Button, its crop action, and pressing it
        // must finish with RESULT_OK.
        click(cropper.window.decorView.touchables.filterIsInstance<Button>().single())
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).resultCode)

        // Passing the cropper's result back is expected to load the cropped uri as the new source
        // and remove the sticker, returning the child count to views.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(cropper).resultIntent)
        idle()
        assertEquals("Bitmap for ${shadowOf(cropper).resultIntent.data}", sourceLoadedFrom)
        assertEquals(views, editorView.childCount)
    }

    @Test
    fun anImagePickedFromTheGalleryIsCroppedIntoTheEditor() {
        // With no path extra, the editor starts a pick activity for result at once. Answering it
        // with the test image's uri makes it start the cropper next.
        editor = Robolectric.buildActivity(DocsEditor::class.java, Intent(context, DocsEditor::class.java)).setup().get()
        val pick = shadowOf(editor).nextStartedActivityForResult
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val crop = shadowOf(editor).nextStartedActivityForResult
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        click(cropper.window.decorView.touchables.filterIsInstance<Button>().single())

        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).resultIntent)
        idle()
        assertEquals("Bitmap for ${shadowOf(cropper).resultIntent.data}", sourceLoadedFrom)
        // After the crop is applied, the editor stays open.
        assertFalse(editor.isFinishing)
    }

    /**
     * Write permission is granted before the save tap. The title is typed into the latest dialog
     * before btnSaveImage is pressed.
     */
    private fun saveWithTitle(title: String) {
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(editor.requireViewById(R.id.imgSave))
        val sheet = ShadowDialog.getLatestDialog()
        sheet.requireViewById<EditText>(R.id.etImageTitle).setText(title)
        click(sheet.requireViewById(R.id.btnSaveImage))
    }

    /**
     * NATIVE graphics mode makes the saved bitmap a real encoded image, so BitmapFactory can read
     * its width back below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a real image file
    fun saveWritesTheImageIntoMyCollectionsAndOpensItsPreview() {
        // flag is cleared first so the final assertion shows that saving set it.
        CollectionsActivity.flag = false
        saveWithTitle("Receipt")
        // Saving completes asynchronously. The started preview signals that the file and the row
        // both exist.
        waitFor { shadowOf(editor).peekNextStartedActivity() != null }

        val saved = runBlocking { DbHelper.getAllCroppedDocs()!!.first() }.single()
        assertEquals("Receipt", saved.title)
        val file = File(saved.imagePath!!)
        assertEquals(context.getDir("DocumentReader", Context.MODE_PRIVATE), file.parentFile)
        // The file is named IMG_ plus digits, not the title, which is stored only in the row.
        // file.name is the failure message.
        assertTrue(file.name, file.name.matches(Regex("IMG_\\d+\\.jpg")))
        // The saved width is compared with the editor view's width rather than the source's 200
        // pixels.
        assertEquals(editorView.width, BitmapFactory.decodeFile(file.path).width)
        val preview = shadowOf(editor).nextStartedActivity
        assertEquals(ImagePreview::class.java.name, preview.component!!.className)
        assertEquals(saved.imagePath, preview.getStringExtra("imagePath"))
        assertEquals("Receipt", preview.getStringExtra("imgname"))
        assertTrue(CollectionsActivity.flag)
        assertTrue(editor.isFinishing)
    }

    @Test
    fun aBlankTitleIsRefusedAndNothingIsSaved() {
        // A title of only spaces counts as blank.
        saveWithTitle("   ")
        assertEquals("Enter Image Title", ShadowToast.getTextOfLatestToast())
        // The short sleep and idle give any background save a chance to run, so the empty checks
        // below mean something.
        Thread.sleep(200)
        idle()
        assertTrue(runBlocking { DbHelper.getAllCroppedDocs()!!.first() }.isEmpty())
        assertTrue(context.getDir("DocumentReader", Context.MODE_PRIVATE).list()!!.isEmpty())
        assertNull(shadowOf(editor).nextStartedActivity)
    }
}

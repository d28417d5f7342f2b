/*
 * Drives CollectionsActivity, the list of images saved from the editor, through its list, per-item
 * popup menu, multi-select action mode, share and delete flows. save creates real files in the
 * app's private DocumentReader folder plus CropEntity rows, and storedTitles reads the rows back,
 * so tests can compare the database with what the RecyclerView shows. Room delivers lists
 * asynchronously, so each change is followed by waitFor on a visible condition rather than a
 * single idle. setUp empties the database, clears the adapter's class-level isChecked flag and
 * forgets FileProvider folders, so no state carries between tests.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.collection

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.emptyDatabase
import com.caldefen.pptreader.pptviewer.alldoucmentreader.idleMain
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.touch
import com.caldefen.pptreader.pptviewer.alldoucmentreader.waitFor
import com.caldefen.pptreader.pptviewer.alldoucmentreader.forgetFileProviderFolders
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.CropEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.collection.adapter.MyCollectionAdapter
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.viewer.ImagePreview
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CollectionsActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var activity: CollectionsActivity
    private lateinit var list: RecyclerView

    @Before
    fun setUp() {
        emptyDatabase()
        // isChecked is set on the class, not an instance, so a selection mode left on by one test
        // would otherwise carry into the next.
        MyCollectionAdapter.isChecked = false
        forgetFileProviderFolders()
    }

    private fun idle() = idleMain()

    // as the editor saves an image: a file in the private DocumentReader folder and its row
    private fun save(vararg titles: String) = runBlocking {
        for (title in titles) {
            // The file holds just its title as text. That is enough for sharing to find a real
            // file named IMG_ plus the title plus .jpg.
            val file = File(context.getDir("DocumentReader", Context.MODE_PRIVATE), "IMG_$title.jpg").apply { writeText(title) }
            // Each insert completes inside runBlocking, so the rows exist before any later open or
            // wait.
            DbHelper.insertCroppedDocs(CropEntity(title = title, imagePath = file.path, timeStamp = 1))
        }
    }

    private fun storedTitles() = runBlocking { DbHelper.getAllCroppedDocs()!!.first() }.map { it.title }

    /**
     * open waits until the adapter has the expected count and that many children are laid out.
     * findViewHolderForAdapterPosition then has holders to return in later steps.
     */
    private fun open(showing: Int) {
        activity = Robolectric.buildActivity(CollectionsActivity::class.java).setup().get()
        list = activity.requireViewById(R.id.rvCroped)
        waitForList(showing)
    }

    /**
     * Both counts are needed. itemCount changes as soon as data arrives, while childCount changes
     * only after layout.
     */
    private fun waitForList(count: Int) = waitFor { list.adapter!!.itemCount == count && list.childCount == count }

    private fun item(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Flattens a view tree depth first, root included, so the window and popup contents can be
     * searched by type.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun shownTexts() = views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    // a finger near the item's top left corner, lifted at once or after a long press
    private fun touch(position: Int, hold: Boolean = false) = item(position).let { list.touch(it.left + 10f, it.top + 10f, hold) }

    /**
     * entry is the popup list position. The tests use 0 for rename, 1 for share and 2 for delete.
     * The menu is the single ListView inside the latest popup window, and performItemClick is
     * given a freshly built row view for that entry.
     */
    private fun chooseFromItemMenu(position: Int, entry: Int) {
        item(position).requireViewById<View>(R.id.ivOption).performClick()
        idle()
        val menu = views(shadowOf(context).latestPopupWindow.contentView).filterIsInstance<ListView>().single()
        menu.performItemClick(menu.adapter.getView(entry, null, menu), entry, 0)
        idle()
    }

    private fun chooseAction(id: Int) {
        // Action items are looked up by menu id among the decor view's ActionMenuItemViews. single
        // fails unless the action bar shows that id exactly once.
        views(activity.window.decorView).filterIsInstance<ActionMenuItemView>().single { it.itemData.itemId == id }.performClick()
        idle()
    }

    /**
     * Taps the positive button of the most recent AlertDialog, which in these tests is the delete
     * confirmation.
     */
    private fun confirmDelete() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * The Rename tap is not followed by an idle, so callers wait on the toast or the stored titles
     * themselves.
     */
    private fun rename(to: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<EditText>(R.id.etCollectionUpdate).setText(to)
        dialog.requireViewById<View>(R.id.tvRename).performClick()
    }

    /**
     * The started intent carries the send intent in EXTRA_INTENT, as a chooser does. Several
     * images come as ACTION_SEND_MULTIPLE with a list of streams, and one image as a single
     * EXTRA_STREAM.
     */
    private fun sharedUris(): List<Uri> {
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        return if (send.action == Intent.ACTION_SEND_MULTIPLE) send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        else listOf(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!)
    }

    // the app's FileProvider serves the shared file under its own name
    private fun nameOf(uri: Uri) = context.contentResolver.query(uri, null, null, null, null)!!.use {
        // The cursor starts before its first row, so it is moved there before DISPLAY_NAME is
        // read.
        it.moveToFirst()
        it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
    }

    @Test
    fun listsTheSavedImagesAndOpensOneInThePreview() {
        // With no rows, the empty layout is shown and the list is INVISIBLE rather than GONE.
        open(showing = 0)
        waitFor { activity.requireViewById<View>(R.id.layoutNotfound).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, list.visibility)

        // The images are saved after the activity is open, to check that the list follows the
        // database without reopening.
        save("Receipt", "Trip")
        waitForList(2)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.layoutNotfound).visibility)
        assertTrue(shownTexts().containsAll(listOf("Receipt", "Trip")))

        // Tapping the thumbnail at position 1 opens ImagePreview for result. The title is passed
        // as imgname and the file path as imagePath.
        item(1).requireViewById<View>(R.id.video_thumb).performClick()
        val preview = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImagePreview::class.java.name, preview.intent.component!!.className)
        assertEquals("Trip", preview.intent.getStringExtra("imgname"))
        assertTrue(preview.intent.getStringExtra("imagePath")!!.endsWith("app_DocumentReader/IMG_Trip.jpg"))
    }

    @Test
    fun theItemMenuRenamesSharesAndDeletes() {
        save("Receipt", "Trip")
        open(showing = 2)

        chooseFromItemMenu(0, 0)
        // Renaming Receipt to the existing title Trip shows a toast and leaves the stored titles
        // unchanged.
        rename("Trip")
        waitFor { ShadowToast.getTextOfLatestToast() == "File already exist with the same name" }
        assertEquals(listOf("Receipt", "Trip"), storedTitles())
        // The current list object is kept so the wait below can tell when a new list has replaced
        // it.
        val shown = (list.adapter as MyCollectionAdapter).dataListCropped
        rename("Tax")
        waitFor { storedTitles() == listOf("Tax", "Trip") }
        // until the list Room sends after the update has replaced the one shown: it rebinds every row
        waitFor { (list.adapter as MyCollectionAdapter).dataListCropped !== shown }
        waitFor { item(0).requireViewById<TextView>(R.id.tv_playlist_name).text == "Tax" }

        // Position 1 is Trip, so the shared file is IMG_Trip.jpg, named by the FileProvider after
        // the file itself.
        chooseFromItemMenu(1, 1)
        assertEquals(listOf("IMG_Trip.jpg"), sharedUris().map { nameOf(it) })

        // Deleting position 0 removes Tax after confirmation, leaving Trip in both the table and
        // the list.
        chooseFromItemMenu(0, 2)
        confirmDelete()
        waitFor { storedTitles() == listOf("Trip") }
        waitForList(1)
    }

    @Test
    fun aLongPressStartsMultiSelectWithShareSelectAllAndDelete() {
        save("A", "B", "C")
        open(showing = 3)

        // A long press on the first item enters selection mode with one item, and a plain touch on
        // the third adds it to the count.
        touch(0, hold = true)
        assertTrue(shownTexts().contains("1 items selected"))
        touch(2)
        assertTrue(shownTexts().contains("2 items selected"))
        chooseAction(R.id.action_share)
        // Only the first and third images, A and C, are shared.
        assertEquals(listOf("IMG_A.jpg", "IMG_C.jpg"), sharedUris().map { nameOf(it) })

        // Select all marks all three. Delete then empties the table after confirmation, and the
        // empty layout returns.
        chooseAction(R.id.action_select_all)
        assertTrue(shownTexts().contains("3 items selected"))
        chooseAction(R.id.action_delete)
        confirmDelete()
        waitFor { storedTitles().isEmpty() }
        waitFor { activity.requireViewById<View>(R.id.layoutNotfound).visibility == View.VISIBLE }
    }

    @Test
    fun theSelectionFollowsItsImageWhenAnEarlierOneIsDeletedFromItsMenu() {
        save("A", "B", "C")
        open(showing = 3)

        // C, at position 2, is selected. Deleting A from its item menu shifts C to position 1, and
        // sharing must still send C's file, not B's.
        touch(2, hold = true)
        chooseFromItemMenu(0, 2)
        confirmDelete()
        waitFor { storedTitles() == listOf("B", "C") }
        waitForList(2)
        chooseAction(R.id.action_share)
        assertEquals(listOf("IMG_C.jpg"), sharedUris().map { nameOf(it) })
    }
}

/*
 * Drives ImagePreview end to end under Robolectric. A real 120 by 80 JPEG is written to external
 * storage, and the activity is started with its path and a display name. The test then checks the
 * toolbar title, the decoded size, sharing and the hand-off to the editor. Sharing is followed
 * through the chooser to the inner ACTION_SEND intent, whose stream URI is resolved back through
 * the app's FileProvider. Each nextStartedActivity call takes the oldest started intent, so the
 * share step and the editor step must stay in this order.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.viewer

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.waitFor
import com.caldefen.pptreader.pptviewer.alldoucmentreader.forgetFileProviderFolders
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.editor.DocsEditor
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImagePreviewTest {

    @Test
    fun showsTheImageWithItsNameSharesItAndOpensItInTheEditor() {
        // FileProvider keeps its folder setup per authority in a static cache that outlives one
        // test, while each test gets its own storage folder; this call comes before any share URI
        // is made.
        forgetFileProviderFolders()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val file = File(Environment.getExternalStorageDirectory(), "holiday.jpg")
        ImageIO.write(BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "jpg", file)

        val intent = Intent(context, ImagePreview::class.java)
            .putExtra("imagePath", file.path).putExtra("imgname", "Holiday")
        val activity = Robolectric.buildActivity(ImagePreview::class.java, intent).setup().get()
        // The title comes from the imgname extra, Holiday, not from the file name holiday.jpg.
        assertEquals("Holiday", activity.requireViewById<Toolbar>(R.id.toolbar).title)
        val preview = activity.requireViewById<SubsamplingScaleImageView>(R.id.ivPreview)
        // the view reads the file on a background thread: its source size is the image's
        waitFor { preview.sWidth > 0 }
        assertEquals(120 to 80, preview.sWidth to preview.sHeight)

        shadowOf(activity).clickMenuItem(R.id.action_share)
        val chooser = shadowOf(activity).nextStartedActivity
        // The started intent is the chooser; the share intent itself travels in its EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${context.packageName}.provider", uri.authority)
        // the app's FileProvider serves that very file
        context.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("holiday.jpg", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(file.length(), it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }

        shadowOf(activity).clickMenuItem(R.id.action_photo_editor)
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(DocsEditor::class.java.name, editor.component!!.className)
        assertEquals(file.path, editor.getStringExtra("path"))
    }
}

package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.viewer

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerViewTest {
    @Test
    fun aVideoFromTheStorageBrowserPlaysAndShares() {
        // Sixty-four zero bytes are enough, because the VideoView shadow records the path and the
        // playing state without decoding anything.
        val video = File(Environment.getExternalStorageDirectory(), "clip.mp4").apply { writeBytes(ByteArray(64)) }
        val entity = WordEntity(documentName = video.name, documentPath = video.path)
        val intent = Intent(ApplicationProvider.getApplicationContext(), PlayerView::class.java).putExtra("modelclasses", entity)
        val activity = Robolectric.buildActivity(PlayerView::class.java, intent).setup().get()
        val videoView = activity.findViewById<VideoView>(R.id.videoView)
        val play = activity.findViewById<ImageView>(R.id.playButton)
        assertEquals(video.path, shadowOf(videoView).videoPath)

        play.performClick()
        assertTrue(videoView.isPlaying)
        assertEquals(View.GONE, play.visibility)

        shadowOf(activity).clickMenuItem(R.id.action_share)
        // The started intent is the chooser, so the share intent is read from its EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/*", share.type)
    }

    @Test
    fun withoutAVideoThereIsNoShare() {
        // No intent is passed, so the activity starts without the modelclasses extra and has no
        // video to share.
        val activity = Robolectric.buildActivity(PlayerView::class.java).setup().get()
        assertFalse(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_share).isVisible)
    }
}

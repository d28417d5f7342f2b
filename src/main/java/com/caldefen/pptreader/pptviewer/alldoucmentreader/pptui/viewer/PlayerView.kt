/*
 * Plays a video whose entity arrives in the "modelclasses" parcelable extra, and lets the user
 * share it. onCreate sets up the layout, toolbar and views, then handleExtrasFromIntent points the
 * VideoView at the entity's documentPath and wires the play button and touch toggle. The options
 * menu shows share only when an entity arrived. Choosing share pauses playback, then shareVideos
 * sends the path as an ACTION_SEND stream through a chooser.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.viewer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import timber.log.Timber

class PlayerView : AppCompatActivity() {
    /**
     * Set only in shareVideos, from docsEntity's documentPath, then parsed into the EXTRA_STREAM
     * Uri.
     */
    private var sharingPath: String? = null
    private var videoview: VideoView? = null
    private var btnPlayBig: ImageView? = null
    private var mediaController: MediaController? = null
    private var isVideoDownloaded = false
    private var isVideo = false
    private var sharedPreferences: SharedPrefrencePpt? = null
    private val isedited: String? = null
    private val fromCollection: String? = null
    /**
     * Stays null when the intent has no extras or no "modelclasses" entry, and that hides the
     * share menu item.
     */
    private var docsEntity: WordEntity? = null
    /**
     * The toolbar's up arrow does the same as back, and returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.videoplayer)
        initAds()
        btnPlayBig = findViewById<ImageView>(R.id.playButton)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
        initToolbar()
        sharedPreferences = SharedPrefrencePpt(this)
        videoview = findViewById<VideoView>(R.id.videoView)
        // Must run after both findViewById calls, because it dereferences btnPlayBig and videoview
        // with !!.
        handleExtrasFromIntent()
    }

    private fun handleExtrasFromIntent() {
        // On an early return, the play button keeps its layout visibility and no video path is
        // set.
        if (intent.extras == null) return
        docsEntity = intent.getParcelableExtra("modelclasses")
        if (docsEntity == null) return
        // Any non-null path counts as downloaded; isVideo checks only a ".mp4" suffix, in any
        // case.
        isVideoDownloaded = docsEntity!!.documentPath != null
        isVideo = docsEntity!!.documentPath?.endsWith(".mp4", ignoreCase = true) == true
        btnPlayBig!!.visibility = View.VISIBLE
        // Starts playback only when nothing is playing, and hides the button so it doesn't cover
        // the video.
        btnPlayBig!!.setOnClickListener {
            if (!videoview!!.isPlaying) {
                btnPlayBig!!.visibility = View.GONE
                videoview!!.start()
            }
        }
        // Creates the controller only once and reuses it on later calls.
        if (mediaController == null) {
            mediaController = MediaController(this)
        }
        videoview!!.setMediaController(mediaController)
        videoview!!.visibility = View.VISIBLE
        if (isVideoDownloaded) {
            videoview!!.setVideoPath(docsEntity!!.documentPath)
            // Positions playback at 1 ms before the user presses play.
            videoview!!.seekTo(1)
        } else {
            videoview!!.setVideoPath(docsEntity!!.documentPath)
            videoview!!.seekTo(1)
        }
        // Each touch toggles between pausing and resuming playback
        videoview!!.setOnTouchListener(object : View.OnTouchListener {
            // True means the next touch pauses. It starts true even before playback, so with the
            // video not yet started the first tap only pauses, which does nothing, and hides the
            // button. The second tap shows the controller and starts playback.
            var flag = true
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                return if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    if (flag) {
                        videoview!!.pause()
                        btnPlayBig!!.visibility = View.GONE
                    } else {
                        // Keeps the controller visible for 10000 ms before it auto-hides.
                        mediaController!!.show(10000)
                        videoview!!.start()
                    }
                    flag = !flag
                    // Consuming ACTION_DOWN stops further handling of that touch. Other actions
                    // return false and pass through.
                    true
                } else {
                    false
                }
            }
        })
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "Preview"
        setSupportActionBar(toolbar)
        // Guards the setup in case no action bar was set.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    private fun initAds() {
    }

    private fun shareVideos() {
        val intent = Intent(Intent.ACTION_SEND)
        // docsEntity!! holds here because shareVideos runs only from the share item, which is
        // visible only when docsEntity is non-null.
        if (isedited != null) {
            sharingPath = docsEntity!!.documentPath
            Timber.d("sharing path not null")
        } else {
            sharingPath = if (fromCollection != null) {
                docsEntity!!.documentPath
            } else {
                docsEntity!!.documentPath
            }
            Timber.d("sharing path null")
        }
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(sharingPath))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (!isVideo) {
            intent.type = "image/*"
        } else {
            intent.type = "video/*"
        }
        // Adds a store listing link built from this app's package name alongside the shared file.
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=" + packageName
        )
        startActivity(Intent.createChooser(intent, "Share via"))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_img, menu)
        // The shared menu's photo editor entry is hidden on this screen, and share is hidden
        // while no video was given.
        menu.findItem(R.id.action_photo_editor).isVisible = false
        menu.findItem(R.id.action_share).isVisible = docsEntity != null
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_share) {
            // Pauses first so the video doesn't keep playing behind the chooser.
            if (videoview!!.isPlaying) {
                videoview!!.pause()
            }
            shareVideos()
            return true
        }
        // Other items, such as home, fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }
}

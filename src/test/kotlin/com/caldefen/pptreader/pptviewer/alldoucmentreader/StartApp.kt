/*
 * Drives the app end to end in one Robolectric test. It registers a media provider, copies
 * optional sample files into external storage and grants storage, then builds each activity from
 * the intent the previous one started. next waits for that intent. show settles the main looper,
 * prints the visible texts and writes a numbered PNG. The shown counter numbers the pictures in
 * the order they are taken, so the file names list the screens in walk order.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.android.providers.media.MediaProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.MainActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.touch
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.ActivityPremium
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.splash.PptSplash
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a user does and walks the screens a user reaches: splash, premium screen, "continue with
 * ads", home, the list of every document. Prints each screen's texts and saves a picture of it in target/screens.
 * The host's part: the media stand-in, the files of the folder -Dstart.files names (if any) in external
 * storage, storage access as a user allows it. Run: mvn -B test -Dtest=StartApp -Dstart.files=/some/folder
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        // Registers the media provider under the "media" authority, so the app's MediaStore
        // queries reach it.
        Robolectric.buildContentProvider(MediaProvider::class.java).create("media")
        // The files land in Documents under external storage; with no start.files property set,
        // nothing is copied.
        System.getProperty("start.files")?.let { File(it).copyRecursively(File(Environment.getExternalStorageDirectory(), "Documents")) }
        // Storage is granted before the splash starts, so the splash does not show the permission
        // screen.
        grantStorage()

        // setup() takes the activity through create, start and resume before show reads it.
        val splash = show(Robolectric.buildActivity(PptSplash::class.java).setup().get())
        val premium = show(Robolectric.buildActivity(ActivityPremium::class.java, next(splash)).setup().get())
        // The click has to happen before next(premium) reads the intent, because this click is
        // what starts home.
        premium.findViewById<View>(R.id.tvContinueWithAds).performClick()
        val home = Robolectric.buildActivity(MainActivity::class.java, next(premium)).setup().get()
        val grid = home.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for the grid to hold all 8 tiles before taking its picture, since they are not
        // there right after setup.
        waitFor { grid.childCount == 8 }
        show(home)
        // the All Files tile
        grid.touch(0)
        // the list first shows what the database holds, then what the storage scan stored: give the scan 2 s
        val scanned = System.currentTimeMillis() + 2_000
        // Both conditions must hold. The ?. makes a missing progress bar count as not done,
        // because null never equals View.GONE.
        waitFor { System.currentTimeMillis() > scanned && home.findViewById<View>(R.id.progressBar)?.visibility == View.GONE }
        show(home)
    }

    /** The screen an activity went on to, once it has (the splash first checks for an update, then waits). */
    private fun next(activity: Activity): Intent {
        // The activity starts its next screen some time after setup, so the intent is polled
        // rather than read at once.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity also takes the intent off the shadow's queue, unlike the peek above.
        return shadowOf(activity).nextStartedActivity
    }

    private fun show(activity: Activity): Activity {
        // Runs pending UI work first, so the texts and picture show the settled screen.
        idleMain()
        val root = activity.window.decorView
        // isShown drops views that are hidden themselves or sit inside a hidden parent.
        val texts = (root as ViewGroup).descendants.filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }
        println("${activity.javaClass.simpleName}: ${texts.joinToString(" | ") { it.text }}")
        // At xxhdpi each dp is 3 pixels, so a decor view spanning the 411dp width gives a picture
        // 1233 pixels wide.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // GraphicsMode NATIVE in the class annotation is what makes this draw real pixels.
        root.draw(Canvas(picture))
        val screens = File("target/screens").apply { mkdirs() }
        // ++shown runs first, so numbering starts at 1, for example 1-PptSplash.png. PNG is
        // lossless, so the quality of 100 does not change the output.
        File(screens, "${++shown}-${activity.javaClass.simpleName}.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return activity
    }

    /**
     * Counts the pictures written so far in this run.
     */
    private var shown = 0
}

/*
 * Shared helpers for the Robolectric tests. They run the main looper, poll a condition while both
 * the simulated and the real clock move, reset the FileProvider cache and the app's database
 * between tests, read a file list's rows and grant storage access. Tests call the reset helpers
 * before acting, because that state outlives a single test.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.database.DocsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs what the main thread has queued. */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Lets the main thread, its clock going on so that delayed posts run too, and the background threads work until
 * the condition holds (10 s at most).
 */
fun waitFor(condition: () -> Boolean) {
    // Real wall time bounds the wait, because the looper's clock is simulated and moves only when
    // idleFor advances it.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Each turn advances the simulated main clock by 20 ms and runs the posts that come due;
        // for example, a 1000 ms postDelayed runs after about 50 turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // The real sleep lets background threads, which the simulated clock does not drive, make
        // progress.
        Thread.sleep(20)
    }
}

/**
 * FileProvider keeps each authority's folders in a static cache, but every Robolectric test has new
 * folders: forget the last test's before one shares a file.
 */
fun forgetFileProviderFolders() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** The app's database, ready and empty: it is a process singleton, so each test starts by emptying it. */
fun emptyDatabase() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    DbHelper.initialize(context)
    // runBlocking on Dispatchers.IO keeps clearAllTables off the main thread, where Room refuses
    // to run it, while still waiting for it to finish.
    runBlocking(Dispatchers.IO) { DocsDatabase.getDatabaseInstance(context)!!.clearAllTables() }
}

/** The rows a list of files shows, in their order, by the name on each (item_files). */
fun shownFiles(list: RecyclerView): Map<String, View> = (0 until list.childCount).map { list.getChildAt(it) }
    .associateBy { it.findViewById<TextView>(R.id.file_item_name).text.toString() }

/** Storage access, as the user grants it. */
fun grantStorage() = shadowOf(ApplicationProvider.getApplicationContext<Application>())
    .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

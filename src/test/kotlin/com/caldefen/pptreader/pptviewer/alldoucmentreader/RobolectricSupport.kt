package com.caldefen.pptreader.pptviewer.alldoucmentreader

import android.content.Context
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.database.DocsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Runs what the main thread has queued. */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** Lets the main thread and the background dispatchers work until the condition holds (10 s at most). */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        idleMain()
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
    runBlocking(Dispatchers.IO) { DocsDatabase.getDatabaseInstance(context)!!.clearAllTables() }
}

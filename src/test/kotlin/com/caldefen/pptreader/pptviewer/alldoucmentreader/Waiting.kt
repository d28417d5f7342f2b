package com.caldefen.pptreader.pptviewer.alldoucmentreader

import android.os.Looper
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, its clock going on, until done() holds while work on other threads finishes; fails after 20 s. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out")
        Thread.sleep(10)
    }
}

/**
 * FileProvider keeps the roots it read in a static map, while Robolectric gives each test its own folders:
 * tests that share files through it start by forgetting the roots of the tests before.
 */
fun forgetFileProviderRoots() {
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
    cache.isAccessible = true
    (cache.get(null) as MutableMap<*, *>).clear()
}

/** The rows a list of files shows, by the name on each (item_files). */
fun shownFiles(list: androidx.recyclerview.widget.RecyclerView): Map<String, android.view.View> =
    (0 until list.childCount).map { list.getChildAt(it) }
        .associateBy { it.findViewById<android.widget.TextView>(com.caldefen.pptreader.pptviewer.R.id.file_item_name).text.toString() }

/** Storage access as the user grants it on the permission screen. */
fun grantStorage() = org.robolectric.Shadows.shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>())
    .grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

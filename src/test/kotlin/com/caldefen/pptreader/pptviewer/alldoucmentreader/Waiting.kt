package com.caldefen.pptreader.pptviewer.alldoucmentreader

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done() holds, while work on other threads finishes; fails after 20 s. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out")
        Thread.sleep(20)
    }
}

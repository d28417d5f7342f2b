/*
 * Holds one process-wide Volley request queue behind a lazily created singleton. getInstance
 * builds it on the first call and returns the same object afterwards. Requests go in through
 * addToRequestQueue, which tags each one before queuing it.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import java.io.File

/**
 * The app's one request queue. It is built on first use from the application context, so it
 * outlives the screen that asked for it.
 */
class Volley private constructor(context: Context) {

    // Over HttpURLConnection, with Volley's disk cache; replaceable so a test can give it a Network of its own
    var requestQueue: RequestQueue =
        RequestQueue(DiskBasedCache(File(context.applicationContext.cacheDir, "volley")), BasicNetwork(HurlStack())).apply { start() }

    /**
     * The tag lets every request of one kind be cancelled together through the queue.
     */
    fun <T> addToRequestQueue(request: Request<T>, tag: String) {
        // The tag is set before add, so the request can be cancelled by tag as soon as it is
        // queued.
        request.tag = tag
        requestQueue.add(request)
    }

    companion object {
        @Volatile
        private var instance: Volley? = null

        /**
         * The volatile read skips the lock once the instance exists. The second check inside
         * synchronized stops two threads that both passed the first check from each building a
         * queue.
         */
        fun getInstance(context: Context): Volley =
            instance ?: synchronized(this) { instance ?: Volley(context).also { instance = it } }
    }
}

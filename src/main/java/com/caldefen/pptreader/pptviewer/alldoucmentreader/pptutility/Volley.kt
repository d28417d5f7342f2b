package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue

/**
 * The app's one request queue. It is built on first use from the application context, so it
 * outlives the screen that asked for it.
 */
class Volley private constructor(context: Context) {

    // Replaceable so a test can hand the queue a Network of its own
    var requestQueue: RequestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.applicationContext)

    /**
     * The tag lets every request of one kind be cancelled together through the queue.
     */
    fun <T> addToRequestQueue(request: Request<T>, tag: String) {
        request.tag = tag
        requestQueue.add(request)
    }

    companion object {
        @Volatile
        private var instance: Volley? = null

        fun getInstance(context: Context): Volley =
            instance ?: synchronized(this) { instance ?: Volley(context).also { instance = it } }
    }
}

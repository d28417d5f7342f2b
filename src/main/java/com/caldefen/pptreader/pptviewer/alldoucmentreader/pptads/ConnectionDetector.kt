package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.caldefen.pptreader.pptviewer.alldoucmentreader.MyApplication

object ConnectionDetector {
    /**
     * Recomputed on every read: true when no ConnectivityManager can be obtained, or when none of
     * the reported networks is in the CONNECTED state.
     */
    val isNotConnectedToInternet: Boolean get() {
        var connectivity: ConnectivityManager? = null
        try {
            // If MyApplication.instance is null, casting null to the non-null ConnectivityManager
            // type throws. The catch below handles it, connectivity stays null, and the result is
            // true.
            connectivity =
                MyApplication.instance?.getSystemService(Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (connectivity != null) {
            // The first CONNECTED entry ends the scan with false. An empty array falls through to
            // true.
            for (element in connectivity.allNetworkInfo) {
                if (element.state == NetworkInfo.State.CONNECTED) {
                    return false
                }
            }
        }

        return true
    }
}

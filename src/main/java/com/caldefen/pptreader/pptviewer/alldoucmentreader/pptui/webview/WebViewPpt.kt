/*
 * Shows a single web page full-screen, loading its address from a string resource once, when the
 * screen is created.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.webview

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.caldefen.pptreader.pptviewer.R

/**
 * The privacy policy, opened from the drawer: its page is loaded from R.string.privacy_policy_url.
 */
class WebViewPpt : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview)
        // The load happens only in onCreate, so there is no reload while the activity stays alive.
        findViewById<WebView>(R.id.webView).loadUrl(getString(R.string.privacy_policy_url))
    }
}

/*
 * Turns a URI into a file path by handing it to Pdf.getDocumentPath. A null URI gives null without
 * calling it.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility

import android.content.Context
import android.net.Uri
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.pdf.Pdf

object DocumnetPaths {
    /** The file a file:// or content:// URI stands for, or null when it cannot be told; Pdf resolves it the same way. */
    fun getFilePath(uri: Uri?, context: Context): String? {
        return uri?.let { Pdf.getDocumentPath(context, it) }
    }
}

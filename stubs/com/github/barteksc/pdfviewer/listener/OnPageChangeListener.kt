/* Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener (android-pdf-viewer): see PDFView. */
package com.github.barteksc.pdfviewer.listener

interface OnPageChangeListener {
    /** page is zero-based; pageCount is the document's number of pages. */
    fun onPageChanged(page: Int, pageCount: Int)
}

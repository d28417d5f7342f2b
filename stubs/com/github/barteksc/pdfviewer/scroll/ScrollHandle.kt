/* Stand-in for com.github.barteksc.pdfviewer.scroll.ScrollHandle (android-pdf-viewer): see PDFView. */
package com.github.barteksc.pdfviewer.scroll

import com.github.barteksc.pdfviewer.PDFView

/** The view that shows where the reader is in the document. */
interface ScrollHandle {
    /** position: 0 at the top of the document, 1 at its end. */
    fun setScroll(position: Float)

    /** Adds the handle to the view, once the document has loaded. */
    fun setupLayout(pdfView: PDFView)

    fun destroyLayout()

    /** pageNum is one-based. */
    fun setPageNum(pageNum: Int)

    /**
     * The library's interface also has show(), hide() and shown(); this one doesn't.
     */
    fun hideDelayed()
}

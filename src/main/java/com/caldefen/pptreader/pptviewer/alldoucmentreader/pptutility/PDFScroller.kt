/*
 * A scroll handle that shows the current PDF page number in a small dark badge. The PDF view
 * attaches it through setupLayout, then calls setScroll and setPageNum as the user scrolls. Each
 * scroll shows and moves the badge and restarts a one-second hide timer, so the badge disappears
 * only after scrolling pauses.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility

import android.content.Context
import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle

/**
 * The page badge at the right edge of the PDF view: it follows the scroll position, shows the page
 * number, and hides a second after scrolling stops.
 */
class PDFScroller(context: Context) : RelativeLayout(context), ScrollHandle {
    private val pageNumber = TextView(context)
    private var pdfView: PDFView? = null
    private val hideRunnable = Runnable { hHide() }

    init {
        // Converts 8dp to pixels for the screen density; for example, density 3 gives 24px.
        val padding = (8 * resources.displayMetrics.density).toInt()
        pageNumber.setPadding(padding, padding, padding, padding)
        pageNumber.setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
        addView(pageNumber)
        // The badge starts hidden and first appears on a scroll.
        visibility = INVISIBLE
    }

    override fun setupLayout(pdfView: PDFView) {
        this.pdfView = pdfView
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Pins the badge to the end (right) edge of the PDF view.
        params.addRule(ALIGN_PARENT_END)
        pdfView.addView(this, params)
    }

    override fun destroyLayout() {
        pdfView?.removeView(this)
    }

    override fun setScroll(position: Float) {
        // Removing the pending hide first keeps an earlier timer from hiding the badge in the
        // middle of a scroll.
        removeCallbacks(hideRunnable)
        visibility = VISIBLE
        // position runs from 0 to 1 across the height the badge can travel. For example, 0.5 in a
        // 2000px view with a 100px badge gives y = 950.
        y = position * ((pdfView?.height ?: 0) - height)
        hideDelayed()
    }

    override fun setPageNum(pageNum: Int) {
        pageNumber.text = pageNum.toString()
    }

    override fun hideDelayed() {
        // Posted on this view, so it runs on the UI thread about a second later unless setScroll
        // or hHide removes it first.
        postDelayed(hideRunnable, 1000)
    }

    /** Hides the badge at once, e.g. so that it stays out of a screenshot. */
    fun hHide() {
        removeCallbacks(hideRunnable)
        visibility = INVISIBLE
    }
}

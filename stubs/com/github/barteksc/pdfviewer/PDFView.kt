/*
 * Stand-in for com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer). The library draws pages with the
 * native pdfium, which cannot load on the JVM: here the served pure-Java pdfbox-android reads the document and
 * renders each page to an image; the pages stand one under the other in a scrolling column. Only the members
 * the app calls: recycle(), fromFile(File) and its Configurator (onPageChange, scrollHandle, enableSwipe,
 * spacing, load). As in the library, loading waits until the view has its size, and the file is read off the
 * main thread; once loaded, the scroll handle is set up and the listener hears of page 0, then of each page
 * that scrolling brings to the middle of the view.
 */
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import java.io.File

class PDFView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val scroller = object : ScrollView(context) {
        // Only vertical scrolling exists here: the library's pinch and double-tap zoom have no
        // counterpart, and enableSwipe(false) refuses every touch on the scroller.
        override fun onTouchEvent(ev: MotionEvent) = swipeEnabled && super.onTouchEvent(ev)
        override fun onInterceptTouchEvent(ev: MotionEvent) = swipeEnabled && super.onInterceptTouchEvent(ev)
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)
            onScrolled(t)
        }
    }
    private var swipeEnabled = true
    private var listener: OnPageChangeListener? = null
    private var scrollHandle: ScrollHandle? = null
    private var waitingForSize: Configurator? = null
    /** Counts the documents asked for, so that a document still loading when another is asked for is dropped. */
    private var loads = 0

    var pageCount = 0
        private set
    var currentPage = 0
        private set

    init {
        scroller.addView(pages)
        addView(scroller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun fromFile(file: File) = Configurator(file)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        waitingForSize?.load()
    }

    fun recycle() {
        loads++
        pages.removeAllViews()
        pageCount = 0
        currentPage = 0
        scrollHandle?.destroyLayout()
        scrollHandle = null
    }

    private fun onScrolled(top: Int) {
        val range = pages.height - scroller.height
        scrollHandle?.setScroll(if (range > 0) top.toFloat() / range else 0f)
        val middle = top + scroller.height / 2
        val page = (0 until pages.childCount).lastOrNull { pages.getChildAt(it).top <= middle } ?: return
        if (page != currentPage) showPage(page)
    }

    private fun showPage(page: Int) {
        currentPage = page
        scrollHandle?.setPageNum(page + 1)
        listener?.onPageChanged(page, pageCount)
    }

    private fun show(images: List<Bitmap>, handle: ScrollHandle?, spacing: Int) {
        images.forEachIndexed { i, image ->
            val params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            if (i > 0) params.topMargin = (spacing * resources.displayMetrics.density).toInt()
            pages.addView(ImageView(context).apply { adjustViewBounds = true; setImageBitmap(image) }, params)
        }
        pageCount = images.size
        scrollHandle = handle
        handle?.setupLayout(this)
        showPage(0)
    }

    inner class Configurator(private val file: File) {
        private var pageChange: OnPageChangeListener? = null
        private var handle: ScrollHandle? = null
        private var swipe = true
        private var spacing = 0

        fun onPageChange(onPageChangeListener: OnPageChangeListener?) = apply { pageChange = onPageChangeListener }
        fun scrollHandle(scrollHandle: ScrollHandle?) = apply { handle = scrollHandle }
        fun enableSwipe(enableSwipe: Boolean) = apply { swipe = enableSwipe }
        /** Space between pages, in dp. */
        fun spacing(spacing: Int) = apply { this.spacing = spacing }

        fun load() {
            recycle()
            waitingForSize = if (width == 0) this else null
            if (waitingForSize != null) return
            val load = loads
            listener = pageChange
            swipeEnabled = swipe
            PDFBoxResourceLoader.init(context)
            val main = Handler(Looper.getMainLooper())
            Thread {
                val images = try {
                    PDDocument.load(file).use { document ->
                        val renderer = PDFRenderer(document)
                        // Every page is rendered at once as a whole bitmap at pdfbox's default 72
                        // dpi, so all pages stay in memory. The library instead renders only the
                        // visible parts at the view's zoom.
                        List(document.numberOfPages) { renderer.renderImage(it) }
                    }
                } catch (e: Exception) {
                    Log.e("PDFView", "load pdf error", e)
                    // A failure is only logged and the view stays empty. The library also passes
                    // the failure to an onError listener, which this stub does not take.
                    null
                }
                main.post { if (images != null && load == loads) show(images, handle, spacing) }
            }.start()
        }
    }
}

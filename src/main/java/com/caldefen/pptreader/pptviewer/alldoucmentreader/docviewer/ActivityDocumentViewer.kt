/*
 * Displays a stored document as plain text. The WordEntity arrives in the intent, is marked recent
 * in the database, and its file is read off the main thread into one TextView. The menu toggles
 * the favourite flag in both the database and the in-memory entity, shares the file through the
 * app's FileProvider, or hides the toolbar for full screen. Back and Up restore the toolbar before
 * they leave the screen.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.docviewer

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.MyUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.poi.extractor.ExtractorFactory
import timber.log.Timber

/**
 * Shows the text of a Word, PowerPoint, Excel or text file. The format comes from the file's extension:
 * the "type" extra that callers send does not always match the file.
 */
class ActivityDocumentViewer : AppCompatActivity() {
    private var docsEntity: WordEntity? = null
    private var mMenu: Menu? = null
    private var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_viewer)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        docsEntity = intent.getParcelableExtra("modelclasses")
        supportActionBar?.title = docsEntity?.documentName
        val textView = findViewById<TextView>(R.id.tvDocumentText)
        // The database update and the file read run in lifecycleScope, so they stop if the
        // activity is destroyed first. A missing entity or path throws inside the try, which then
        // shows the error text instead of crashing.
        lifecycleScope.launch {
            docsEntity?.recent = true
            docsEntity?.let { DbHelper.updateDocs(it) }
            textView.text = try {
                withContext(Dispatchers.IO) { readText(File(docsEntity!!.documentPath!!)) }
            } catch (e: Exception) {
                Timber.e(e)
                "Unable to open this file"
            }
        }
    }

    /**
     * Example: "Report.DOCX" lowercases to "docx" and goes through the POI extractor, which use
     * closes after the text is read. An unlisted extension such as "pdf" throws, and onCreate
     * shows its error text instead.
     */
    private fun readText(file: File): String = when (file.extension.lowercase()) {
        "txt" -> file.readText()
        "doc", "docx", "ppt", "pptx", "xls", "xlsx" -> ExtractorFactory.createExtractor(file).use { it.text }
        else -> throw IllegalArgumentException("Not a document: $file")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mMenu = menu
        menuInflater.inflate(R.menu.menu_docviewer, menu)
        // Item 1, the screenshot, is for PDF pages only.
        menu.getItem(1).isVisible = false
        // When isFavourite is null, no icon is set here and the menu keeps its inflated icon.
        docsEntity?.isFavourite?.let { favIconUpdate(it) }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_favourite -> lifecycleScope.launch {
                val entity = docsEntity ?: return@launch MyUtils.showToast(this@ActivityDocumentViewer, "error occured")
                // A null flag counts as not favourite, so the first tap sets it to true.
                val favourite = entity.isFavourite != true
                // The database is written first. The entity and the icon change only after that
                // call returns, so a throw here leaves both unchanged.
                DbHelper.updateFavouriteDoc(favourite, entity.id)
                entity.isFavourite = favourite
                MyUtils.showToast(this@ActivityDocumentViewer, if (favourite) "Added to favourites" else "Removed from favourites")
                favIconUpdate(favourite)
            }
            R.id.action_share -> shareFile()
            // Full screen hides the toolbar until Back or Up.
            R.id.fullScreen -> toolbar!!.visibility = View.GONE
        }
        return super.onOptionsItemSelected(item)
    }

    private fun favIconUpdate(isFavourite: Boolean) {
        val icon = if (isFavourite) R.drawable.icon_unstar_new else R.drawable.icon_star_new
        mMenu!!.getItem(0).icon = ContextCompat.getDrawable(this, icon)
    }

    private fun shareFile() {
        try {
            val file = File(docsEntity!!.documentPath!!)
            val share = Intent(Intent.ACTION_SEND)
            // An unknown extension falls back to the any-type MIME so that the chooser still lists
            // apps.
            share.type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "*/*"
            // The authority must match the FileProvider declared for this package with the
            // ".provider" suffix. Otherwise getUriForFile throws and the share is skipped.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.provider", file))
            share.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
            share.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
            startActivity(Intent.createChooser(share, "Share File"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Back first restores a hidden toolbar, and only a second press leaves the screen.
        if (toolbar!!.visibility == View.GONE) toolbar!!.visibility = View.VISIBLE else super.onBackPressed()
    }

    /**
     * Up goes through the same path, so it also restores the toolbar first.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

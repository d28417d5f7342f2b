/*
 * Opens an image file full-screen in a zoomable view and lets the user share it or open it in the
 * editor. onCreate reads the path and title extras, sets up the toolbar with an up arrow and loads
 * the image. The path is kept in imagePath so that onOptionsItemSelected can reuse it. Without a
 * path nothing is loaded, and every menu item falls through to the default handling.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.viewer

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.editor.DocsEditor
import com.caldefen.pptreader.pptviewer.databinding.PreImageBinding
import com.davemorrissey.labs.subscaleview.ImageSource
import java.io.File

/**
 * Shows the image file at the "imagePath" extra, zoomable, under the "imgname" title. Its menu
 * shares the file or opens it in the editor.
 */
class ImagePreview : AppCompatActivity() {
    private lateinit var binding: PreImageBinding
    /**
     * Null when the intent carries no "imagePath" extra.
     */
    private var imagePath: String? = null

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like Back and returns to whichever screen opened this one.
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        imagePath = intent.getStringExtra("imagePath")
        binding.toolbar.title = intent.getStringExtra("imgname")
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A null path leaves the view empty rather than failing.
        imagePath?.let { binding.ivPreview.setImage(ImageSource.uri(it)) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_img, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // With no path there is nothing to share or edit, so every item goes to the default
        // handling.
        val path = imagePath ?: return super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.action_share -> {
                // The authority has to equal the one the app's FileProvider declares, and
                // getUriForFile throws for a file outside the folders that provider exposes.
                val uri = FileProvider.getUriForFile(this, "$packageName.provider", File(path))
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // The receiving app gets read access to this one content URI without needing any
                // storage permission of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(intent, "Share Image"))
            }
            // The editor gets the same path under the "path" key.
            R.id.action_photo_editor -> startActivity(Intent(this, DocsEditor::class.java).putExtra("path", path))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}

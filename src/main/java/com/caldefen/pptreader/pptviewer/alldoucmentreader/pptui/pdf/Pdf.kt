/*
 * Displays a PDF in a PDFView, taking the file from one of three sources in the launching intent:
 * a parcelled document entity, a zip/rar entry model, or a VIEW intent's URI, which is either
 * resolved to a real path or copied into the cache. Every page change writes the 1-based page
 * number into the page label, and once the menu exists it enables the second menu item. Entity and
 * URI documents are marked recent and stored through DbHelper, and that same entity drives the
 * favourite toggle and sharing. A stored "isFullScreen" preference and the static
 * isFullScreenActive flag let the full-screen action and the back button hide and restore the
 * toolbar. The crop action captures the visible layout as a JPEG and passes its path to
 * DocsEditor.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.pdf

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.yalantis.ucrop.util.FileUtils
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.editor.DocsEditor
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.model.ZipRarModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.MyUtils
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.PDFScroller
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Most views and helpers are reached with !!, so they need onCreate to have assigned them before
 * any menu or back handling runs.
 */
class Pdf : AppCompatActivity() {
    /**
     * Comes from the "modelclasses" extra, or is built fresh by openPDFFile for URI-opened files;
     * it stays null for zip entries, which is why favouriting reports an error for them and
     * sharing falls back to the zip model's path.
     */
    var docsEntity: WordEntity? = null
    /**
     * Read from the "pdfzip" extra and only used when no entity was passed.
     */
    var fileInfoZipRarModel: ZipRarModel? = null
    var pdfview: PDFView? = null
    var textPageNo: TextView? = null
    var sharedPreferences: SharedPrefrencePpt? = null
    /**
     * Created in openExternalPdfFiles; the crop action does nothing while it is still null.
     */
    private var customPDFScroller: PDFScroller? = null
    /**
     * Stored by onCreateOptionsMenu; page listeners skip the menu work while it is null, but
     * favIconUpdate dereferences it directly.
     */
    var mMenu: Menu? = null
    var toolbar: Toolbar? = null
    var isFullScreen = true
    /**
     * Value of the "type" extra, forwarded to DocsEditor along with each screenshot path.
     */
    private var type: String? = null

    /**
     * The order matters: the toolbar, preferences and PDFView must be assigned before
     * openExternalPdfFiles and changeTheme dereference them with !!.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pdf)
        initToolbar()
        sharedPreferences = SharedPrefrencePpt(this)
        textPageNo = findViewById(R.id.tvPageNumber)
        pdfview = findViewById(R.id.pdfView)
        pdfview?.isVerticalScrollBarEnabled = true

        openExternalPdfFiles()
        changeTheme(type)
    }

    fun fullScreen() {
        showFullScreenMethod()
    }

    /**
     * The preference acts as a toggle: when it is true the toolbar is hidden, the preference is
     * stored as false and isFullScreenActive is raised; otherwise the toolbar is shown again, the
     * preference goes back to true and "rotate" is cleared.
     */
    fun showFullScreenMethod() {
        if (sharedPreferences!!.getBoolean("isFullScreen")) {
            sharedPreferences!!.setBoolean("isFullScreen", false)
            isFullScreenActive = true
            toolbar!!.visibility = View.GONE
        } else {
            isFullScreen = true
            sharedPreferences!!.setBoolean("isFullScreen", true)
            sharedPreferences!!.setBoolean("rotate", false)
            toolbar!!.visibility = View.VISIBLE
            isFullScreenActive = false
        }
    }

    /**
     * Sources are tried in a fixed order: entity, then zip model, then the intent's action and
     * data. Only the entity branch and the URI branch (through openPDFFile) write to DbHelper; zip
     * entries are never stored.
     */
    private fun openExternalPdfFiles() = lifecycleScope.launch {

        if (intent != null) {
            docsEntity = intent.getParcelableExtra("modelclasses")
            fileInfoZipRarModel = intent.getSerializableExtra("pdfzip") as ZipRarModel?
            type = intent.getStringExtra("type")
            customPDFScroller = PDFScroller(this@Pdf)
            if (docsEntity != null) {
                supportActionBar?.title = docsEntity!!.documentName
                try {

                    // The view is recycled before each new load, so a document already held by it
                    // is released first.
                    pdfview!!.recycle()
                    pdfview!!.fromFile(File(docsEntity!!.documentPath))
                        .onPageChange(object : OnPageChangeListener {
                            // page is 0-based, so the first page shows "1".
                            override fun onPageChanged(page: Int, pageCount: Int) {
                                mMenu?.let {
                                    it.getItem(1).setEnabled(true)
                                    textPageNo!!.setText((page + 1).toString())
                                }
                            }
                        })
                        .scrollHandle(customPDFScroller)
                        .enableSwipe(true)
                        .spacing(10)
                        .load()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // This runs outside the try, so the entity is marked recent and stored even when
                // building the load throws.
                docsEntity?.recent = true
                docsEntity?.let { DbHelper.updateDocs(it) }

            } else if (fileInfoZipRarModel != null) {
                // After initToolbar this is the same toolbar that backs supportActionBar, so
                // setting its title directly has the same effect as the entity branch.
                toolbar!!.title = fileInfoZipRarModel!!.fileName
                try {

                    pdfview!!.recycle()
                    pdfview!!.fromFile(File(fileInfoZipRarModel!!.filePath))
                        .onPageChange(object : OnPageChangeListener {
                            override fun onPageChanged(page: Int, pageCount: Int) {
                                mMenu?.let {
                                    it.getItem(1).setEnabled(true)
                                    textPageNo!!.setText((page + 1).toString())
                                }

                            }
                        }).scrollHandle(customPDFScroller)
                        .enableSwipe(true)
                        .spacing(10)
                        .load()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            } else {
                val action = intent.action
                // This local shadows the field, so the field keeps the value of the "type" extra.
                val type = intent.type
                // Only ACTION_VIEW with a MIME type goes through URI resolution; any other intent
                // reaches the last branch, which treats data.toString() as a plain file path.
                if (Intent.ACTION_VIEW == action && type != null) {
                    Log.d("pdfpath-uri", action)
                    Log.d("pdfpath-uri", type)

                    val data = intent.data
                    if (data != null) {
                        Log.d("pdfpath-uri", data.toString())
                        try {
                            // When getDocumentPath returns null, File(null) throws a
                            // NullPointerException, which moves control to the copy fallback
                            // below.
                            val file = File(getDocumentPath(this@Pdf, data))
                            filepath = file.absolutePath
                            openPDFFile(file)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            try {
                                // Fallback for URIs with no readable path: the content is copied
                                // to cacheDir as "Document_<millis>.<ext>", so a resolver type of
                                // application/pdf gives a name ending in ".pdf".
                                val inputStream = contentResolver.openInputStream(data)
                                if (inputStream != null) {
                                    val extension = getExtension(this@Pdf, data)
                                    val newfilename = ("Document_" + System.currentTimeMillis()
                                            + "." + extension)
                                    val file = copyInputStreamToFile(
                                        inputStream,
                                        File(cacheDir, newfilename)
                                    )
                                    filepath = file.absolutePath
                                    openPDFFile(file)
                                }
                            } catch (err: java.lang.Exception) {
                                err.printStackTrace()
                            }
                        }
                    }
                } else {
                    // A null data turns into the path "null" here.
                    val data = intent.data
                    try {
                        pdfview!!.recycle()
                        pdfview!!.fromFile(File(data.toString()))
                            .onPageChange(object : OnPageChangeListener {
                                override fun onPageChanged(page: Int, pageCount: Int) {
                                    mMenu?.let {
                                        it.getItem(1).setEnabled(true)
                                        textPageNo!!.setText((page + 1).toString())
                                    }
                                }
                            }).scrollHandle(customPDFScroller)
                            .enableSwipe(true).spacing(10).load()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Set just before openPDFFile, which reads the path and name from this field rather than from
     * its File argument.
     */
    private var filepath: String? = null

    /**
     * Size is in whole KB by integer division and stays in Kb below 1024 KB, otherwise it becomes
     * whole MB: 3,500,000 bytes gives 3417 KB and so "3 Mb", 500,000 bytes gives "488 Kb", and
     * anything under 1024 bytes gives "0 Kb".
     */
    private fun updateSizeAndTime(file: File) {

        val sizecheck = file.length() / 1024
        docsEntity?.fileSize = sizecheck.toString()
        if (sizecheck < 1024) {
            docsEntity?.fileSize = sizecheck.toString()
            docsEntity?.sizeUnit = "Kb"
        } else {
            docsEntity?.fileSize = (sizecheck / 1024).toString()
            docsEntity?.sizeUnit = "Mb"
        }
        // The last-modified time is formatted in UTC, not in the device's time zone.
        val simpleDateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        docsEntity?.dateCreated = simpleDateFormat.format(Date(file.lastModified()))
    }

    private fun openPDFFile(file: File) = lifecycleScope.launch {
        // A fresh entity replaces any earlier one, so URI-opened files get a record built only
        // from the file itself.
        docsEntity = WordEntity()
        updateSizeAndTime(file)
        docsEntity!!.documentPath = filepath
        // The name is everything after the last '/', so "/cache/Document_1.pdf" gives
        // "Document_1.pdf".
        docsEntity!!.documentName =
            filepath!!.substring(filepath!!.lastIndexOf("/") + 1)
        docsEntity!!.time = System.currentTimeMillis()

        // Unlike the other loads, this one neither recycles the view first nor attaches the scroll
        // handle.
        pdfview!!.fromFile(File(filepath))
            .onPageChange(object : OnPageChangeListener {
                override fun onPageChanged(page: Int, pageCount: Int) {
                    mMenu?.let {
                        it.getItem(1).setEnabled(true)
                    }
                    // Here the page label is updated even before the menu has been created.
                    textPageNo!!.setText((page + 1).toString())
                }
            })
            .spacing(10)
            .load()
        docsEntity!!.recent = true
        docsEntity?.let { DbHelper.updateDocs(it) }


    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mMenu = menu
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_docviewer, mMenu)
        // The second item stays disabled until the first page-change callback enables it.
        mMenu?.getItem(1)?.isEnabled = false
        val favourite = docsEntity?.isFavourite
        // The icon is only set when the entity carries a non-null favourite flag.
        if (favourite != null) favIconUpdate(favourite)
        return super.onCreateOptionsMenu(mMenu)
    }

    /**
     * Every branch falls through to the superclass result, so the item is never reported as
     * consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_favourite) {
            Timber.d("WordEntity : " + docsEntity)
            Timber.d("WordEntity : " + docsEntity?.documentName)
            Timber.d("WordEntity : " + docsEntity?.id)
            // Favouriting flips the flag both in the database, by the entity's id, and in memory,
            // then refreshes the icon; with no entity, as for zip entries, only an error toast is
            // shown.
            lifecycleScope.launch {
                if (docsEntity == null) {
                    MyUtils.showToast(
                        this@Pdf,
                        "error occured"
                    )
                    return@launch
                } else if (docsEntity!!.isFavourite == true) {
                    DbHelper.updateFavouriteDoc(false, docsEntity!!.id)
                    docsEntity!!.isFavourite = false
                    MyUtils.showToast(
                        this@Pdf,
                        "Removed from favourites"
                    )
                } else {
                    DbHelper.updateFavouriteDoc(true, docsEntity!!.id)
                    docsEntity!!.isFavourite = true
                    MyUtils.showToast(
                        this@Pdf,
                        "Added to favourites"
                    )
                }
                // isFavourite has just been assigned in whichever branch ran.
                favIconUpdate(docsEntity!!.isFavourite!!)
            }
        } else if (item.itemId == R.id.action_crop) {
            // The scroll handle is told to hide before the capture; for non-premium users hHide is
            // also called after it.
            customPDFScroller?.let { customPDFScroller ->
                customPDFScroller.hideDelayed()

                if (!sharedPreferences!!.isPremium) {
                    getSCreenShot()
                    customPDFScroller.hHide()
                } else {
                    getSCreenShot()
                }
            }

        } else if (item.itemId == R.id.action_share) {
            try {
                // The URI comes from FileProvider under the "<package>.provider" authority; when
                // the entity and the zip model are both null, the resulting exception is caught
                // and nothing is shared.
                val share = Intent(Intent.ACTION_SEND)
                // A zip entry comes with no entity: its extracted file is shared.
                val pdfUri = FileProvider.getUriForFile(
                    this,
                    "$packageName.provider",
                    File(docsEntity?.documentPath ?: fileInfoZipRarModel!!.filePath)
                )
                share.type = "application/pdf"
                share.putExtra(Intent.EXTRA_STREAM, pdfUri)
                share.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
                share.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
                startActivity(Intent.createChooser(share, "Share File"))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        } else if (item.itemId == R.id.fullScreen) {
            fullScreen()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun favIconUpdate(isFavourite: Boolean) {
        // A favourite document gets icon_unstar_new on the first menu item, and any other document
        // gets icon_star_new.
        if (isFavourite) mMenu!!.getItem(0).icon =
            ContextCompat.getDrawable(this, R.drawable.icon_unstar_new)
        else mMenu!!.getItem(0).icon =
            ContextCompat.getDrawable(this, R.drawable.icon_star_new)
    }

    private fun getSCreenShot() {
        val now = Date()
        android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now)
        try {
            // The file name is Date.toString() of the capture time, placed in the private
            // directory that getDir creates for "DocumentReader" (getDir adds the "app_" prefix to
            // its name).
            val imagePath =
                ContextWrapper(applicationContext).getDir("DocumentReader", MODE_PRIVATE).path + "/" + now + ".jpg"
            val frameLayout = findViewById<RelativeLayout>(R.id.frameLayout)
            frameLayout.isDrawingCacheEnabled = true
            // The bitmap is taken while the drawing cache is on; the cache is switched off
            // straight after.
            val bitmap = Bitmap.createBitmap(frameLayout.drawingCache)
            frameLayout.isDrawingCacheEnabled = false
            val imageFile = File(imagePath)
            // The stream is closed even when compress or flush throws.
            FileOutputStream(imageFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
            }
            // The editor is only opened once the JPEG has been written; any failure before this,
            // including running out of memory, is caught below.
            intentToOpenScreenShot(imagePath)
        } catch (e: Throwable) {
            // Several error may come out with file handling or OOM
            e.printStackTrace()
        }
    }

    private fun intentToOpenScreenShot(filepath: String) {
        // DocsEditor receives the image path as "path" and the type extra as "type".
        val intent = Intent(this, DocsEditor::class.java)
        intent.putExtra("path", filepath)
        intent.putExtra("type", type)
        startActivity(intent)
    }


    /**
     * Both streams are closed however the copy ends. A failed read or write is thrown to the
     * caller, which then neither opens nor saves the partly written file.
     */
    private fun copyInputStreamToFile(inputStream: InputStream, file: File): File {
        inputStream.use {
            // append = false
            val out: OutputStream = FileOutputStream(file)
            out.use {
                val buf = ByteArray(1024)
                var len: Int
                // read returns -1 at the end of the stream, which ends the loop; a 2,500-byte
                // stream is written as 1024, 1024 and 452 bytes.
                while ((inputStream.read(buf).also {
                        len = it
                    }) > 0) {
                    out.write(buf, 0, len)
                }
            }
        }
        return file
    }


    private fun getExtension(context: Context, uri: Uri): String? {
        val extension: String?

        //Check uri format to avoid null
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            //If scheme is a content
            // For content URIs the extension is derived from the resolver's MIME type, e.g.
            // "application/pdf" gives "pdf".
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            //If scheme is a File
            //This will replace white spaces with %20 and also other special characters. This will avoid returning null values on file name with spaces and special characters.
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
        }
        return extension
    }


    /**
     * In full screen, back restores the toolbar and preferences just like the restore branch of
     * showFullScreenMethod; only outside full screen does it finish the activity.
     */
    override fun onBackPressed() {
        if (isFullScreenActive) {
            isFullScreen = true
            sharedPreferences!!.setBoolean("isFullScreen", true)
            sharedPreferences!!.setBoolean("rotate", false)
            toolbar!!.visibility = View.VISIBLE
            isFullScreenActive = false
        } else finish()
    }

    /**
     * The toolbar's up arrow goes through the same back handling, so it also leaves full screen
     * before closing.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The same PDF colours are applied for every type; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
     * for statusBarColor to take effect.
     */
    fun changeTheme(type: String?) {


        toolbar!!.setBackgroundColor(resources.getColor(R.color.pdfcolor))
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.pdfcolordark)

    }

    private fun initAds() {

    }
    companion object {
        /**
         * Held in the companion object, so it is shared by every instance in the process and
         * survives the activity being recreated.
         */
        var isFullScreenActive = false

        fun getDocumentPath(context: Context, uri: Uri): String? {
            // DocumentProvider
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":".toRegex()).toTypedArray()
                    val type = split[0]
                    if ("primary".equals(type, ignoreCase = true)) {
                        return (Environment.getExternalStorageDirectory().toString() + "/"
                                + split[1])
                    }
                } else if (isDownloadsDocument(uri)) {

                    // DownloadsProvider
                    val id = DocumentsContract.getDocumentId(uri)
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        java.lang.Long.valueOf(id)
                    )
                    return FileUtils.getDataColumn(context, contentUri, null, null)
                } else if (isMediaDocument(uri)) {

                    // MediaProvider
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":".toRegex()).toTypedArray()
                    val contentUri: Uri?
                    val type = split[0]
                    contentUri = when (type) {
                        "image" -> {
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        }

                        "video" -> {
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        }

                        "audio" -> {
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }

                        else -> {
                            null
                        }
                    }
                    val selection = "_id=?"
                    val selectionArgs = arrayOf(
                        split[1]
                    )
                    return FileUtils.getDataColumn(context, contentUri, selection, selectionArgs)
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                return FileUtils.getDataColumn(context, uri, null, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path
            }
            return null
        }

        fun isExternalStorageDocument(uri: Uri): Boolean {
            // Each of these three checks compares only the URI's authority against a fixed
            // provider name.
            return "com.android.externalstorage.documents" == uri.authority
        }

        fun isDownloadsDocument(uri: Uri): Boolean {
            return "com.android.providers.downloads.documents" == uri.authority
        }

        fun isMediaDocument(uri: Uri): Boolean {
            return "com.android.providers.media.documents" == uri.authority
        }
    }
}

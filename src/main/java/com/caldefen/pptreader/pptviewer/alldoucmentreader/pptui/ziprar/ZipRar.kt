/*
 * Opens a ZIP or RAR archive passed in the launching intent, extracts it next to itself with the
 * native 7-Zip command API, and lets the user browse the extracted folders. getExtrasFromIntent
 * derives the extraction folder and starts the extraction, whose command runs on mExecutor behind
 * a non-cancelable progress dialog. When it finishes, InfoloadPath lists the folder on
 * executorService and posts the entries and breadcrumb path back to the main thread through
 * rvPathListView. Path or folder taps, pull-to-refresh and the toolbar menu all feed back into
 * InfoloadPath or into the favourite and share actions on the WordEntity.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.hzy.libp7zip.P7ZipApi
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.adapter.ItemsFilesAdapter
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.adapter.MyPathAdapter
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.model.ZipRarModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.utilities.Z7zipUtils
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.utilities.ZipRarCommand
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.MyUtils
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The activity is its own swipe-refresh listener and its own click listener, which is how taps
 * from both lists reach onClick.
 */
class ZipRar : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * The toolbar Up arrow behaves like Back, and returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    var rvPathListView: RecyclerView? = null
    var rvStorageView: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var adapterPath: MyPathAdapter? = null
    private var adapterFilesItems: ItemsFilesAdapter? = null
    /**
     * Runs directory listings one at a time, so listings finish in the order they were requested.
     */
    private var executorService: ExecutorService? = null
    private var currentFilesInfoList: MutableList<ZipRarModel>? = null
    /**
     * Starts as the archive path from the intent and later becomes the folder most recently
     * listed, which is what pull-to-refresh reloads.
     */
    private var currentFilepath: String? = null
    private var dialog: ProgressDialog? = null
    private var docsEntity: WordEntity? = null
    /**
     * The archive path without its extension, set by the coroutine in getExtrasFromIntent before
     * extraction starts.
     */
    var extractPath: String? = null
    var type: String? = null
    private var mMenu: Menu? = null
    var mToolbar: Toolbar? = null
    /**
     * A separate single thread for extraction commands, so a long extraction never blocks a folder
     * listing queued on executorService.
     */
    private var mExecutor: ExecutorService? = null
    /**
     * Order matters: setupToolbar sets mToolbar, which updateTheme needs, and getExtrasFromIntent
     * sets docsEntity, which the title line reads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mExecutor = Executors.newSingleThreadExecutor()
        setContentView(R.layout.zipandrar)
        setupToolbar()
        init()
        getExtrasFromIntent()
        updateTheme(type)
        if (mToolbar != null) {
            supportActionBar!!.title = docsEntity!!.documentName
        }
    }

    /**
     * If either the intent or its extras are missing, it returns before currentFilesInfoList and
     * executorService are created, and InfoloadPath depends on both.
     */
    private fun getExtrasFromIntent() {
        if (intent == null) {
            return
        }
        val extras = intent.extras
        if (extras == null) {
            return
        }
        currentFilepath = extras.getString("file")
        type = extras.getString("type")
        // The "type" extra read just above is replaced here by the entity's file type, which
        // becomes null when no entity was passed.
        docsEntity = intent.getParcelableExtra("modelclasses")
        type = docsEntity?.filetype
        // Both the list and the listing executor must exist before any InfoloadPath call,
        // including the delayed one below.
        currentFilesInfoList = ArrayList<ZipRarModel>()
        executorService = Executors.newSingleThreadExecutor()
        // The lambda reads extractPath when it runs 100 ms later, not now, so it sees the value
        // set by the coroutine below.
        rvPathListView!!.postDelayed({ InfoloadPath(extractPath) }, 100)
        // The suffix match ignores case, so ".ZIP" or ".RAR" is extracted too.
        if (currentFilepath!!.endsWith(".zip", ignoreCase = true)) {
            // lifecycleScope launches on the immediate main dispatcher, so this block starts right
            // away within onCreate and extractPath is set synchronously.
            lifecycleScope.launch {
                // For example, "/sdcard/Download/Docs.zip" becomes "/sdcard/Download/Docs", and
                // the entries are extracted into that folder.
                extractPath = currentFilepath!!.dropLast(".zip".length)
                try {
                    // This only builds the command and queues it on mExecutor, so the recent flag
                    // below is written before extraction has finished.
                    onExtractFile(currentFilepath, extractPath!!)
                    // The ZIP branch reloads the stored record by document name before marking it
                    // recent, while the RAR branch updates the passed entity directly.
                    val entity =
                        DbHelper.getDoc(docsEntity?.documentName)
                    entity?.recent = true
                    entity?.let { DbHelper.updateDocs(it) }
                } catch (e: UnsatisfiedLinkError) {
                    e.printStackTrace()
                }
            }
        } else if (currentFilepath!!.endsWith(".rar", ignoreCase = true)) {
            // Plain Dispatchers.Main posts the block to the main queue instead of running it
            // inline, but it still runs before the 100 ms delayed listing.
            lifecycleScope.launch(Dispatchers.Main){
                extractPath = currentFilepath!!.dropLast(".rar".length)
                try {
                    onExtractFile(currentFilepath, extractPath!!)
                    docsEntity?.recent = true
                    docsEntity?.let { DbHelper.updateDocs(it) }
                } catch (e: UnsatisfiedLinkError) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The horizontal list shows the breadcrumb of the current path and the vertical list shows its
     * entries; each step is skipped if its view is missing from the layout.
     */
    private fun init() {
        rvPathListView = findViewById<RecyclerView>(R.id.fragment_storage_path)
        rvStorageView = findViewById<RecyclerView>(R.id.fragment_storage_list)
        swipeRefreshLayout =
            findViewById(R.id.fragment_storage_refresh)

        // ********* SET PATH LIST HORIZONTAL RECYCLERVIEW
        if (rvPathListView != null) {
            val linearLayoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL, false
            )
            rvPathListView!!.layoutManager = linearLayoutManager
        }
        if (rvPathListView != null) {
            // The activity is passed twice: as the context and as the listener whose onClick
            // receives path taps.
            adapterPath =
                MyPathAdapter(
                    this,
                    this
                )
            rvPathListView!!.adapter = adapterPath
        }


        // ********* SET STORAGE LIST VERTICAL RECYCLERVIEW
        if (rvStorageView != null) {
            rvStorageView!!.layoutManager = LinearLayoutManager(this)
        }
        if (rvStorageView != null) {
            adapterFilesItems =
                ItemsFilesAdapter(
                    this
                )
            rvStorageView!!.adapter = adapterFilesItems
        }


        // ********* SET ACTION LISTENER
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.setOnRefreshListener(this)
        }
    }

    /**
     * Home-as-up is enabled only when setSupportActionBar produced an action bar, and Up is then
     * handled by onSupportNavigateUp.
     */
    private fun setupToolbar() {
        mToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    //______________________________________LOAD LIST FILE FROM PATH__________________________________________________________________________________
    fun InfoloadPath(path: String?) {
        // Storage permission is requested on every call; the listing only runs once it is granted,
        // and it requires getExtrasFromIntent to have created the list and executor.
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(object :
            PermissionUtils.SimpleCallback {
            override fun onGranted() {
                // Emptying the list before the background read means the old entries are not kept
                // while the new folder is being read.
                currentFilesInfoList!!.clear()
                executorService!!.submit(Runnable {
                    // This read runs on the executorService thread; everything inside the post
                    // below runs on the main thread.
                    val fileList = Z7zipUtils.getInfoListFromPath(path)
                    rvPathListView!!.post {
                        // Clearing again on the main thread ensures the list holds only this
                        // folder's entries, even if another load changed it while this one was
                        // reading.
                        currentFilesInfoList!!.clear()
                        currentFilesInfoList!!.addAll(fileList)
                        adapterFilesItems!!.setDataList(currentFilesInfoList!!)
                        swipeRefreshLayout!!.setRefreshing(false)
                        // currentFilepath is updated only after a listing succeeds, so refresh and
                        // breadcrumb taps always start from a folder that was actually shown.
                        currentFilepath = path
                        adapterPath!!.setPathTopView(currentFilepath)
                        rvStorageView!!.smoothScrollToPosition(0)
                        // This scrolls the breadcrumb to its last segment, the current folder, and
                        // moves the entry list back to the top.
                        rvPathListView!!.scrollToPosition(adapterPath!!.itemCount - 1)
                    }
                })
            }

            // On denial nothing is loaded, and a pull-to-refresh's indicator stops.
            override fun onDenied() {
                swipeRefreshLayout!!.setRefreshing(false)
            }
        }).request()
    }

    /**
     * A String tag is a breadcrumb path to open; a ZipRarModel tag opens only if it is a folder,
     * so taps on files do nothing here.
     */
    override fun onClick(view: View) {
        val data = view.tag
        if (data is String) {
            // _________ Recyclerview PATH is pass param
            InfoloadPath(data.toString())
            Timber.d(data.toString())
        } else if (data is ZipRarModel) {
            // _________ Recyclerview FILE LIST is pass param
            if (data.isFolder) {
                // _________ CURRENT PATH IS FOLDER
                InfoloadPath(data.filePath)
            }
        }
    }

    /**
     * An exception from building the command or queuing it is printed and swallowed, and in that
     * case the progress dialog never appears.
     */
    private fun onExtractFile(archivePath: String?, extractPath: String) {
        try {
            val cmd: String = ZipRarCommand.extractCommand(archivePath, extractPath)
            runCommand(cmd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Before the first listing completes, currentFilepath still holds the archive path, so a
     * refresh at that point lists that path.
     */
    override fun onRefresh() {
        InfoloadPath(currentFilepath)
    }

    /**
     * The dialog is created once and reused; being non-cancelable, it stays up until runCommand
     * dismisses it after the native call returns.
     */
    private fun showProgressDialog() {
        if (dialog == null) {
            dialog = ProgressDialog(this)
            dialog!!.setTitle(R.string.progress_title)
            dialog!!.setMessage(getText(R.string.progress_message))
            dialog!!.setCancelable(false)
        }
        dialog!!.show()
    }

    /**
     * Safe to call when the dialog was never created or is already hidden.
     */
    private fun dismissProgressDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * The dialog is shown on the calling main thread before the command is queued, so it is
     * visible for the entire extraction.
     */
    private fun runCommand(cmd: String) {
        showProgressDialog()
        mExecutor!!.submit {
            // A throw from the native call, such as a missing library, counts as 7-Zip's fatal
            // error (2), so the dialog still closes.
            val result: Int = try { P7ZipApi.executeCommand(cmd) } catch (e: Throwable) { e.printStackTrace(); 2 }
            rvPathListView!!.post(Runnable {
                dismissProgressDialog()
                showResult(result)
                // The extraction folder is listed after the command so the extracted entries
                // appear, even when no listing has yet moved currentFilepath off the archive.
                InfoloadPath(extractPath)
            })
        }
    }

    private fun showResult(result: Int) {}

    /**
     * Both executors are created lazily, so either may be null here, which is why safe calls are
     * used.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Their threads end once the work already queued is done.
        mExecutor?.shutdown()
        executorService?.shutdown()
    }

    /**
     * Menu items are addressed by position in menu_docviewer: item 0 is the favourite toggle and
     * item 1 is disabled and hidden, so reordering that resource changes which item each line
     * affects.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mMenu = menu
        menuInflater.inflate(R.menu.menu_docviewer, menu)
        if (mMenu != null) {
            mMenu!!.getItem(1).isEnabled = false
        }
        if (docsEntity != null) {
            if (docsEntity != null) {
                val isFavorite = docsEntity!!.isFavourite
                // A null favourite flag leaves the icon from the menu resource unchanged.
                if (isFavorite != null) updateFavoriteIcon(isFavorite)
            }
        }
        mMenu!!.getItem(1).isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The icon shows the action a tap would perform: a favourite gets the unstar icon and any
     * other document gets the star icon.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
            if (isFavorite) {
                mMenu!!.getItem(0)
                    .setIcon(ContextCompat.getDrawable(this, R.drawable.icon_unstar_new))
            } else mMenu!!.getItem(0)
                .setIcon(ContextCompat.getDrawable(this, R.drawable.icon_star_new))

    }

    /**
     * Each known file type sets a toolbar color and a darker status-bar color, for example "zip"
     * uses zipcolor and zipcolordark; a null or unknown type keeps the default theme.
     */
    fun updateTheme(type: String?) {
        if (type != null) {
            when (type) {
                "all" -> {
                    mToolbar!!.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorPrimary
                        )
                    )
                    val window = getWindow()
                    // The system-bar background flag must be set, or setStatusBarColor has no
                    // visible effect.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.setStatusBarColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorPrimaryDark
                        )
                    )
                }
                "txt" -> {
                    mToolbar!!.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.textcolor
                        )
                    )
                    val window = getWindow()
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.setStatusBarColor(
                        ContextCompat.getColor(
                            this,
                            R.color.textcolordark
                        )
                    )
                }
                "doc" -> {
                    mToolbar!!.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.wordcolor
                        )
                    )
                    val window = getWindow()
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.setStatusBarColor(
                        ContextCompat.getColor(
                            this,
                            R.color.wordcolordark
                        )
                    )
                }
                "pdf" -> {
                    mToolbar!!.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.pdfcolor
                        )
                    )
                    val window = getWindow()
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.setStatusBarColor(
                        ContextCompat.getColor(
                            this,
                            R.color.pdfcolordark
                        )
                    )
                }
                "rar" -> {
                    mToolbar!!.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.rarcolor
                        )
                    )
                    val window = getWindow()
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.setStatusBarColor(
                        ContextCompat.getColor(
                            this,
                            R.color.rarcolordark
                        )
                    )
                }
                "zip" -> {
                    mToolbar!!.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.zipcolor
                        )
                    )
                    val window = getWindow()
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.setStatusBarColor(
                        ContextCompat.getColor(
                            this,
                            R.color.zipcolordark
                        )
                    )
                }
                "pptx" -> {
                    mToolbar!!.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.pptcolor
                        )
                    )
                    val window = getWindow()
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.setStatusBarColor(
                        ContextCompat.getColor(
                            this,
                            R.color.pptcolordark
                        )
                    )
                }
                "xlsx" -> {
                    mToolbar!!.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.excelcolor
                        )
                    )
                    val window = getWindow()
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.setStatusBarColor(
                        ContextCompat.getColor(
                            this,
                            R.color.excelcolordark
                        )
                    )
                }
            }
        }
    }

    /**
     * This shares the original document at docsEntity.documentPath, not any extracted entry, using
     * a generic binary MIME type.
     */
    fun shareFile() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            // The authority must match a FileProvider declared in the manifest, and the path must
            // fall under its configured roots. Otherwise getUriForFile throws, and like a null
            // docsEntity the error is only printed.
            val fileUri = FileProvider.getUriForFile(
                this,
                packageName + ".provider",
                File(docsEntity!!.documentPath)
            )
            shareIntent.type = "application/octet-stream"
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Share File"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Favourite taps toggle the stored flag in a coroutine, share taps open the chooser, and every
     * item still goes through the superclass handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_favourite) {
            if (docsEntity != null) {
                // Only entities with a positive id, meaning records already stored in the
                // database, can be toggled; all other cases show the error toast.
                if (docsEntity!!.id > 0) {
                    lifecycleScope.launch {
                        // Only an explicit true counts as favourite, so a null flag is toggled to
                        // true. The database is written first, then the in-memory entity, then the
                        // icon.
                        if (docsEntity != null && (docsEntity!!.isFavourite == true)) {
                            DbHelper.updateFavouriteDoc(false, docsEntity!!.id)
                            docsEntity!!.isFavourite = false
                            MyUtils.showToast(this@ZipRar, "Removed from favourites")
                        } else {
                            DbHelper.updateFavouriteDoc(true, docsEntity!!.id)
                            docsEntity!!.isFavourite = true
                            MyUtils.showToast(this@ZipRar, "Added to favourites")
                        }
                        if (docsEntity != null) {
                            val isFavorite = docsEntity!!.isFavourite
                            if (isFavorite != null) updateFavoriteIcon(isFavorite)
                        }
                    }
                } else {
                    MyUtils.showToast(this, "error occured")
                }
            } else {
                MyUtils.showToast(this, "error occured")
            }
        } else if (item.itemId == R.id.action_share) {
            shareFile()
        }
        return super.onOptionsItemSelected(item)
    }
}

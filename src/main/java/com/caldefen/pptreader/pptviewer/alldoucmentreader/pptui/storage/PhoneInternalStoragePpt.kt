/*
 * Shows a storage folder named by the intent's "file" extra, with a horizontal breadcrumb of its
 * path above the list of its entries. Tapping a breadcrumb or a folder entry loads that path, and
 * swiping down reloads the current one. Listing, deleting and 7-Zip commands all run on one
 * single-thread executor, in the order they are submitted, and post their results back to the main
 * thread through rvPathView. handleExtrasFromIntent creates that executor, so every later load,
 * delete or command relies on the activity having been started with extras.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.storage

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.hzy.libp7zip.P7ZipApi
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.adapter.MyPathAdapter
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.adapter.SimpleAdapter
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.model.ZipRarModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.utilities.Z7zipUtils
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.utilities.ZipRarCommand
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

class PhoneInternalStoragePpt : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener, View.OnLongClickListener {

    var mToolbar: Toolbar? = null
    var rvPathView: RecyclerView? = null
    var rvStorageView: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    private var adapterSimpleAdapter: SimpleAdapter? = null
    private var adapterPath: MyPathAdapter? = null

    private var executorService: ExecutorService? = null
    /**
     * Cleared and refilled in place after each load; this same list object is what gets handed to
     * the list adapter.
     */
    private var currentInfoList: MutableList<ZipRarModel> = mutableListOf()
    /**
     * Set only after a load finishes, so a refresh reloads the last path that was actually shown.
     */
    private var currentPath: String? = null

    private var progressDialog: ProgressDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zipandrar)

        initToolbar()
        initViews()
        handleExtrasFromIntent()
    }

    private fun initToolbar() {
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun initViews() {
        rvPathView = findViewById(R.id.fragment_storage_path)
        rvStorageView = findViewById(R.id.fragment_storage_list)
        swipeRefreshLayout = findViewById(R.id.fragment_storage_refresh)

        rvPathView?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapterPath = MyPathAdapter(this, this)
        rvPathView?.adapter = adapterPath

        rvStorageView?.layoutManager = LinearLayoutManager(this)
        adapterSimpleAdapter = SimpleAdapter(this)
        rvStorageView?.adapter = adapterSimpleAdapter
        adapterSimpleAdapter!!.hSetItemClickListener(this)

        swipeRefreshLayout?.setOnRefreshListener(this)
    }

    private fun handleExtrasFromIntent() {
        intent?.extras?.let { extras ->
            currentPath = extras.getString("file")
            currentInfoList = mutableListOf()
            executorService = Executors.newSingleThreadExecutor()
            Timber.d(currentPath!!)

            // Queued on the path view's handler with a 100 ms delay, so the first load starts
            // after onCreate has returned and the views exist.
            rvPathView!!.postDelayed({
                infoLoadFilePath(currentPath)
            }, 100)
        }
    }

    fun infoLoadFilePath(path: String?) {
        PermissionUtils.permission(PermissionConstants.STORAGE)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    // The list is also cleared and refilled again on the main thread once the
                    // background read finishes.
                    currentInfoList.clear()
                    executorService!!.submit(Runnable {
                        // Runs on the executor's worker thread, so reading a large folder does not
                        // block the UI.
                        val newInfoList = Z7zipUtils.getInfoListFromPath(path)
                        // Adapters, the refresh spinner and scrolling may only be touched on the
                        // main thread, hence the post.
                        rvPathView!!.post {
                            currentInfoList.apply {
                                clear()
                                addAll(newInfoList)
                            }
                            adapterSimpleAdapter!!.setDataList(currentInfoList)
                            swipeRefreshLayout!!.isRefreshing = false
                            // Updated only here, so a denied permission leaves currentPath on the
                            // previous folder.
                            currentPath = path
                            adapterPath!!.setPathTopView(currentPath)

                            rvStorageView!!.smoothScrollToPosition(0)
                            // Jumps to the last breadcrumb so the deepest path segment stays in
                            // view.
                            rvPathView!!.scrollToPosition(adapterPath!!.itemCount - 1)
                        }
                    })
                }

                override fun onDenied() {
                    // Stops the spinner; otherwise a swipe-to-refresh would keep spinning after
                    // permission is refused.
                    swipeRefreshLayout!!.isRefreshing = false
                }
            })
            .request()
    }

    override fun onRefresh() {
        infoLoadFilePath(currentPath)
    }

    override fun onClick(v: View) {
        val tag = v.tag

        // A String tag is opened as a path. A ZipRarModel is opened only when it is a folder, and
        // taps on other entries do nothing.
        if (tag is String) {
            infoLoadFilePath(tag)
        } else if (tag is ZipRarModel) {
            when {
                tag.isFolder -> {
                    tag.isFolder = true
                    infoLoadFilePath(tag.filePath)
                }
            }
        }
    }

    private fun onCompressFile(info: ZipRarModel) {
        val srcFolder = info.filePath
        // The archive is written next to the source, e.g. "/sdcard/docs" becomes
        // "/sdcard/docs.7z".
        val desFileName = srcFolder + ".7z"
        val cmd = ZipRarCommand.compressedCommand(srcFolder, desFileName, "7z")
        runCommand(cmd)
    }

    private fun onRemoveFile(info: ZipRarModel) {
        showProgressDialog()

        // The delete runs on the worker thread, then the UI thread closes the dialog, reloads the
        // folder and reports the removed name.
        executorService!!.submit(Runnable {
            FileUtils.delete(info.filePath)
            rvPathView!!.post {
                dismissProgressDialog()
                onRefresh()

                SnackbarUtils.with(swipeRefreshLayout!!)
                    .setMessage("removed: ${info.fileName}")
                    .show()
            }
        })
    }

    private fun runCommand(cmd: String) {
        showProgressDialog()

        executorService!!.submit(Runnable {
            // A throw from the native call, such as a missing library, counts as 7-Zip's fatal
            // error (2), so the dialog still closes.
            val result = try { P7ZipApi.executeCommand(cmd) } catch (e: Throwable) { e.printStackTrace(); 2 }
            rvPathView!!.post {
                dismissProgressDialog()
                showResult(result)
            }
        })
    }

    /**
     * Returning true consumes the long press, so no click is delivered after it.
     */
    override fun onLongClick(v: View): Boolean {
        return true
    }

    private fun showResult(result: Int) {}

    override fun onDestroy() {
        super.onDestroy()
        // The worker's thread ends once the work already queued is done.
        executorService?.shutdown()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun showProgressDialog() {
        // The dialog is created once and reused. It is not cancelable, so only
        // dismissProgressDialog closes it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setTitle(R.string.progress_title)
                setMessage(getText(R.string.progress_message))
                setCancelable(false)
            }
        }
        progressDialog!!.show()
    }

    private fun dismissProgressDialog() {
        // The isShowing check skips dismiss when the dialog was never created or is already
        // closed.
        if (progressDialog?.isShowing == true) {
            progressDialog!!.dismiss()
        }
    }
}

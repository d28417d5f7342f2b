/*
 * Shows the stored cropped documents in a two-column grid and lets the user select several of them
 * to share or delete. A coroutine collects the database flow while the activity is at least
 * created, passes each list to the adapter and switches between the grid and the empty-state
 * layout. A long press turns on the adapter's checking flag and opens a contextual action mode.
 * After that, plain taps add to the selection only while something is already selected. The action
 * mode's title follows the selected count and the mode closes at zero. Closing it clears the
 * adapter's selection and resets actionMode, so the next long press starts a fresh mode.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.collection

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.geniusforapp.fancydialog.FancyAlertDialog
import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.CropEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.collection.adapter.MyCollectionAdapter
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.RecyclerTouchListener
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.util.ArrayList

class CollectionsActivity : AppCompatActivity() {

    private var layoutNotFound: ConstraintLayout? = null
    var toolbar: Toolbar? = null
    private var actionMode: ActionMode? = null
    private var actionModeCallback: ActionModeCallback? = null
    var type: String? = "all"
    var adapterCollections: MyCollectionAdapter? = null
    var prefs: SharedPrefrencePpt? = null

    var croppedRecycler: RecyclerView? = null
    var tvNotFound: TextView? = null

    companion object {
        /**
         * Shared by every instance through the companion; each onCreate sets it back to true.
         */
        @JvmField
        var flag = true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.collection_activity)
        flag = true

        initToolbar()
        // Created before the touch listener is attached, so the non-null assertion in
        // enableActionMode holds by the time any click arrives.
        actionModeCallback = ActionModeCallback()
        handleExtras()
        prefs = SharedPrefrencePpt(this)

        adapterCollections = MyCollectionAdapter(this, this)
        initAds()


        layoutNotFound = findViewById(R.id.layoutNotfound)

        tvNotFound = findViewById(R.id.tvNotFound)


        croppedRecycler = findViewById(R.id.rvCroped)
        croppedRecycler?.adapter = adapterCollections
        croppedRecycler?.layoutManager = GridLayoutManager(this, 2)
        // Runs after the adapter and the empty-state views are set up, because loadTemplate
        // asserts those views are non-null when the first list arrives.
        startCollection()

        croppedRecycler?.addOnItemTouchListener(
            RecyclerTouchListener(
                this,
                croppedRecycler,
                object : RecyclerTouchListener.ClickListener {
                    // A tap joins the selection only if at least one item is already selected;
                    // otherwise it just clears the adapter's checking flag.
                    override fun onClick(view: View, position: Int) {
                        if (adapterCollections?.hGetSelectedItems()?.isNotEmpty() == true) {
                            enableActionMode(position)
                        } else {
                            MyCollectionAdapter.isChecked = false
                        }
                    }

                    // A long press always sets the checking flag, then starts the action mode or
                    // reuses the open one, and toggles this item.
                    override fun onLongClick(view: View, position: Int) {
                        MyCollectionAdapter.isChecked = true
                        enableActionMode(position)
                    }
                })
        )
    }


    private fun startCollection() {
        // launchWhenCreated together with flowWithLifecycle at CREATED keeps collection going
        // while the activity is at least created. collectLatest drops work on an older list when a
        // newer one arrives. A null flow means nothing is collected.
        lifecycleScope.launchWhenCreated {
            DbHelper.getAllCroppedDocs()?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                ?.collectLatest {
                    Timber.d("List size : " + it.size.toString())
                    adapterCollections?.setData(it.toMutableList())
                    loadTemplate(it)
                }
        }
    }

    /**
     * The default "all" is overwritten by the extra, so an intent without a "type" extra leaves
     * type null.
     */
    private fun handleExtras() {
        if (intent != null) {
            type = intent.getStringExtra("type")
        }
    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar?.title = "My Collections"
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

    }

    private fun initAds() {
        val containerSmall = findViewById<HnativeBannerView>(R.id.containersmall)
    }


    /**
     * A non-empty list shows the grid. An empty one shows the empty-state layout and hides the
     * grid with INVISIBLE, which keeps its space in the layout.
     */
    internal fun loadTemplate(dbList: List<CropEntity>) {
        if (dbList.isNotEmpty()) {
            layoutNotFound!!.visibility = View.GONE
            croppedRecycler!!.visibility = View.VISIBLE
        } else {
            layoutNotFound!!.visibility = View.VISIBLE
            croppedRecycler!!.visibility = View.INVISIBLE
            tvNotFound!!.visibility = View.VISIBLE
        }
    }


    /**
     * The action mode starts only once. If starting it throws, the error is logged, actionMode
     * stays null so the next call tries again, and the item is still toggled.
     */
    private fun enableActionMode(position: Int) {
        if (actionMode == null) {
            try {
                actionMode = startSupportActionMode(actionModeCallback!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        toggleSelection(position)
    }


    /**
     * With a null position nothing is toggled and only the title is refreshed, as after
     * select-all. Example: three selected items give the title "3 items selected". Deselecting
     * down to zero finishes the mode, which then clears the selection in onDestroyActionMode.
     */
    private fun toggleSelection(position: Int? = null) {
        try {
            position?.let { adapterCollections?.toggleSelection(it) }
            val count = adapterCollections?.hGetSelectedItems()?.size
            if (count == 0) {
                actionMode?.finish()
            } else {
                actionMode?.title = "$count items selected"
                actionMode?.invalidate()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ResourceAsColor")
    private inner class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.multi_selector, menu)
            return true
        }

        /**
         * Share and delete report the click as handled. Select-all returns false after doing its
         * work.
         */
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.action_share -> {
                    shareMultipleFiles()
                    true
                }

                R.id.action_delete -> {
                    FancyAlertDialog.Builder(this@CollectionsActivity)
                        .setTextTitle("DELETE FILES?")
                        .setBody("ARE YOU SURE YOU WANT TO DELETE THE SELECTED FILE?")
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_all_files))
                        .setNegativeColor(R.color.colorPrimary)
                        .setNegativeButtonText("Cancel")
                        .setOnNegativeClicked { view, dialog ->
                            dialog.dismiss()
                            // Cancelling also ends the action mode, which clears the selection
                            // through onDestroyActionMode.
                            mode.finish()
                        }
                        .setPositiveButtonText("Delete")
                        .setPositiveColor(R.color.red_color_picker)
                        .setOnPositiveClicked { view, dialog ->
                            try {
                                // Exceptions thrown while the deletion starts are caught and
                                // logged. The dialog and the mode are then left open.
                                deleteImages()
                                dialog.dismiss()
                                mode.finish()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }.build().show()
                    true
                }
                R.id.action_select_all -> {
                    // The no-argument toggleSelection only recounts the selection, so the title
                    // shows the new total.
                    adapterCollections?.selectAllFiles()
                    toggleSelection()
                    false
                }
                else -> false
            }

        }

        /**
         * Resetting actionMode to null lets enableActionMode open a new mode next time.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            adapterCollections!!.clearSelections()
            actionMode = null
        }

        /**
         * Returning false reports that the menu was not changed when the mode is invalidated.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

    }

    private fun shareMultipleFiles() {
        try {
            val uriArrayList = ArrayList<Uri>()
            val selectedItems = adapterCollections?.hGetSelectedItems()
            // Entries without an imagePath are skipped. The authority is the package name plus
            // ".provider", so it must match a provider the app declares. If getUriForFile throws,
            // the catch below logs it and nothing is shared.
            selectedItems?.forEach { cropEntity ->
                cropEntity.imagePath?.let {
                    uriArrayList.add(
                        FileProvider.getUriForFile(
                            this,
                            "${this.packageName}.provider",
                            File(it)

                        )
                    )
                }
            }
            this.shareMultipleImages(uriArrayList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteImages() {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed. Items are
        // deleted one at a time, in selection order.
        lifecycleScope.launch {
            val selectedItems = adapterCollections?.hGetSelectedItems()
            // A null or empty selection ends the coroutine without touching the database.
            if (selectedItems.isNullOrEmpty()) {
                return@launch
            }

            selectedItems.let {
                it.forEach {
                    DbHelper.deleteSingleCroppedDoc(it)
                }
            }
        }
    }

    /**
     * ACTION_SEND_MULTIPLE expects EXTRA_STREAM to hold an ArrayList of Uri. The wildcard MIME
     * type lets the chooser offer apps for any file kind.
     */
    private fun shareMultipleImages(uriList: ArrayList<Uri>) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            type = "*/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
        }
        startActivity(Intent.createChooser(intent, "Share files"))
    }
}

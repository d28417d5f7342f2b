/*
 * Shows the stored documents of one type in a list or two-column grid, and lets the user search,
 * sort, refresh, share and delete them. After the view is created, init builds the adapter from
 * the "type" argument, the listeners are attached, and the view model is asked for files. Once
 * storage permission is granted, allDocs collects the database flow, and setList rebuilds the
 * adapter on each emission. documentList is the state shared by loading, sorting and layout
 * changes. The adapter's selection drives a support action mode for delete, share and select all,
 * and shared files come back from the view model as an Intent that startCollecting opens in a
 * chooser.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.geniusforapp.fancydialog.FancyAlertDialog
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.MainActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter.AdapterDocs
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.repository.Sorting
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel.DocViewModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel.SharedViewModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.PremiumActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.MyUtils
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.RecyclerTouchListener
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import com.caldefen.pptreader.pptviewer.databinding.FragmentDocumentsMainBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt entry point that serves as the swipe-refresh listener and as both adapter callbacks, so the
 * adapter can call back into disableSearchFocus and onClick.
 */
@AndroidEntryPoint(Fragment::class)
class FragmentDocs : Hilt_FragmentDocs(), SwipeRefreshLayout.OnRefreshListener, AdapterDocs.OnClickCallBack,
    AdapterDocs.DocAdapterCallBack {
    /**
     * Sort helper whose results are copied into documentList by updateRecycler; the sort methods
     * receive documentList itself.
     */
    private val sorting = Sorting()
    private lateinit var prefs: SharedPrefrencePpt
    /**
     * Set in onCreateOptionsMenu; updateRecyclerViewLayout changes the icon of its first item, so
     * the grid toggle must be toolbar_menu's first entry.
     */
    private var myMenu: Menu? = null
    /**
     * Chooses the adapter's grid flag and the layout manager in both setList and
     * updateRecyclerViewLayout; it starts as a single-column list.
     */
    private var isGrid = false
    var isDataIsSearched = false
    private lateinit var binding: FragmentDocumentsMainBinding
    private lateinit var adapterAdapterDocs: AdapterDocs
    private var actionMode: ActionMode? = null
    private var actionModeCallback: ActionModeCallback? = null
    /**
     * The rows the sort and layout code work on; setList replaces it with a new list, while
     * updateRecycler changes it in place.
     */
    private var documentList: MutableList<WordEntity> = ArrayList()
    private var favouriteList: MutableList<String> = ArrayList()
    /**
     * Read from the "type" fragment argument in init; init, setList and updateRecyclerViewLayout
     * use it with !!, so the argument must be present.
     */
    var type: String? = null
    /**
     * Scoped to this fragment; it supplies the database flow, refresh, MediaStore updates and the
     * share Intent.
     */
    private val viewModel by viewModels<DocViewModel>()
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance.
     */
    private val sharedViewModel by activityViewModels<SharedViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDocumentsMainBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Order matters: init creates adapterAdapterDocs and reads type before the listeners, the
     * request and the collectors use them, and checkPermission comes last because it may start
     * allDocs at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        recyclerViewClickListener()
        searchViewListener()
        initViewModel()
        startCollecting()
        checkPermission()
    }


    private fun initViewModel() {
        // Nothing is requested when type is null; otherwise the spinner shows until setList hides
        // it on the first emission.
        type?.let {
            binding.progressBar.isVisible = true
            viewModel.sendFileRequest(type = it)
        }

    }

    private fun searchViewListener() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting always filters, even on an empty list; returning false lets the
                // SearchView also run its default submit handling.
                adapterAdapterDocs.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // only filter the data if the list contains at-least one element
                isDataIsSearched = true
                if (documentList.isNotEmpty()) {
                    adapterAdapterDocs.filter.filter(newText)
                }

                return false
            }
        })
    }

    private fun recyclerViewClickListener() {
        binding.rvDocument.addOnItemTouchListener(RecyclerTouchListener(requireActivity(), binding.rvDocument, object : RecyclerTouchListener.ClickListener {
            override fun onClick(view: View, position: Int) {
                // A tap only changes the selection while action mode has something selected;
                // otherwise it clears the adapter's shared isChecked flag.
                if (adapterAdapterDocs.selectedItemCount > 0) {
                    enableActionMode(position)
                } else {
                    AdapterDocs.isChecked = false
                }
            }

            override fun onLongClick(view: View, position: Int) {
                // long press the item and start action mode
                AdapterDocs.isChecked = true
                enableActionMode(position)
            }
        }))
    }


    private fun init() {
        if (this.arguments != null) {
            // A missing "type" key leaves type null, and the type!! on the adapter line below then
            // throws.
            type = requireArguments().getString("type")
        }
        actionModeCallback = ActionModeCallback()
        prefs = SharedPrefrencePpt(requireActivity())
        // Both lists are reset to fresh empty lists on each onViewCreated, so a recreated view
        // starts with no rows until the flow emits.
        favouriteList = ArrayList()
        documentList = ArrayList()
        binding.swipeContainer.setOnRefreshListener(this)
        // The constructor's boolean arguments are passed as false here; setList and
        // updateRecyclerViewLayout pass true for the third one when isGrid is set.
        adapterAdapterDocs = AdapterDocs(requireActivity(), documentList, false, type!!, requireActivity(), false, false)
        adapterAdapterDocs.setCallback(this@FragmentDocs)
        binding.rvDocument.adapter = adapterAdapterDocs
        adapterAdapterDocs.hSetupCallback(this)
    }

    private fun allDocs() {
        // The coroutine is tied to the view's lifecycle, and flowWithLifecycle stops collection
        // while the lifecycle is below STARTED, so a closed view gets no setList calls.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val fileFromDB: Flow<List<WordEntity>>? = viewModel.getFileFromDB()
            // A null flow from the view model means nothing is collected and the spinner stays
            // until a refresh. Each type groups old and new formats: type "doc" keeps doc and
            // docx, while an unlisted type such as "pdf" keeps only filetype "pdf".
            fileFromDB?.flowWithLifecycle(lifecycle)?.collectLatest { documents ->
                when (type) {
                    "all" -> setList(documents)
                    "doc" -> setList(documents.filter { it.filetype == "doc" || it.filetype == "docx" })
                    "pptx" -> setList(documents.filter { it.filetype == "ppt" || it.filetype == "pptx" })
                    "xlsx" -> setList(documents.filter { it.filetype == "xls" || it.filetype == "xlsx" })
                    else -> setList(documents.filter { it.filetype == type })
                }
            }
        }
    }

    /**
     * Every non-empty emission builds a new adapter rather than updating the old one, so the
     * current isGrid choice and a fresh copy of the list take effect, and any selection in the old
     * adapter is dropped.
     */
    fun setList(docList: List<WordEntity>) {
        if (docList.isNotEmpty()) {

            // toMutableList makes a copy, so later in-place sorting in updateRecycler does not
            // touch the list the view model emitted.
            documentList = docList.toMutableList()
            binding.rvDocument.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.swipeContainer.isRefreshing = false
            binding.layoutNotfound.visibility = View.GONE
            if (isGrid) {
                binding.rvDocument.layoutManager = GridLayoutManager(requireActivity(), 2)
                adapterAdapterDocs = AdapterDocs(requireActivity(), documentList, true, type!!, requireActivity(), false, false)
                adapterAdapterDocs.setCallback(this@FragmentDocs)
                binding.rvDocument.adapter = adapterAdapterDocs
                adapterAdapterDocs.hSetupCallback(this)
            } else {
                binding.rvDocument.layoutManager = LinearLayoutManager(requireActivity())
                adapterAdapterDocs = AdapterDocs(requireActivity(), documentList, false, type!!, requireActivity(), false, false)
                adapterAdapterDocs.setCallback(this@FragmentDocs)
                adapterAdapterDocs.hSetupCallback(this)
                binding.rvDocument.adapter = adapterAdapterDocs

            }
            binding.layoutNotfound.visibility = View.GONE
        } else {
            // An empty result shows the not-found layout and also stops the spinner and the swipe
            // refresh, so neither stays on.
            binding.layoutNotfound.visibility = View.VISIBLE
            binding.rvDocument.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.swipeContainer.isRefreshing = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        myMenu = menu
        // This local shadows the inflater parameter; the activity's menu inflater is used instead.
        val inflater = requireActivity().menuInflater
        inflater.inflate(R.menu.toolbar_menu, menu)

    }

    private fun showPremiumDialog() {
        val intent = Intent(context, PremiumActivity::class.java)
        // Tells PremiumActivity that it was opened from the main screen; the favourites item goes
        // here instead of showing favourites.
        intent.putExtra("fromMain", true)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_grid -> {
                // isGrid flips for every user, but the layout is rebuilt right away only when
                // prefs.isPremium is false; otherwise the new value applies at the next setList.
                isGrid = !isGrid
                if (!prefs.isPremium) {
                    updateRecyclerViewLayout()
                }
                if (MainActivity.isShowAd) {
                    MainActivity.isShowAd = false
                }

            }
            R.id.action_fvrt -> {
                showPremiumDialog()
            }
            R.id.sortdate_asc -> {
                // Each sort item sends the sorted rows through updateRecycler, which keeps the
                // current adapter and layout.
                updateRecycler(sorting.sortDateAscending(documentList))
            }
            R.id.sortdate_dsc -> {
                updateRecycler(sorting.sortDateDescending(documentList))
            }
            R.id.sortname_asc -> {
                updateRecycler(sorting.sortNameAscending(documentList))
            }
            R.id.sortname_dsc -> {
                updateRecycler(sorting.sortNameDescending(documentList))
            }
            R.id.sortsize_asc -> {
                updateRecycler(sorting.sortSizeAscending(documentList))
            }
            R.id.sortsize_dsc -> {
                updateRecycler(sorting.sortSizeDescending(documentList))
            }
        }
        // Every item, handled or not, falls through to the superclass result rather than returning
        // true.
        return super.onOptionsItemSelected(item)
    }

    private fun updateRecyclerViewLayout() {
        if (isGrid) {
            myMenu!!.getItem(0).icon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_baseline_grid_off_24dp)
            // The adapter is detached before the layout manager is swapped, so the RecyclerView
            // never lays out the old adapter with the new manager.
            binding.rvDocument.adapter = null
            binding.rvDocument.layoutManager = GridLayoutManager(requireActivity(), 2)
            adapterAdapterDocs = AdapterDocs(requireActivity(), documentList, true, type!!, requireActivity(), false, false)
            adapterAdapterDocs.setCallback(this@FragmentDocs)
            binding.rvDocument.adapter = adapterAdapterDocs
            adapterAdapterDocs.hSetupCallback(this)
        } else {
            myMenu!!.getItem(0).icon = ContextCompat.getDrawable(requireActivity(), R.drawable.grid)
            binding.rvDocument.adapter = null
            binding.rvDocument.layoutManager = LinearLayoutManager(requireActivity())
            adapterAdapterDocs = AdapterDocs(requireActivity(), documentList, false, type!!, requireActivity(), false, false)
            adapterAdapterDocs.setCallback(this@FragmentDocs)
            binding.rvDocument.adapter = adapterAdapterDocs
            adapterAdapterDocs.hSetupCallback(this)
        }
    }

    override fun onRefresh() {
        try {
            // This check runs on every API level, unlike checkPermission; any exception in the
            // block still stops the spinner in the catch.
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The spinner is hidden a fixed 1000 ms after viewModel.onRefresh() returns, and at
                // once when the permission is not granted.
                lifecycleScope.launch {
                    viewModel.onRefresh()
                    delay(1000)
                    binding.swipeContainer.isRefreshing = false
                }
            } else binding.swipeContainer.isRefreshing = false
        } catch (e: Exception) {
            e.printStackTrace()
            binding.swipeContainer.isRefreshing = false

        }
    }

    private fun checkPermission() {
        // The permission flow starts only from Marshmallow up; from there it either explains and
        // asks, asks directly, or loads at once when access is already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(
                    requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
                ) {

                // True after an earlier denial that was not permanent, so the dialog explains the
                // request before asking again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    val builder = AlertDialog.Builder(requireActivity())
                    builder.setCancelable(true)
                    builder.setTitle("Permission necessary")
                    builder.setMessage("Storage permission_activity is required to access files and folders")
                    builder.setPositiveButton(android.R.string.ok) { dialog, which ->
                        dialog.dismiss()
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            MY_PERMISSIONS_REQUEST_WRITE_STORAGE
                        )
                    }

                    builder.create().show()

                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        MY_PERMISSIONS_REQUEST_WRITE_STORAGE
                    )
                }
            } else {
                allDocs()

            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only answers to this fragment's request code are handled, and only the first grant
        // result is read, since a single permission was asked for.
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_STORAGE) {
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                allDocs()
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // A denial goes back through checkPermission, which shows the rationale dialog; a
                // permanent one (no rationale) ends here.
                checkPermission()
            }
        }
    }

    private fun enableActionMode(position: Int) {
        // Only the first selection starts the support action mode; later ones just toggle. If the
        // cast to MainActivity or the start throws, actionMode stays null and toggleSelection's !!
        // throws inside its own catch.
        if (actionMode == null) {
            try {
                actionMode = (requireActivity() as MainActivity).startSupportActionMode(actionModeCallback!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        toggleSelection(position)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends any selection, so the action mode never outlives the visible
        // fragment.
        hClearActionMode()
    }

    private fun hClearActionMode() {
        adapterAdapterDocs.clearSelections()
        if (actionMode != null) {
            actionMode!!.invalidate()
            // finish() runs onDestroyActionMode, which clears the selections again and nulls
            // actionMode; the assignment below still covers the case where the mode was already
            // null.
            actionMode!!.finish()
        }
        actionMode = null
    }

    /**
     * Called without a position after select all, so only the count and title are refreshed. With
     * 3 rows selected the title reads "3 items selected"; when the count reaches 0 the mode
     * finishes.
     */
    private fun toggleSelection(position: Int? = null) {
        try {
            position?.let { adapterAdapterDocs.toggleSelection(it) }

            val count: Int = adapterAdapterDocs.selectedItemCount
            if (count == 0) {
                actionMode!!.finish()
            } else {
                actionMode!!.title = "$count items selected"
                actionMode!!.invalidate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun disableSearchFocus() {
        // Called by the adapter: collapses the search view and moves focus to its parent layout,
        // so the keyboard target leaves the query box.
        binding.searchView.isIconified = true
        binding.searchView.clearFocus()
        binding.searchViewLayout.requestFocus()
    }

    private fun startCollecting() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each Intent from the view model is wrapped in a chooser; collectLatest cancels work
            // on an older Intent when a newer one arrives.
            viewModel.shareIntent.collectLatest {
                startActivity(Intent.createChooser(it, "Share files"))
            }
        }
    }

    private fun updateRecycler(list: List<WordEntity>) {
        Timber.d("Sorted List : ${list.size}")
        documentList.clear()
        documentList.addAll(list)
        // The pool is cleared so that no view held from an earlier layout is reused for the
        // re-sorted rows.
        binding.rvDocument.recycledViewPool.clear()
        adapterNotify()
    }

    private fun deleteSelectedDocuments() {
        try {
            var deletedItemSuccessfully = 0
            val selectedPositions = adapterAdapterDocs.hGetSelectedItems()
            // The selected items are positions into the rows shown. deleteDocument never removes entries
            // from them, so later positions stay valid while the loop runs.
            for (i in selectedPositions) {
                if (deleteDocument(i)) {
                    deletedItemSuccessfully++
                }
            }

            // The toast shows only when every selected delete returned true. For example, with 3
            // selected and 1 file already missing from disk, deleteDocument gives false for that
            // one, the count is 2 against 3, and no toast appears even though all 3 database rows
            // were removed.
            if (deletedItemSuccessfully == selectedPositions.size) {
                MyUtils.showToast(
                    this.context, if (deletedItemSuccessfully > 1) "Files deleted successfully" else "File deleted successfully"
                )


            }
            adapterNotify()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the media scanner about the path, then deletes the row in the external Files table
     * whose _ID equals fileID. It returns true when at least one row went, but deleteDocument
     * ignores this result. A null fileID is written into the clause as the text null.
     */
    private fun deleteCREntryForFilePath(context: Context, filePath: String?, fileID: Long?): Boolean {
        val mUri = MediaStore.Files.getContentUri("external")
        val where: String = MediaStore.Files.FileColumns._ID + "=" + fileID
        MediaScannerConnection.scanFile(context, arrayOf(filePath), null, null)
        return context.contentResolver.delete(mUri, where, null) > 0
    }

    private fun deleteDocument(position: Int): Boolean {
        var isDeleted = false
        // The position indexes the adapter's filtered rows, so a delete made while a search is
        // active removes the shown item, not the item at that index in documentList.
        val document = adapterAdapterDocs.filterList!![position]
        val file = File(document.documentPath)
        // Whether or not the file exists, its MediaStore and database entries are removed. Only a
        // successful delete on disk returns true, and a failed delete keeps every entry and shows
        // a toast.
        if (file.exists()) {
            if (file.delete()) {
                deleteCREntryForFilePath(requireContext(),
                    document.documentPath,
                    document.fileId
                )
                DbHelper.deleteFromDB(document)
                adapterNotify()
                isDeleted = true
                Timber.d("Deleting 1")
            } else {
                MyUtils.showToast(context, "unable to delete file")
            }
        } else {
            deleteCREntryForFilePath(requireContext(),
                document.documentPath,
                document.fileId
            )
            DbHelper.deleteFromDB(document)
            adapterNotify()
            Timber.d("Deleting 2")
        }
        return isDeleted
    }


    /**
     * Only hands the selected URIs to the view model; the share sheet opens later, when
     * startCollecting receives the Intent it emits.
     */
    private fun shareMultipleDocs() {
        lifecycleScope.launch {
            viewModel.shareMultipleDocs(adapterAdapterDocs.hGetSelectedItemsUri())
        }
    }

    private fun adapterNotify() {
        adapterAdapterDocs.notifyDataSetChanged()
    }

    /**
     * Adapter callback for a tapped document; a null model is ignored and the rest goes to the
     * view model's MediaStore update.
     */
    override fun onClick(model: WordEntity?) {
        if (model != null) {
            viewModel.updateMediaStore(model)
        }
    }

    /**
     * Inner class, so it can read the adapter and reset the fragment's actionMode when the mode
     * ends.
     */
    private inner class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.multi_selector, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false reports that the menu was not changed on invalidate, so the inflated
            // items stay as they are.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.action_delete -> {
                    FancyAlertDialog.Builder(requireActivity()).setTextTitle("DELETE FILES?")
                        .setBody("ARE YOU SURE YOU WANT TO DELETE THE SELECTED FILES?")
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(), R.drawable.ic_all_files
                            )
                        ).setNegativeColor(R.color.colorPrimary).setNegativeButtonText("Cancel")
                        .setOnNegativeClicked { view, dialog ->
                            dialog.dismiss()
                            // Cancel also finishes the mode, which clears the selection through
                            // onDestroyActionMode.
                            mode.finish()
                        }

                        .setPositiveButtonText("Delete").setPositiveColor(R.color.red_color_picker)
                        .setOnPositiveClicked { view, dialog ->
                            dialog.dismiss()
                            // Delete runs before mode.finish() because finishing the mode calls
                            // onDestroyActionMode, which clears the adapter's selections that
                            // deleteSelectedDocuments reads.
                            deleteSelectedDocuments()
                            mode.finish()
                        }
                        .build()
                        .show()
                    true
                }
                R.id.action_select_all -> {
                    // After everything is selected, toggleSelection refreshes the title with the
                    // new count; returning false reports the item as not handled.
                    adapterAdapterDocs.selectAllFiles()

                    toggleSelection()
                    false
                }
                R.id.action_share -> {
                    shareMultipleDocs()
                    true
                }
                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Runs however the mode ends (back, cancel, delete or an empty selection) and nulls
            // actionMode, so the next long press starts a new mode.
            adapterAdapterDocs.clearSelections()
            actionMode = null
        }
    }

    companion object {
        /**
         * Request code shared by both requestPermissions calls and matched in
         * onRequestPermissionsResult.
         */
        private const val MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 112
    }
}

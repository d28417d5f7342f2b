/*
 * Shows the user's favourite documents in a list or a two-column grid, with search, sorting and
 * multi-select for sharing or unfavouriting. The rows come from a database flow that is collected
 * from each resume while the fragment is at least started. favouriteList is handed to every
 * AdapterDocs built here. The collector, the sort actions and the grid toggle each refill that
 * list or rebuild the adapter around it, then call adapterNotify. A long press starts an
 * ActionMode through MainActivity, and later taps toggle rows while any stay selected. The mode
 * ends when the count reaches zero, on pause, or after a favourite is removed.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.FolderEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.MainActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter.AdapterDocs
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter.AdapterSaved
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.repository.Sorting
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel.DocViewModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.PremiumActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.DellInterface
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.MyUtils
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.RecyclerTouchListener
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import com.caldefen.pptreader.pptviewer.databinding.FragmentFavouriteDocumentsBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class DocsFragmentFavorite : Hilt_DocsFragmentFavorite(), DellInterface,
    AdapterDocs.OnClickCallBack, AdapterDocs.DocAdapterCallBack {
    /**
     * Set in onCreateView; every handler below reads views through it, so none of them may run
     * before the view exists.
     */
    internal lateinit var binding: FragmentFavouriteDocumentsBinding
    /**
     * The same list object is passed to every AdapterDocs created here; the database collector and
     * the sort actions clear and refill it in place, and sharing indexes it with the adapter's
     * selected positions.
     */
    internal var favouriteList: MutableList<WordEntity> = ArrayList()
    /**
     * Becomes true on the first change of search text and is never reset in this class.
     */
    var isDataIsSearched = false

    private var sorting: Sorting = Sorting()
    /**
     * False means a single-column LinearLayoutManager, true a two-column GridLayoutManager;
     * flipped by the grid menu item.
     */
    private var isGrid = false
    /**
     * Holds the running collector so that onResume can cancel it before launching another.
     */
    private var favouritesJob: Job? = null
    /**
     * Null whenever no multi-select mode is open; enableActionMode starts a mode only in that
     * case, and both onDestroyActionMode and hClearActionMode reset it.
     */
    private var actionMode: ActionMode? = null
    private var folderList: MutableList<FolderEntity> = ArrayList()
    private lateinit var prefs: SharedPrefrencePpt
    /**
     * Passed unchanged to each AdapterDocs as its type argument.
     */
    private val type = "all"
    private lateinit var myMenu: Menu
    private lateinit var adapterAdapterDocs: AdapterDocs
    private val viewModel by viewModels<DocViewModel>()
    private lateinit var adapterAdapterSavedFolder: AdapterSaved
    private lateinit var actionModeCallback: ActionModeCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
        Timber.d("Fragment Called Favourite")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFavouriteDocumentsBinding.inflate(layoutInflater, container, false)
        return binding.getRoot()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init creates the actionModeCallback that enableActionMode needs, and initRecycler
        // creates the adapter that the search and touch handlers use.
        init()
        initRecycler()
        searchViewListener()
        recyclerViewClickListener()

    }


    private fun searchViewListener() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Both callbacks pass the text to the adapter's Filter; returning false leaves the
                // SearchView's default handling in place.
                adapterAdapterDocs.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Only text changes set the flag; a submit does not.
                isDataIsSearched = true
                adapterAdapterDocs.filter.filter(newText)
                return false
            }
        })
    }

    private fun initRecycler() {
        // The third argument is false here to match the list layout; changeRecyclerViewLayout
        // passes true for the grid. The fragment registers itself for both the click callback and
        // the doc callback.
        adapterAdapterDocs =
            AdapterDocs(
                requireActivity(),
                favouriteList,
                false,
                type,
                requireActivity(),
                isRecent = false,
                isFavourite = true
            ).apply {
                setCallback(this@DocsFragmentFavorite)
                hSetupCallback(this@DocsFragmentFavorite)


            }
        binding.recyclerView.adapter = adapterAdapterDocs
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
    }

    private fun init() {
        actionModeCallback = ActionModeCallback()
        prefs = SharedPrefrencePpt(requireActivity())
        folderList = ArrayList()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        myMenu = menu
        // Uses the activity's inflater on the menu passed in; the stored reference is what
        // changeRecyclerViewLayout later edits.
        requireActivity().menuInflater.inflate(R.menu.toolbar_menu, myMenu)
    }


    private fun showPremiumDialog() {
        val intent = Intent(context, PremiumActivity::class.java)
        // PremiumActivity receives the fromMain extra set to true.
        intent.putExtra("fromMain", true)
        startActivity(intent)
    }

    private fun recyclerViewClickListener() {
        binding.recyclerView.addOnItemTouchListener(
            RecyclerTouchListener(
                requireActivity(),
                binding.recyclerView,
                object : RecyclerTouchListener.ClickListener {
                    override fun onClick(view: View, position: Int) {
                        // A tap changes the selection only while at least one row is already
                        // selected; otherwise it resets the shared AdapterDocs.isChecked flag.
                        if (adapterAdapterDocs.selectedItemCount > 0) {
                            enableActionMode(position)
                        } else {
                            AdapterDocs.isChecked = false
                        }
                    }

                    override fun onLongClick(view: View, position: Int) {
                        // A long press sets the shared flag, then opens the selection mode or
                        // extends it with this row.
                        AdapterDocs.isChecked = true
                        enableActionMode(position)
                    }
                })
        )
    }

    private fun enableActionMode(position: Int) {
        // The mode is started once per selection session, and later calls only toggle the row. The
        // cast requires MainActivity as host; on failure the trace is printed, actionMode stays
        // null, and toggleSelection's own try catches the null dereference.
        if (actionMode == null) {
            try {
                actionMode =
                    (requireActivity() as MainActivity).startSupportActionMode(actionModeCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        toggleSelection(position)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen drops the selection and closes the mode, so no selection survives a
        // pause.
        hClearActionMode()
    }

    private fun hClearActionMode() {
        // Selections are cleared first, and finish then reaches onDestroyActionMode, which clears
        // them again and nulls actionMode. The later null assignment also covers the case where no
        // mode was open.
        adapterAdapterDocs.clearSelections()
        if (actionMode != null) {
            actionMode!!.invalidate()
            actionMode!!.finish()
        }
        actionMode = null
    }

    /**
     * Toggle the selection state of an item.
     *
     *
     * If the item was the last one in the selection and is unselected, the selection is stopped.
     * Note that the selection must already be started (actionMode must not be null).
     *
     * @param position Position of the item to toggle the selection state
     */
    private fun toggleSelection(position: Int? = null) {
        try {
            // Called without a position after select-all, only to refresh the count and the title.
            if (position != null) {
                adapterAdapterDocs.toggleSelection(position)
            }
            val count: Int = adapterAdapterDocs.selectedItemCount
            // A count of zero closes the mode; otherwise the title shows the count, so two
            // selected rows give 2 items selected.
            if (count == 0) {
                actionMode!!.finish()
            } else {
                actionMode!!.setTitle(count.toString() + " items selected")
                actionMode!!.invalidate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_grid) {
            isGrid = !isGrid
            changeRecyclerViewLayout()
            // Toggling the grid also clears MainActivity.isShowAd when it is set.
            if (MainActivity.isShowAd) {
                MainActivity.isShowAd = false
            }
        } else if (item.itemId == R.id.action_fvrt) {
            showPremiumDialog()
        } else if (item.itemId == R.id.sortdate_asc) {
            // Each sort passes favouriteList to Sorting and copies the returned order back through
            // updateRecycler.
            updateRecycler(sorting.sortDateAscending(favouriteList))
        } else if (item.itemId == R.id.sortdate_dsc) {
            updateRecycler(sorting.sortDateDescending(favouriteList))
        } else if (item.itemId == R.id.sortname_asc) {
            updateRecycler(sorting.sortNameAscending(favouriteList))
        } else if (item.itemId == R.id.sortname_dsc) {
            updateRecycler(sorting.sortNameDescending(favouriteList))
        } else if (item.itemId == R.id.sortsize_asc) {
            updateRecycler(sorting.sortSizeAscending(favouriteList))
        } else if (item.itemId == R.id.sortsize_dsc) {
            updateRecycler(sorting.sortSizeDescending(favouriteList))
        }
        // The result is whatever the base implementation returns, including for the items handled
        // above.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // A new collector is launched on every resume, in place of the last one. The flow is
        // collected only while at least STARTED. collectLatest drops a pending update when newer
        // data arrives. If DbHelper returns a null flow, the list stays as it was.
        favouritesJob?.cancel()
        favouritesJob = lifecycleScope.launch {
            DbHelper.getFavouriteFiles()?.flowWithLifecycle(lifecycle,Lifecycle.State.STARTED)?.collectLatest {
                // The list is refilled in place. The adapter is notified only when rows exist; an
                // empty result just swaps in the not-found views.
                favouriteList.clear()
                favouriteList.addAll(it)
                if (favouriteList.isNotEmpty()) {
                    binding.layoutNotfound.visibility = View.GONE
                    binding.tvNotFound.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    adapterNotify()
                } else {
                    binding.layoutNotfound.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.tvNotFound.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Drives the contextual menu opened by enableActionMode; its onDestroyActionMode runs whenever
     * the mode finishes.
     */
    private inner class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_multiselector_fav, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false tells the framework that the menu was not changed on invalidate.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.action_share -> {
                    shareMultipleFiles()
                    return false
                }

                R.id.action_select_all -> {
                    adapterAdapterDocs.selectAllFiles()
                    // No position is passed, so after every file is selected only the count and
                    // title are refreshed.
                    toggleSelection()
                    return false
                }

                R.id.action_fav -> {
                    favUnFavMultiple()
                    // Unlike the other actions, this one reports the click as handled.
                    return true
                }

                else -> return false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Clearing here and nulling actionMode lets the next long press start a fresh mode.
            adapterAdapterDocs.clearSelections()
            actionMode = null
        }


    }

    override fun folderDeleted() {
        // Visibility here follows the saved-folder adapter's item count rather than the favourites
        // list.
        if (adapterAdapterSavedFolder.itemCount == 0) {
            binding.layoutNotfound.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.layoutNotfound.visibility = View.GONE
        }
    }

    override fun disableSearchFocus() {
        // Collapses the search view to its icon and moves focus onto the surrounding layout.
        binding.searchView.isIconified = true
        binding.searchView.clearFocus()
        binding.searchViewLayout.requestFocus()
    }

    private fun favUnFavMultiple() {
        try {

            // Positions are read once before the loop, and each successful removal inside
            // favUnFavFile also clears the action mode.
            val values = adapterAdapterDocs.hGetSelectedItems()
            var count = 0
            for (value in values) {
                if (favUnFavFile(value)) {
                    count++
                }
            }
            // A toast appears only when every selected entity was a favourite and was changed.
            // With three selected favourites, count is 3 and the plural text is shown. If one of
            // the three is not a favourite, count is 2 of 3 and no toast appears.
            if (count == values.size) {
                var msgText = "File successfully removed from favourite"
                if (count > 1) {
                    msgText = "Files successfully removed from favourite"
                }
                MyUtils.showToast(context, msgText)
            }
            adapterNotify()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The position indexes the rows shown. Only an entity that is currently a favourite is
     * changed and written back; any other entity returns false.
     */
    private fun favUnFavFile(position: Int): Boolean {
        // If the adapter's filterList is null, the !! throws; favUnFavMultiple catches the
        // exception and prints the trace.
        val entity = adapterAdapterDocs.filterList!![position]

        if (entity.isFavourite == true) {
            entity.isFavourite = false
            // The entity is written back through DbHelper.updateDocRecent with isFavourite set to
            // false.
            DbHelper.updateDocRecent(entity)
            hClearActionMode()
            adapterNotify()
            return true
        }
        return false
    }

    private fun changeRecyclerViewLayout() {
        if (isGrid) {
            // getItem(0) is taken as the grid toggle, so myMenu must already have been set by
            // onCreateOptionsMenu.
            myMenu.getItem(0).icon = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_baseline_grid_off_24dp

            )

            // A fresh adapter is built over the same favouriteList with true for the grid form,
            // and the layout manager becomes a two-column grid.
            binding.recyclerView.adapter = null
            adapterAdapterDocs =
                AdapterDocs(
                    requireActivity(),
                    favouriteList,
                    true,
                    type,
                    requireActivity(),
                    isRecent = false,
                    isFavourite = true
                ).apply {
                    setCallback(this@DocsFragmentFavorite)
                    hSetupCallback(this@DocsFragmentFavorite)
                }
            binding.recyclerView.adapter = adapterAdapterDocs
            binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        } else {
            myMenu.getItem(0).icon = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.grid

            )
            binding.recyclerView.adapter = null
            adapterAdapterDocs =
                AdapterDocs(
                    requireActivity(),
                    favouriteList,
                    false,
                    type,
                    requireActivity(),
                    isRecent = false,
                    isFavourite = true
                ).apply {
                    setCallback(this@DocsFragmentFavorite)
                    hSetupCallback(this@DocsFragmentFavorite)
                }
            binding.recyclerView.adapter = adapterAdapterDocs
            binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        }
    }

    private fun shareMultipleFiles() {
        try {
            val files = ArrayList<Uri>()
            val values = adapterAdapterDocs.hGetSelectedItems()
            // Selected positions are walked from last to first, so the URIs come out in reverse
            // selection order. Each position indexes favouriteList, not the adapter's filtered
            // list.
            for (j in (values.size - 1) downTo 0) {
                Timber.d("${values.size}size of the selected items")
                val path = favouriteList[values[j]].documentPath
                // The FileProvider authority is the package name plus .provider. A path outside
                // the provider's configured roots throws; the catch prints it and nothing is
                // shared.
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    requireActivity().packageName
                            + ".provider", File(path)
                )
                files.add(uri)
            }
            shareMultiple(files)
            adapterNotify()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun shareMultiple(files: ArrayList<Uri>) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        // Any MIME type is allowed, with all content URIs placed in EXTRA_STREAM and shown through
        // a chooser titled Share files.
        intent.type = "*/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
        startActivity(Intent.createChooser(intent, "Share files"))
    }

    internal fun adapterNotify() {
        // Rebinds every row; called after list refills, sorts and favourite changes.
        adapterAdapterDocs.notifyDataSetChanged()
    }

    private fun updateRecycler(values: List<WordEntity>) {
        favouriteList.clear()
        favouriteList.addAll(values)
        // The recycled view pool is emptied before the full refresh, so no old row views are kept
        // for reuse.
        binding.recyclerView.recycledViewPool.clear()
        adapterNotify()
    }

    override fun onClick(model: WordEntity?) {
        // Null models are ignored; the others go to DocViewModel.updateMediaStore.
        if (model != null) {
            viewModel.updateMediaStore(model)
        }
    }

}

/*
 * Lists the documents whose recent flag is true, read from a database flow, with search, six sort
 * orders, a grid or list toggle and multi-select. Each onResume restarts collection into docList,
 * which is refilled in place before notifyDataSetChanged, and sorting writes back into that same
 * list. A long press, or a click while items are selected, starts a support action mode on
 * MainActivity. From its menu the user can remove the selected entries from recent, select all, or
 * share them through the view model, whose share intents onViewCreated collects. onPause clears
 * selections and ends the mode.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment

import android.content.Intent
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.MainActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter.AdapterDocs
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.repository.Sorting
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel.DocViewModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.PremiumActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.MyUtils
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.RecyclerTouchListener
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import com.caldefen.pptreader.pptviewer.databinding.FragmentRecentDocumentsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class FragmentRecentDocs : Hilt_FragmentRecentDocs(), AdapterDocs.OnClickCallBack,
    AdapterDocs.DocAdapterCallBack {

    /**
     * Passed unchanged to every AdapterDocs built in this fragment.
     */
    private val type = "all"

    /**
     * Null whenever no contextual mode is running, because enableActionMode starts one only while
     * it is null; hClearActionMode and onDestroyActionMode reset it.
     */
    private var actionMode: ActionMode? = null
    /**
     * Built once in init and reused for every action mode start; enableActionMode dereferences it
     * with !!, so init must run before any selection.
     */
    private var actionModeCallback: ActionModeCallback? = null
    lateinit var binding: FragmentRecentDocumentsBinding
    /**
     * init replaces this with a fresh list before initRecycler hands it to the adapter; after that
     * it is only cleared and refilled, so each adapter rebuilt by the grid toggle receives the
     * same instance.
     */
    var docList: MutableList<WordEntity> = ArrayList()
    private var prefs: SharedPrefrencePpt? = null
    private lateinit var adapter: AdapterDocs
    /**
     * False means the linear layout set up by initRecycler; each grid menu press flips it and
     * rebuilds the adapter.
     */
    private var isGrid: Boolean = false
    /**
     * Lets getList cancel the collector started by the previous onResume.
     */
    private var listJob: Job? = null
    /**
     * Assigned in onCreateOptionsMenu; changeRecyclerViewLayout swaps the icon of its first item,
     * so it must not run before the menu exists.
     */
    private lateinit var myMenu: Menu
     /**
      * Set to true on every query change and never reset in this class.
      */
     var isDataIsSearched: Boolean = false

    private val viewModel by viewModels<DocViewModel>()
    private val sorting = Sorting()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecentDocumentsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run first, since initRecycler hands docList to the adapter and the listeners
        // that follow use that adapter.
        init()
        initRecycler()
        searchViewListener()
        recyclerViewClickListener()
        // Each share intent the view model emits opens in a chooser, as in FragmentDocs
        viewLifecycleOwner.lifecycleScope.launch { viewModel.shareIntent.collectLatest { startActivity(Intent.createChooser(it, "Share files")) } }
    }


    private fun init() {
        actionModeCallback = ActionModeCallback()

        prefs = SharedPrefrencePpt(requireActivity())

        docList = ArrayList()
    }

    private fun initRecycler() {
        binding.rvRecent.setHasFixedSize(true)
        binding.rvRecent.layoutManager = LinearLayoutManager(requireActivity())
        // The third argument is the layout flag, false here for the list; changeRecyclerViewLayout
        // passes true for the grid.
        adapter = AdapterDocs(
            requireActivity(),
            docList, false,
            type, requireActivity(), true, false
        )
        adapter.setCallback(this@FragmentRecentDocs)

        binding.rvRecent.adapter = adapter
        // The fragment registers itself for both adapter callback interfaces: item clicks reach
        // onClick and search focus requests reach disableSearchFocus.
        adapter.hSetupCallback(this@FragmentRecentDocs)

    }


    private fun searchViewListener() {

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submit filters without setting isDataIsSearched; returning false leaves the
                // SearchView's default submit handling in place.
                adapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                isDataIsSearched = true
                adapter.filter.filter(newText)
                return false
            }

        })
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        myMenu = menu
        // Inflates with the activity's inflater rather than the one passed in.
        requireActivity().menuInflater.inflate(R.menu.toolbar_menu, menu)
    }

    private fun showPremiumDialog() {
        val intent = Intent(context, PremiumActivity::class.java)
        intent.putExtra("fromMain", true)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Besides switching layout, the grid toggle clears MainActivity.isShowAd if it was set.
        if (item.itemId == R.id.action_grid) {
            isGrid = !isGrid
            changeRecyclerViewLayout()
            if (MainActivity.isShowAd) {
                MainActivity.isShowAd = false
            }
        } else if (item.itemId == R.id.action_fvrt) {
            showPremiumDialog()
        } else if (item.itemId == R.id.sortdate_asc) {
            // Each sort branch sorts docList, the full list rather than the search-filtered one,
            // and copies the result back through updateRecycler.
            updateRecycler(sorting.sortDateAscending(docList))
        } else if (item.itemId == R.id.sortdate_dsc) {
            updateRecycler(sorting.sortDateDescending(docList))
        } else if (item.itemId == R.id.sortname_asc) {
            updateRecycler(sorting.sortNameAscending(docList))
        } else if (item.itemId == R.id.sortname_dsc) {
            updateRecycler(sorting.sortNameDescending(docList))
        } else if (item.itemId == R.id.sortsize_asc) {
            updateRecycler(sorting.sortSizeAscending(docList))
        } else if (item.itemId == R.id.sortsize_dsc) {
            updateRecycler(sorting.sortSizeDescending(docList))
        }
        // Even handled items fall through to the base call, so this returns whatever Fragment's
        // default gives.
        return super.onOptionsItemSelected(item)
    }

    private fun getList() {
        // The collector of the last resume gives way to this one
        listJob?.cancel()
        // Runs in the fragment's lifecycleScope, not the view's; flowWithLifecycle pauses
        // collection below STARTED, and a null flow from getRecentFiles means nothing is
        // collected.
        listJob = lifecycleScope.launch {
            DbHelper.getRecentFiles()?.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                // Only documents opened and not removed from recent carry the recent flag
                ?.map { docs -> docs.filter { it.recent == true } }
                ?.collectLatest {
                    // An empty emission leaves docList untouched and only swaps the views to the
                    // not-found layout.
                    if (it.isNotEmpty()) {
                        docList.clear()
                        docList.addAll(it)
                        adapterNotify()

                        binding.layoutNotfound.visibility = View.GONE
                        binding.rvRecent.visibility = View.VISIBLE
                    } else {
                        binding.layoutNotfound.visibility = View.VISIBLE
                        binding.rvRecent.visibility = View.GONE
                        binding.tvNotFound.visibility = View.VISIBLE
                    }

                }

        }
    }


    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so entries removed elsewhere drop out when the user returns.
        getList()
    }


    /**
     * Switches layout by building a new adapter over the same docList and callbacks, detaching the
     * old one first. The icon set reflects the current layout, with grid_off shown while in the
     * two-column grid.
     */
    private fun changeRecyclerViewLayout() {
        if (isGrid) {
            myMenu.getItem(0).icon = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_baseline_grid_off_24dp
            )

            binding.rvRecent.adapter = null
            adapter = AdapterDocs(
                requireActivity(),
                docList, true,
                type, requireActivity(), true, false
            )
            adapter.setCallback(this@FragmentRecentDocs)
            adapter.hSetupCallback(this@FragmentRecentDocs)

            binding.rvRecent.adapter = adapter
            binding.rvRecent.layoutManager = GridLayoutManager(
                requireActivity(), 2
            )
        } else {
            myMenu.getItem(0).icon = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_baseline_grid_on_24dp
            )
            binding.rvRecent.adapter = null

            adapter = AdapterDocs(
                requireActivity(),
                docList, false,
                type, requireActivity(), true, false
            )
            adapter.setCallback(this@FragmentRecentDocs)
            adapter.hSetupCallback(this@FragmentRecentDocs)
            binding.rvRecent.adapter = adapter

            binding.rvRecent.layoutManager = LinearLayoutManager(
                requireActivity()
            )
        }
    }

    private fun recyclerViewClickListener() {
        binding.rvRecent.addOnItemTouchListener(
            RecyclerTouchListener(
                requireActivity(),
                binding.rvRecent, object : RecyclerTouchListener.ClickListener {

                    // A plain click matters only during selection: with one or more items selected
                    // it toggles the clicked one; otherwise it resets the shared
                    // AdapterDocs.isChecked flag.
                    override fun onClick(view: View, position: Int) {

                        if (adapter.selectedItemCount > 0) {
                            enableActionMode(position)
                        } else {
                            AdapterDocs.isChecked = false
                        }

                    }

                    override fun onLongClick(view: View, position: Int) {
                        // A long press raises the shared flag and starts or extends the selection.
                        AdapterDocs.isChecked = true
                        enableActionMode(position)
                    }

                })
        )
    }

    /**
     * If the host is not MainActivity, the cast fails, the exception is printed and actionMode
     * stays null. The !! in toggleSelection then throws inside its own try.
     */
    private fun enableActionMode(position: Int) {
        if (actionMode == null) {
            try {

                actionMode = (requireActivity() as MainActivity).startSupportActionMode(actionModeCallback!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        toggleSelection(position)
    }

    /**
     * A toast appears only when every selected entry was removed: with 3 selected and 2 removed,
     * removed is 2, not 3, so nothing is shown. The selected positions are read once before the
     * loop.
     */
    private fun recentMultiple() {
        try {
            val selected = adapter.hGetSelectedItems()
            var removed = 0

            for (index in selected) {
                if (recentFile(index)) {
                    removed++
                }
            }

            if (removed == selected.size) {
                val text =
                    if (removed > 1) "Files successfully removed from recent" else "File successfully removed from recent"
                MyUtils.showToast(context, text)
            }
            adapterNotify()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun recentFile(position: Int): Boolean {
        // Positions index filterList, so they refer to the currently filtered rows.
        val entity = adapter.filterList!![position]
        // Only entries whose recent is exactly true are flipped and saved; false or null ones
        // return false and are not counted as removed.
        return if (entity.recent == true) {
            // Flips true to false and saves it through DbHelper, then ends the action mode and
            // refreshes the list.
            entity.recent = !entity.recent!!
            DbHelper.updateDocRecent(entity)
            hClearActionMode()
            adapterNotify()
            true
        } else {
            false
        }
    }

    /**
     * With a null position, as after select-all, only the title and mode state are refreshed. A
     * count of 0 finishes the mode; a count of 3 sets the title to "3 items selected".
     */
    private fun toggleSelection(position: Int? = null) {
        try {
            if (position != null) {
                adapter.toggleSelection(position)
            }
            val count: Int = adapter.selectedItemCount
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

    /**
     * Collapses the SearchView and moves focus to its surrounding layout so the search field loses
     * focus.
     */
    override fun disableSearchFocus() {
        binding.searchView.isIconified = true
        binding.searchView.clearFocus()
        binding.searchViewLayout.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        // Ending the mode here keeps no selection alive while the fragment is paused.
        hClearActionMode()
    }

    /**
     * Selections are cleared before finish, and actionMode is nulled directly as well as in
     * onDestroyActionMode.
     */
    private fun hClearActionMode() {
        Timber.d("hClearActionMode")
        adapter.clearSelections()
        actionMode?.invalidate()
        actionMode?.finish()
        actionMode = null
    }


    private fun updateRecycler(updatedSortedList: List<WordEntity>) {
        Timber.d("Sorted List : $updatedSortedList")
        docList.clear()
        docList.addAll(updatedSortedList)
        // Drops cached item views before notifying, so rows are rebound fresh in the new order.
        binding.rvRecent.recycledViewPool.clear()
        adapterNotify()
    }

    /**
     * Internal so other classes in the module can force a full rebind.
     */
    internal fun adapterNotify() {
        adapter.notifyDataSetChanged()
    }


    /**
     * Null models are ignored; others go to the view model's updateMediaStore.
     */
    override fun onClick(model: WordEntity?) {
        if (model != null) {
            viewModel.updateMediaStore(model)
        }
    }

    private fun shareMultipleDocs() {
        lifecycleScope.launch {
            // The chooser comes later, from the shareIntent collector started in onViewCreated.
            viewModel.shareMultipleDocs(adapter.hGetSelectedItemsUri())
        }
    }


    /**
     * Drives the contextual bar: it inflates menu_recent and routes its items to removal,
     * select-all and sharing.
     */
    private inner class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_recent, menu)

            return true
        }

        /**
         * Returning false tells the framework the menu is unchanged when toggleSelection
         * invalidates the mode.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.action_recent -> {
                    recentMultiple()
                    return true
                }
                R.id.action_select_all -> {
                    // After selecting every file, toggleSelection with no position only updates
                    // the count in the title.
                    adapter.selectAllFiles()
                    toggleSelection()
                    return false
                }
                R.id.action_share -> {
                    shareMultipleDocs()
                    return true
                }
            }
            return false
        }

        /**
         * Runs on any finish, including the user's back press; it clears selections and resets
         * actionMode so the next long press starts a new mode.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            adapter.clearSelections()
            actionMode = null
        }
    }

}

/*
 * Shows the documents marked as favourite in a RecyclerView and reloads them each time the
 * fragment resumes. The user can sort them by date, size or name from a floating action menu or
 * from toolbar items, filter them through a SearchView, and switch between a list and a two-column
 * grid. Every sort reorders fvrtList in place and then calls notifyDataSetChanged on
 * adapterAdapterDocs. That only works because each AdapterDocs built here receives that same
 * fvrtList, and changeRecyclerViewLayout must register this fragment again on each new adapter. A
 * contextual action mode deletes entries of folderList after confirmation dialogs or shares the
 * selected documents' files through a FileProvider. changeItemsBackground recolours the search bar
 * and sort buttons for a given document type string.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptads.ShowInterAds
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.FolderEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.MainActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter.AdapterDocs
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter.AdapterSaved
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.ActivityPremium
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.DellInterface
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import kotlinx.coroutines.launch
import java.io.File
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.Objects

/**
 * Acts as DellInterface and as the AdapterDocs click callback, registered through hSetupCallback.
 * Lifecycle callbacks drive the work: onCreateView wires views and listeners, onResume loads data,
 * and the options callbacks sort the list or change its layout.
 */
class DocsFragmentFravourite : Fragment(), DellInterface, AdapterDocs.OnClickCallBack {
    /**
     * Favourite entries shown by the list adapter. It is created empty in onCreateView, refilled
     * in place by onResume and reordered in place by every sort handler. It stays null until
     * onCreateView runs, so the !! reads elsewhere depend on the view having been created.
     */
    private var fvrtList: MutableList<WordEntity>? = null
    /**
     * Options menu captured in onCreateOptionsMenu. changeRecyclerViewLayout does nothing while
     * this is null and otherwise changes the icon of the menu's first item.
     */
    private var myMenu: Menu? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Current list adapter. changeRecyclerViewLayout replaces it every time the layout flips, so
     * code should read this field at the time of use rather than keep an older reference.
     */
    private var adapterAdapterDocs: AdapterDocs? = null
    /**
     * Expandable menu holding the six sort buttons below; each button handler collapses it after
     * sorting.
     */
    var floatingActionMenu: FloatingActionMenu? = null
    var fbSizeDesc: FloatingActionButton? = null
    var fbSizeAsc: FloatingActionButton? = null
    var fbDateDesc: FloatingActionButton? = null
    var fbDateAsc: FloatingActionButton? = null
    var fbNameDesc: FloatingActionButton? = null
    var fbNameAsc: FloatingActionButton? = null
    /**
     * Current layout mode: false for the linear list set up in onCreateView, true for the
     * two-column grid. The grid toolbar item flips it before changeRecyclerViewLayout reads it.
     */
    private var isGrid = false
    /**
     * Type string passed to every AdapterDocs and checked in onResume. It is fixed to "all", so
     * onResume only ever takes the getDocFavList branch.
     */
    private val type = "all"
    /**
     * Set to true on every search text change; nothing in this class sets it back to false.
     */
    var isDataIsSearched = false
    var searchView: SearchView? = null
    var tvNotFound: TextView? = null
    var searchViewLayout: ConstraintLayout? = null
    /**
     * Folder entries indexed by the positions that deleteFolder receives; created empty in
     * onCreateView.
     */
    var folderList: MutableList<FolderEntity>? = null
    /**
     * Folder adapter whose selection state (toggleSelection, selectedItems, clearSelections)
     * drives the action mode. Its item count decides the empty state after a folder is deleted.
     */
    var adapterAdapterSavedFolder: AdapterSaved? = null
    var nativecontainer: FrameLayout? = null
    /**
     * Preference helper created in onCreateView from the host activity.
     */
    private var prefs: SharedPrefrencePpt? = null
    private var layoutNotfound: LinearLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework does not route onCreateOptionsMenu and
        // onOptionsItemSelected to this fragment, so the grid and toolbar sort items would never
        // reach it.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to container (false); the fragment manager adds the returned
        // view itself.
        val view = inflater.inflate(R.layout.fragment_favourite_documents, container, false)
        // Created before any action mode can start, because enableActionMode passes it with !!.
        actionModeCallback = ActionModeCallback()
        prefs = SharedPrefrencePpt(lifecycleActivity)
        searchViewLayout = view.findViewById(R.id.searchViewLayout)
        // Both lists exist before the adapter below, which receives fvrtList. onResume later fills
        // this same instance rather than assigning a new one, so the list the adapter was given is
        // the one being sorted and reloaded.
        fvrtList = ArrayList()
        folderList = ArrayList()
        searchView = view.findViewById(R.id.searchView)
        layoutNotfound = view.findViewById(R.id.layoutNotfound)
        tvNotFound = view.findViewById(R.id.tvNotFound)
        recyclerView = view.findViewById(R.id.recycler_view)
        floatingActionMenu = view.findViewById(R.id.floatingActionMenu)
        fbDateAsc = view.findViewById(R.id.fbDateAsc)
        fbDateDesc = view.findViewById(R.id.fbDateDesc)
        fbSizeAsc = view.findViewById(R.id.fbSizeAsc)
        fbSizeDesc = view.findViewById(R.id.fbSizeDesc)
        fbNameAsc = view.findViewById(R.id.fbNameAsc)
        fbNameDesc = view.findViewById(R.id.fbNameDesc)
        nativecontainer = view.findViewById(R.id.nativecontainer)
        // The first adapter uses grid flag false, matching the initial isGrid value and the
        // LinearLayoutManager set just after.
        adapterAdapterDocs = AdapterDocs(
            lifecycleActivity!!,
            fvrtList,
            false,
            type,
            requireActivity()
        )
        // Registers this fragment for the adapter's click callbacks. Every new AdapterDocs needs
        // this call again, which changeRecyclerViewLayout repeats.
        adapterAdapterDocs!!.hSetupCallback(this)
        recyclerView?.setAdapter(adapterAdapterDocs)
        recyclerView?.setLayoutManager(LinearLayoutManager(lifecycleActivity))
        fbDateAsc?.setOnClickListener(View.OnClickListener {
            // dateCreated is parsed with the pattern "h:mm a dd MMMM yyyy": 12-hour clock,
            // minutes, AM/PM marker, day, full month name and year. SimpleDateFormat built from
            // only a pattern uses the default locale, so stored strings must use that layout and
            // the device language's month names to parse.
            val dateFormat: DateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
            // Oldest first: the parsed lhs date is compared to the parsed rhs date. When either
            // string fails to parse, the ParseException is swallowed and the pair compares as
            // equal (0). Because Kotlin's sortWith is stable, such entries keep their original
            // order relative to the element they were compared with.
            fvrtList?.sortWith(Comparator<WordEntity> { lhs, rhs ->
                if (lhs != null && rhs != null) {
                    try {
                        // parse returns a platform-typed Date; requireNonNull turns a null result
                        // into an immediate NullPointerException instead of a call on a null
                        // receiver.
                        return@Comparator Objects.requireNonNull(
                            dateFormat.parse(
                                lhs.dateCreated
                            )
                        ).compareTo(dateFormat.parse(rhs.dateCreated))
                    } catch (e: ParseException) {
                    }
                }
                // Fallback for a null element or an unparseable date: the pair is treated as equal
                // and keeps its current relative order.
                0
            })
            // The whole list was reordered in place, so a full refresh is used; item-level
            // notifications cannot describe a reorder of every row.
            adapterAdapterDocs!!.notifyDataSetChanged()
            // Collapses the sort menu with animation once the new order is shown. The other five
            // sort buttons do the same.
            if (floatingActionMenu != null) {
                floatingActionMenu!!.close(true)
            }
        })
        // Newest first: the same parsing as the ascending button with the operands swapped,
        // comparing o2's date to o1's. The comparator is typed over Any?, so each element is
        // checked to be a WordEntity, and anything else compares as equal.
        fbDateDesc?.setOnClickListener(View.OnClickListener {
            val dateFormat: DateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
            Collections.sort(fvrtList, Comparator<Any?> { o1, o2 ->
                if (o1 is WordEntity && o2 is WordEntity) {
                    try {
                        return@Comparator Objects.requireNonNull(dateFormat.parse(o2.dateCreated))
                            .compareTo(
                                dateFormat.parse(o1.dateCreated)
                            )
                    } catch (e: ParseException) {
                    }
                }
                0
            })
            adapterAdapterDocs!!.notifyDataSetChanged()
            if (floatingActionMenu != null) {
                floatingActionMenu!!.close(true)
            }
        })
        // Largest first by sizeInKb, comparing o2 to o1. For example, sizes 30, 5 and 12 come out
        // as 30, 12, 5. No parsing is involved, so valid entities always get a real comparison.
        fbSizeDesc?.setOnClickListener(View.OnClickListener {
            Collections.sort(fvrtList, Comparator<Any?> { o1, o2 ->
                if (o1 is WordEntity && o2 is WordEntity) {
                    return@Comparator o2.sizeInKb.compareTo(
                        (o1.sizeInKb)
                    )
                }
                0
            })
            adapterAdapterDocs!!.notifyDataSetChanged()
            if (floatingActionMenu != null) {
                floatingActionMenu!!.close(true)
            }
        })
        // Smallest first, comparing o1 to o2: sizes 30, 5 and 12 come out as 5, 12, 30.
        fbSizeAsc?.setOnClickListener(View.OnClickListener {
            Collections.sort(fvrtList, Comparator<Any?> { o1, o2 ->
                if (o1 is WordEntity && o2 is WordEntity) {
                    return@Comparator o1.sizeInKb.compareTo(
                        o2.sizeInKb
                    )
                }
                0
            })
            adapterAdapterDocs!!.notifyDataSetChanged()
            if (floatingActionMenu != null) {
                floatingActionMenu!!.close(true)
            }
        })
        // Name Z to A. Both documentName values are lowercased in the default locale so letter
        // case does not split the order, and rhs is compared to lhs to reverse it.
        fbNameDesc?.setOnClickListener(View.OnClickListener {
            fvrtList?.sortWith(Comparator<WordEntity> { lhs, rhs ->
                if (lhs != null && rhs != null) {
                    return@Comparator rhs.documentName.lowercase(Locale.getDefault())
                        .compareTo(
                            lhs.documentName.lowercase(Locale.getDefault())
                        )
                }
                0
            })
            adapterAdapterDocs!!.notifyDataSetChanged()
            if (floatingActionMenu != null) {
                floatingActionMenu!!.close(true)
            }
        })
        // Name A to Z, case-insensitive. "Beta" and "alpha" become "beta" and "alpha", which gives
        // alpha then Beta. A raw comparison would put "Beta" first, because uppercase letters sort
        // before lowercase ones.
        fbNameAsc?.setOnClickListener(View.OnClickListener {
            Collections.sort(fvrtList, Comparator<Any?> { o1, o2 ->
                if (o1 is WordEntity && o2 is WordEntity) {
                    return@Comparator o1.documentName.lowercase(Locale.getDefault()).compareTo(
                        o2.documentName.lowercase(
                            Locale.getDefault()
                        )
                    )
                }
                0
            })
            adapterAdapterDocs!!.notifyDataSetChanged()
            if (floatingActionMenu != null) {
                floatingActionMenu!!.close(true)
            }
        })

        // Searching never changes fvrtList. Both submitted queries and each text change are handed
        // to AdapterDocs' filter.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                adapterAdapterDocs!!.getFilter().filter(query)
                // Returning false lets the SearchView carry out its default submit action after
                // filtering.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Each keystroke, including clearing the field, marks the data as searched and
                // refilters with the full current text.
                isDataIsSearched = true
                adapterAdapterDocs!!.getFilter().filter(newText)
                return false
            }
        })
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Kept so changeRecyclerViewLayout can later swap the first item's icon. Inflation uses
        // the activity's MenuInflater rather than the one passed in.
        myMenu = menu
        val inflater_menu = requireActivity().menuInflater
        inflater_menu.inflate(R.menu.toolbar_menu, menu)
        menu.findItem(R.id.action_fvrt)
    }

    /**
     * Opens ActivityPremium with the boolean extra "fromMain" set to true.
     */
    fun showPremiumDialog() {
        val intent = Intent(context, ActivityPremium::class.java)
        intent.putExtra("fromMain", true)
        startActivity(intent)
    }

    /**
     * Handles the grid toggle and six toolbar sort items, using the same comparators as the
     * floating sort buttons.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_grid) {
            // isGrid is flipped first, because changeRecyclerViewLayout reads it to pick the new
            // layout.
            isGrid = !isGrid
            changeRecyclerViewLayout()
            // The interstitial is shown only while MainActivity.isShowAd is true, and the flag is
            // cleared right after. Repeated toggles therefore show at most one ad until other code
            // sets the flag again.
            if (MainActivity.isShowAd) {
                ShowInterAds.showInterstial(requireActivity())
                MainActivity.isShowAd = false
            }
        } else if (item.itemId == R.id.sortdate_asc) {
            // Toolbar oldest-first sort. Unlike the other toolbar sorts, it also collapses the
            // floating menu, so it relies on floatingActionMenu having been found in onCreateView.
            val dateFormat: DateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
            Collections.sort(fvrtList, Comparator<Any?> { o1, o2 ->
                if (o1 is WordEntity && o2 is WordEntity) {
                    try {
                        return@Comparator Objects.requireNonNull(dateFormat.parse(o1.dateCreated))
                            .compareTo(
                                dateFormat.parse(o2.dateCreated)
                            )
                    } catch (e: ParseException) {
                    }
                }
                0
            })
            adapterAdapterDocs!!.notifyDataSetChanged()
            floatingActionMenu!!.close(true)
        } else if (item.itemId == R.id.sortdate_dsc) {
            // Toolbar newest-first sort, with the same fallback of 0 when a date cannot be parsed.
            val dateFormat: DateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
            Collections.sort(fvrtList, Comparator<Any?> { o1, o2 ->
                if (o1 is WordEntity && o2 is WordEntity) {
                    try {
                        return@Comparator Objects.requireNonNull(dateFormat.parse(o2.dateCreated))
                            .compareTo(
                                dateFormat.parse(o1.dateCreated)
                            )
                    } catch (e: ParseException) {
                    }
                }
                0
            })
            adapterAdapterDocs!!.notifyDataSetChanged()
        } else if (item.itemId == R.id.sortname_asc) {
            // Toolbar name A to Z, lowercasing both names exactly as fbNameAsc does.
            Collections.sort(fvrtList, Comparator<Any?> { lhs, rhs ->
                if (lhs is WordEntity && rhs is WordEntity) {
                    return@Comparator lhs.documentName.lowercase(Locale.getDefault()).compareTo(
                        rhs.documentName.lowercase(
                            Locale.getDefault()
                        )
                    )
                }
                0
            })
            adapterAdapterDocs!!.notifyDataSetChanged()
        } else if (item.itemId == R.id.sortname_dsc) {
            // Toolbar name Z to A, comparing rhs to lhs.
            Collections.sort(fvrtList, Comparator<Any?> { lhs, rhs ->
                if (lhs is WordEntity && rhs is WordEntity) {
                    return@Comparator rhs.documentName.lowercase(Locale.getDefault())
                        .compareTo(
                            lhs.documentName.lowercase(Locale.getDefault())
                        )
                }
                0
            })
            adapterAdapterDocs!!.notifyDataSetChanged()
        } else if (item.itemId == R.id.sortsize_asc) {
            // Toolbar smallest-first size sort, the same as fbSizeAsc.
            Collections.sort(fvrtList, Comparator<Any?> { o1, o2 ->
                if (o1 is WordEntity && o2 is WordEntity) {
                    return@Comparator o1.sizeInKb.compareTo(
                        o2.sizeInKb
                    )
                }
                0
            })
            adapterAdapterDocs!!.notifyDataSetChanged()
        } else if (item.itemId == R.id.sortsize_dsc) {
            // Toolbar largest-first size sort, the same as fbSizeDesc.
            Collections.sort(fvrtList, Comparator<Any?> { o1, o2 ->
                if (o1 is WordEntity && o2 is WordEntity) {
                    return@Comparator o2.sizeInKb.compareTo(
                        o1.sizeInKb
                    )
                }
                0
            })
            adapterAdapterDocs!!.notifyDataSetChanged()
        }
        // The result comes from the base implementation even when an item was handled above;
        // Fragment's default implementation returns false.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloads favourites on every resume, so changes made on other screens appear when the
        // user returns. The coroutine belongs to the fragment's lifecycleScope, which cancels it
        // when the fragment is destroyed.
        lifecycleScope.launch {
            // Cleared before the query, so a null result leads to the empty state instead of stale
            // entries.
            fvrtList!!.clear()
            val listt: List<WordEntity>?
            listt = if (type != "all") {
                DbHelper.getSpecificDocFavList(type)
            } else {
                DbHelper.getDocFavList()
            }
            // A null result adds nothing, leaving the list empty.
            if (listt != null) {
                fvrtList!!.addAll(listt)
            }
            // An empty list shows the not-found views and leaves recyclerView's visibility as it
            // was. A non-empty list hides them and makes the list visible. Both branches refresh
            // the adapter, since the contents changed in place.
            if (fvrtList!!.size == 0) {
                layoutNotfound!!.visibility = View.VISIBLE
                tvNotFound!!.visibility = View.VISIBLE
                adapterAdapterDocs!!.notifyDataSetChanged()
            } else {
                layoutNotfound!!.visibility = View.GONE
                tvNotFound!!.visibility = View.GONE
                recyclerView!!.visibility = View.VISIBLE
                adapterAdapterDocs!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Called after a folder removal. Zero items left in the folder adapter shows layoutNotfound
     * and hides the list; otherwise only layoutNotfound is hidden.
     */
    override fun folderDeleted() {
        if (adapterAdapterSavedFolder!!.itemCount == 0) {
            layoutNotfound!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        } else {
            layoutNotfound!!.visibility = View.GONE
        }
    }

    override fun hDiableSearchFocus() {
        // Collapses the search view back to its icon and drops its focus. searchViewLayout then
        // requests focus, so focus lands on a view outside the search field.
        searchView!!.isIconified = true
        searchView!!.clearFocus()
        searchViewLayout!!.requestFocus()
    }

    //for the multiple selection the remaining code is below
    private var actionModeCallback: ActionModeCallback? = null
    /**
     * Active contextual mode, or null when none is running. onDestroyActionMode resets it, so a
     * non-null value means a mode is on screen.
     */
    private var actionMode: ActionMode? = null

    //function to make specific item selected in the list
    private fun enableActionMode(position: Int) {
        // Starts the contextual mode only when none exists; later calls just toggle the tapped
        // position. Both branches start it through MainActivity's support action mode with
        // actionModeCallback. Any exception is printed, and actionMode keeps its previous value.
        if (actionMode == null) {
            try {
                actionMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    (requireActivity() as MainActivity).startSupportActionMode(
                        actionModeCallback!!
                    )
                } else {
                    (lifecycleActivity as MainActivity?)!!.startSupportActionMode(actionModeCallback!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Every call, including the one that opened the mode, toggles the given position.
        toggleSelection(position)
    }

    //method to make item selected and unselected
    private fun toggleSelection(position: Int) {
        // Flips the position's selection in the folder adapter and reads the new count. Zero ends
        // the mode; otherwise the title shows the count (three selected gives "3 items selected")
        // and invalidate asks the mode to prepare its menu again.
        adapterAdapterSavedFolder!!.toggleSelection(position)
        val totalItem = adapterAdapterSavedFolder!!.selectedItemCount
        if (totalItem == 0) {
            // finish triggers onDestroyActionMode, which clears the selection and resets
            // actionMode to null.
            actionMode!!.finish()
        } else {
            actionMode!!.title = "$totalItem items selected"
            actionMode!!.invalidate()
        }
    }

    // delete the selected folders from the action mode menu
    private fun deleteSelectedFolders() {
        // selectedItems is read once, before any dialog is shown.
        val selectedItemPositions = adapterAdapterSavedFolder!!.selectedItems
        // Walks the selected positions from the last entry to the first. If selectedItems lists
        // positions in ascending order, removing a higher index first never shifts a lower one
        // still waiting for its turn.
        var i = selectedItemPositions.size - 1
        while (i >= 0) {
            deleteFolder(selectedItemPositions.get(i))
            i--
        }
        // Refreshes the folder list once all dialogs have been opened. Each removal happens later,
        // when its own dialog is confirmed.
        adapterAdapterSavedFolder!!.notifyDataSetChanged()
    }

    // asks for confirmation, then deletes the folder at the given position
    private fun deleteFolder(position: Int) {
        // The entity is read when the dialog is built, so the database delete targets the folder
        // that was at this position when the user was asked.
        val folderEntity = folderList!![position]
        val builder = AlertDialog.Builder(requireActivity())
        builder.setCancelable(true)
        builder.setTitle("Delete folder")
        builder.setMessage("Are you sure?")
        // On confirmation, the database delete runs first inside the lifecycle coroutine, and only
        // after it returns is the same index removed from folderList. The adapter is then told
        // about that single removal, and folderDeleted updates the empty state.
        builder.setPositiveButton(android.R.string.yes) { dialog, which ->
            lifecycleScope.launch {
                DbHelper.deleteFolder(folderEntity)
                folderList!!.removeAt(position)
                adapterAdapterSavedFolder!!.notifyItemRemoved(position)
                folderDeleted()
            }
        }
        // Cancel only closes the dialog; nothing is removed from the database or the list.
        builder.setNegativeButton(android.R.string.no) { dialog, which -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    //switch the recycler view between the grid layout and the linear layout
    private fun changeRecyclerViewLayout() {
        // Does nothing until the options menu exists. A toggle made before onCreateOptionsMenu has
        // no visible effect, yet isGrid still keeps the flipped value.
        if (myMenu != null) {
            if (isGrid) {
                // Grid mode shows the grid-off icon on the first menu item and rebuilds the
                // adapter with grid flag true over the same fvrtList. The new instance receives
                // only the list, the flag, type and the activity.
                myMenu!!.getItem(0).icon = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_baseline_grid_off_24dp
                )
                // The old adapter is detached before the new one is attached.
                recyclerView!!.adapter = null
                adapterAdapterDocs = AdapterDocs(
                    lifecycleActivity!!,
                    fvrtList!!,
                    true,
                    type,
                    requireActivity()
                )
                // The new adapter needs the click callback again; without it, taps in the new
                // layout would not reach this fragment.
                adapterAdapterDocs!!.hSetupCallback(this)
                recyclerView!!.adapter = adapterAdapterDocs
                // Two columns per row in grid mode.
                recyclerView!!.layoutManager = GridLayoutManager(
                    lifecycleActivity, 2
                )
            } else {
                // List mode mirrors the grid branch: grid-on icon, grid flag false and a
                // LinearLayoutManager.
                myMenu!!.getItem(0).icon = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_baseline_grid_on_24dp
                )
                recyclerView!!.adapter = null
                adapterAdapterDocs = AdapterDocs(
                    lifecycleActivity!!,
                    fvrtList!!,
                    false,
                    type,
                    requireActivity()
                )
                adapterAdapterDocs!!.hSetupCallback(this)
                recyclerView!!.adapter = adapterAdapterDocs
                recyclerView!!.layoutManager = LinearLayoutManager(lifecycleActivity)
            }
        }
    }

    //method to change color according to the file type
    fun changeItemsBackground(type: String?) {
        // The parameter type shadows the field of the same name. A null value returns without
        // changes, and a value matching no branch below also leaves every colour unchanged.
        if (type == null) {
            return
        }
        // Each branch applies one colour pair. The normal shade goes to the search bar, the menu
        // button, every sort button and their labels; the darker shade goes to the pressed states.
        // For example, "pdf" uses pdfcolor and pdfcolordark.
        when (type) {
            "all" -> {
                floatingActionMenu!!.menuButtonColorNormal = resources.getColor(R.color.colorPrimary)
                floatingActionMenu!!.menuButtonColorPressed = resources.getColor(R.color.colorPrimaryDark)
                searchViewLayout!!.setBackgroundColor(resources.getColor(R.color.colorPrimary))
                // Only fbSizeAsc gets setBackgroundColor in addition to colorNormal; every branch
                // repeats this.
                fbSizeAsc!!.setBackgroundColor(resources.getColor(R.color.colorPrimary))
                fbSizeDesc!!.colorNormal = resources.getColor(R.color.colorPrimary)
                fbSizeAsc!!.colorNormal = resources.getColor(R.color.colorPrimary)
                fbDateAsc!!.colorNormal = resources.getColor(R.color.colorPrimary)
                fbDateDesc!!.colorNormal = resources.getColor(R.color.colorPrimary)
                fbNameAsc!!.colorNormal = resources.getColor(R.color.colorPrimary)
                fbNameDesc!!.colorNormal = resources.getColor(R.color.colorPrimary)
                // Each label gets the same colour for all three arguments, so it looks identical
                // in every state.
                fbSizeAsc!!.setLabelColors(
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.colorPrimary)
                )
                fbSizeDesc!!.setLabelColors(
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.colorPrimary)
                )
                fbNameDesc!!.setLabelColors(
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.colorPrimary)
                )
                fbNameAsc!!.setLabelColors(
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.colorPrimary)
                )
                fbDateDesc!!.setLabelColors(
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.colorPrimary)
                )
                fbDateAsc!!.setLabelColors(
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.colorPrimary)
                )
                fbSizeAsc!!.colorPressed = resources.getColor(R.color.colorPrimaryDark)
                fbSizeDesc!!.colorPressed = resources.getColor(R.color.colorPrimaryDark)
                fbDateAsc!!.colorPressed = resources.getColor(R.color.colorPrimaryDark)
                fbDateDesc!!.colorPressed = resources.getColor(R.color.colorPrimaryDark)
                fbNameAsc!!.colorPressed = resources.getColor(R.color.colorPrimaryDark)
                fbNameDesc!!.colorPressed = resources.getColor(R.color.colorPrimaryDark)
            }

            "doc" -> {
                // "doc" maps to the wordcolor pair, the normal and dark shades used throughout
                // this branch.
                searchViewLayout!!.setBackgroundColor(resources.getColor(R.color.wordcolor))
                floatingActionMenu!!.menuButtonColorNormal = resources.getColor(R.color.wordcolor)
                floatingActionMenu!!.menuButtonColorPressed = resources.getColor(R.color.wordcolordark)
                fbSizeAsc!!.setBackgroundColor(resources.getColor(R.color.wordcolor))
                fbSizeDesc!!.colorNormal = resources.getColor(R.color.wordcolor)
                fbSizeAsc!!.colorNormal = resources.getColor(R.color.wordcolor)
                fbDateAsc!!.colorNormal = resources.getColor(R.color.wordcolor)
                fbDateDesc!!.colorNormal = resources.getColor(R.color.wordcolor)
                fbNameAsc!!.colorNormal = resources.getColor(R.color.wordcolor)
                fbNameDesc!!.colorNormal = resources.getColor(R.color.wordcolor)
                fbSizeAsc!!.setLabelColors(
                    resources.getColor(R.color.wordcolor),
                    resources.getColor(R.color.wordcolor),
                    resources.getColor(R.color.wordcolor)
                )
                fbSizeDesc!!.setLabelColors(
                    resources.getColor(R.color.wordcolor),
                    resources.getColor(R.color.wordcolor),
                    resources.getColor(R.color.wordcolor)
                )
                fbNameDesc!!.setLabelColors(
                    resources.getColor(R.color.wordcolor),
                    resources.getColor(R.color.wordcolor),
                    resources.getColor(R.color.wordcolor)
                )
                fbNameAsc!!.setLabelColors(
                    resources.getColor(R.color.wordcolor),
                    resources.getColor(R.color.wordcolor),
                    resources.getColor(R.color.wordcolor)
                )
                fbDateDesc!!.setLabelColors(
                    resources.getColor(R.color.wordcolor),
                    resources.getColor(R.color.wordcolor),
                    resources.getColor(R.color.wordcolor)
                )
                fbDateAsc!!.setLabelColors(
                    resources.getColor(R.color.wordcolor),
                    resources.getColor(R.color.wordcolor),
                    resources.getColor(R.color.wordcolor)
                )
                fbSizeAsc!!.colorPressed = resources.getColor(R.color.wordcolordark)
                fbSizeDesc!!.colorPressed = resources.getColor(R.color.wordcolordark)
                fbDateAsc!!.colorPressed = resources.getColor(R.color.wordcolordark)
                fbDateDesc!!.colorPressed = resources.getColor(R.color.wordcolordark)
                fbNameAsc!!.colorPressed = resources.getColor(R.color.wordcolordark)
                fbNameDesc!!.colorPressed = resources.getColor(R.color.wordcolordark)
            }

            "pdf" -> {
                searchViewLayout!!.setBackgroundColor(resources.getColor(R.color.pdfcolor))
                fbSizeAsc!!.setBackgroundColor(resources.getColor(R.color.pdfcolor))
                floatingActionMenu!!.menuButtonColorNormal = resources.getColor(R.color.pdfcolor)
                floatingActionMenu!!.menuButtonColorPressed = resources.getColor(R.color.pdfcolordark)
                fbSizeDesc!!.colorNormal = resources.getColor(R.color.pdfcolor)
                fbSizeAsc!!.colorNormal = resources.getColor(R.color.pdfcolor)
                fbDateAsc!!.colorNormal = resources.getColor(R.color.pdfcolor)
                fbDateDesc!!.colorNormal = resources.getColor(R.color.pdfcolor)
                fbNameAsc!!.colorNormal = resources.getColor(R.color.pdfcolor)
                fbNameDesc!!.colorNormal = resources.getColor(R.color.pdfcolor)
                fbSizeAsc!!.setLabelColors(
                    resources.getColor(R.color.pdfcolor),
                    resources.getColor(R.color.pdfcolor),
                    resources.getColor(R.color.pdfcolor)
                )
                fbSizeDesc!!.setLabelColors(
                    resources.getColor(R.color.pdfcolor),
                    resources.getColor(R.color.pdfcolor),
                    resources.getColor(R.color.pdfcolor)
                )
                fbNameDesc!!.setLabelColors(
                    resources.getColor(R.color.pdfcolor),
                    resources.getColor(R.color.pdfcolor),
                    resources.getColor(R.color.pdfcolor)
                )
                fbNameAsc!!.setLabelColors(
                    resources.getColor(R.color.pdfcolor),
                    resources.getColor(R.color.pdfcolor),
                    resources.getColor(R.color.pdfcolor)
                )
                fbDateDesc!!.setLabelColors(
                    resources.getColor(R.color.pdfcolor),
                    resources.getColor(R.color.pdfcolor),
                    resources.getColor(R.color.pdfcolor)
                )
                fbDateAsc!!.setLabelColors(
                    resources.getColor(R.color.pdfcolor),
                    resources.getColor(R.color.pdfcolor),
                    resources.getColor(R.color.pdfcolor)
                )
                fbSizeAsc!!.colorPressed = resources.getColor(R.color.pdfcolordark)
                fbSizeDesc!!.colorPressed = resources.getColor(R.color.pdfcolordark)
                fbDateAsc!!.colorPressed = resources.getColor(R.color.pdfcolordark)
                fbDateDesc!!.colorPressed = resources.getColor(R.color.pdfcolordark)
                fbNameAsc!!.colorPressed = resources.getColor(R.color.pdfcolordark)
                fbNameDesc!!.colorPressed = resources.getColor(R.color.pdfcolordark)
            }

            "rar" -> {
                floatingActionMenu!!.menuButtonColorNormal = resources.getColor(R.color.rarcolor)
                floatingActionMenu!!.menuButtonColorPressed = resources.getColor(R.color.rarcolordark)
                fbSizeAsc!!.setBackgroundColor(resources.getColor(R.color.rarcolor))
                searchViewLayout!!.setBackgroundColor(resources.getColor(R.color.rarcolor))
                fbSizeDesc!!.colorNormal = resources.getColor(R.color.rarcolor)
                fbSizeAsc!!.colorNormal = resources.getColor(R.color.rarcolor)
                fbDateAsc!!.colorNormal = resources.getColor(R.color.rarcolor)
                fbDateDesc!!.colorNormal = resources.getColor(R.color.rarcolor)
                fbNameAsc!!.colorNormal = resources.getColor(R.color.rarcolor)
                fbNameDesc!!.colorNormal = resources.getColor(R.color.rarcolor)
                fbSizeAsc!!.setLabelColors(
                    resources.getColor(R.color.rarcolor),
                    resources.getColor(R.color.rarcolor),
                    resources.getColor(R.color.rarcolor)
                )
                fbSizeDesc!!.setLabelColors(
                    resources.getColor(R.color.rarcolor),
                    resources.getColor(R.color.rarcolor),
                    resources.getColor(R.color.rarcolor)
                )
                fbNameDesc!!.setLabelColors(
                    resources.getColor(R.color.rarcolor),
                    resources.getColor(R.color.rarcolor),
                    resources.getColor(R.color.rarcolor)
                )
                fbNameAsc!!.setLabelColors(
                    resources.getColor(R.color.rarcolor),
                    resources.getColor(R.color.rarcolor),
                    resources.getColor(R.color.rarcolor)
                )
                fbDateDesc!!.setLabelColors(
                    resources.getColor(R.color.rarcolor),
                    resources.getColor(R.color.rarcolor),
                    resources.getColor(R.color.rarcolor)
                )
                fbDateAsc!!.setLabelColors(
                    resources.getColor(R.color.rarcolor),
                    resources.getColor(R.color.rarcolor),
                    resources.getColor(R.color.rarcolor)
                )
                fbSizeAsc!!.colorPressed = resources.getColor(R.color.rarcolordark)
                fbSizeDesc!!.colorPressed = resources.getColor(R.color.rarcolordark)
                fbDateAsc!!.colorPressed = resources.getColor(R.color.rarcolordark)
                fbDateDesc!!.colorPressed = resources.getColor(R.color.rarcolordark)
                fbNameAsc!!.colorPressed = resources.getColor(R.color.rarcolordark)
                fbNameDesc!!.colorPressed = resources.getColor(R.color.rarcolordark)
            }

            "txt" -> {
                // "txt" maps to the textcolor pair.
                floatingActionMenu!!.menuButtonColorNormal = resources.getColor(R.color.textcolor)
                floatingActionMenu!!.menuButtonColorPressed = resources.getColor(R.color.textcolordark)
                fbSizeAsc!!.setBackgroundColor(resources.getColor(R.color.textcolor))
                searchViewLayout!!.setBackgroundColor(resources.getColor(R.color.textcolor))
                fbSizeDesc!!.colorNormal = resources.getColor(R.color.textcolor)
                fbSizeAsc!!.colorNormal = resources.getColor(R.color.textcolor)
                fbDateAsc!!.colorNormal = resources.getColor(R.color.textcolor)
                fbDateDesc!!.colorNormal = resources.getColor(R.color.textcolor)
                fbNameAsc!!.colorNormal = resources.getColor(R.color.textcolor)
                fbNameDesc!!.colorNormal = resources.getColor(R.color.textcolor)
                fbSizeAsc!!.setLabelColors(
                    resources.getColor(R.color.textcolor),
                    resources.getColor(R.color.textcolor),
                    resources.getColor(R.color.textcolor)
                )
                fbSizeDesc!!.setLabelColors(
                    resources.getColor(R.color.textcolor),
                    resources.getColor(R.color.textcolor),
                    resources.getColor(R.color.textcolor)
                )
                fbNameDesc!!.setLabelColors(
                    resources.getColor(R.color.textcolor),
                    resources.getColor(R.color.textcolor),
                    resources.getColor(R.color.textcolor)
                )
                fbNameAsc!!.setLabelColors(
                    resources.getColor(R.color.textcolor),
                    resources.getColor(R.color.textcolor),
                    resources.getColor(R.color.textcolor)
                )
                fbDateDesc!!.setLabelColors(
                    resources.getColor(R.color.textcolor),
                    resources.getColor(R.color.textcolor),
                    resources.getColor(R.color.textcolor)
                )
                fbDateAsc!!.setLabelColors(
                    resources.getColor(R.color.textcolor),
                    resources.getColor(R.color.textcolor),
                    resources.getColor(R.color.textcolor)
                )
                fbSizeAsc!!.colorPressed = resources.getColor(R.color.textcolordark)
                fbSizeDesc!!.colorPressed = resources.getColor(R.color.textcolordark)
                fbDateAsc!!.colorPressed = resources.getColor(R.color.textcolordark)
                fbDateDesc!!.colorPressed = resources.getColor(R.color.textcolordark)
                fbNameAsc!!.colorPressed = resources.getColor(R.color.textcolordark)
                fbNameDesc!!.colorPressed = resources.getColor(R.color.textcolordark)
            }

            "zip" -> {
                floatingActionMenu!!.menuButtonColorNormal = resources.getColor(R.color.zipcolor)
                floatingActionMenu!!.menuButtonColorPressed = resources.getColor(R.color.zipcolordark)
                fbSizeAsc!!.setBackgroundColor(resources.getColor(R.color.zipcolor))
                searchViewLayout!!.setBackgroundColor(resources.getColor(R.color.zipcolor))
                fbSizeDesc!!.colorNormal = resources.getColor(R.color.zipcolor)
                fbSizeAsc!!.colorNormal = resources.getColor(R.color.zipcolor)
                fbDateAsc!!.colorNormal = resources.getColor(R.color.zipcolor)
                fbDateDesc!!.colorNormal = resources.getColor(R.color.zipcolor)
                fbNameAsc!!.colorNormal = resources.getColor(R.color.zipcolor)
                fbNameDesc!!.colorNormal = resources.getColor(R.color.zipcolor)
                fbSizeAsc!!.setLabelColors(
                    resources.getColor(R.color.zipcolor),
                    resources.getColor(R.color.zipcolor),
                    resources.getColor(R.color.zipcolor)
                )
                fbSizeDesc!!.setLabelColors(
                    resources.getColor(R.color.zipcolor),
                    resources.getColor(R.color.zipcolor),
                    resources.getColor(R.color.zipcolor)
                )
                fbNameDesc!!.setLabelColors(
                    resources.getColor(R.color.zipcolor),
                    resources.getColor(R.color.zipcolor),
                    resources.getColor(R.color.zipcolor)
                )
                fbNameAsc!!.setLabelColors(
                    resources.getColor(R.color.zipcolor),
                    resources.getColor(R.color.zipcolor),
                    resources.getColor(R.color.zipcolor)
                )
                fbDateDesc!!.setLabelColors(
                    resources.getColor(R.color.zipcolor),
                    resources.getColor(R.color.zipcolor),
                    resources.getColor(R.color.zipcolor)
                )
                fbDateAsc!!.setLabelColors(
                    resources.getColor(R.color.zipcolor),
                    resources.getColor(R.color.zipcolor),
                    resources.getColor(R.color.zipcolor)
                )
                fbSizeAsc!!.colorPressed = resources.getColor(R.color.zipcolordark)
                fbSizeDesc!!.colorPressed = resources.getColor(R.color.zipcolordark)
                fbDateAsc!!.colorPressed = resources.getColor(R.color.zipcolordark)
                fbDateDesc!!.colorPressed = resources.getColor(R.color.zipcolordark)
                fbNameAsc!!.colorPressed = resources.getColor(R.color.zipcolordark)
                fbNameDesc!!.colorPressed = resources.getColor(R.color.zipcolordark)
            }

            "pptx" -> {
                floatingActionMenu!!.menuButtonColorNormal = resources.getColor(R.color.pptcolor)
                floatingActionMenu!!.menuButtonColorPressed = resources.getColor(R.color.pptcolordark)
                fbSizeAsc!!.setBackgroundColor(resources.getColor(R.color.pptcolor))
                searchViewLayout!!.setBackgroundColor(resources.getColor(R.color.pptcolor))
                fbSizeDesc!!.colorNormal = resources.getColor(R.color.pptcolor)
                fbSizeAsc!!.colorNormal = resources.getColor(R.color.pptcolor)
                fbDateAsc!!.colorNormal = resources.getColor(R.color.pptcolor)
                fbDateDesc!!.colorNormal = resources.getColor(R.color.pptcolor)
                fbNameAsc!!.colorNormal = resources.getColor(R.color.pptcolor)
                fbNameDesc!!.colorNormal = resources.getColor(R.color.pptcolor)
                fbSizeAsc!!.setLabelColors(
                    resources.getColor(R.color.pptcolor),
                    resources.getColor(R.color.pptcolor),
                    resources.getColor(R.color.pptcolor)
                )
                fbSizeDesc!!.setLabelColors(
                    resources.getColor(R.color.pptcolor),
                    resources.getColor(R.color.pptcolor),
                    resources.getColor(R.color.pptcolor)
                )
                fbNameDesc!!.setLabelColors(
                    resources.getColor(R.color.pptcolor),
                    resources.getColor(R.color.pptcolor),
                    resources.getColor(R.color.pptcolor)
                )
                fbNameAsc!!.setLabelColors(
                    resources.getColor(R.color.pptcolor),
                    resources.getColor(R.color.pptcolor),
                    resources.getColor(R.color.pptcolor)
                )
                fbDateDesc!!.setLabelColors(
                    resources.getColor(R.color.pptcolor),
                    resources.getColor(R.color.pptcolor),
                    resources.getColor(R.color.pptcolor)
                )
                fbDateAsc!!.setLabelColors(
                    resources.getColor(R.color.pptcolor),
                    resources.getColor(R.color.pptcolor),
                    resources.getColor(R.color.pptcolor)
                )
                fbSizeAsc!!.colorPressed = resources.getColor(R.color.pptcolordark)
                fbSizeDesc!!.colorPressed = resources.getColor(R.color.pptcolordark)
                fbDateAsc!!.colorPressed = resources.getColor(R.color.pptcolordark)
                fbDateDesc!!.colorPressed = resources.getColor(R.color.pptcolordark)
                fbNameAsc!!.colorPressed = resources.getColor(R.color.pptcolordark)
                fbNameDesc!!.colorPressed = resources.getColor(R.color.pptcolordark)
            }

            "xlsx" -> {
                // "xlsx" maps to the excelcolor pair.
                floatingActionMenu!!.menuButtonColorNormal = resources.getColor(R.color.excelcolor)
                floatingActionMenu!!.menuButtonColorPressed = resources.getColor(R.color.excelcolordark)
                fbSizeAsc!!.setBackgroundColor(resources.getColor(R.color.excelcolor))
                searchViewLayout!!.setBackgroundColor(resources.getColor(R.color.excelcolor))
                fbSizeDesc!!.colorNormal = resources.getColor(R.color.excelcolor)
                fbSizeAsc!!.colorNormal = resources.getColor(R.color.excelcolor)
                fbDateAsc!!.colorNormal = resources.getColor(R.color.excelcolor)
                fbDateDesc!!.colorNormal = resources.getColor(R.color.excelcolor)
                fbNameAsc!!.colorNormal = resources.getColor(R.color.excelcolor)
                fbNameDesc!!.colorNormal = resources.getColor(R.color.excelcolor)
                fbSizeAsc!!.setLabelColors(
                    resources.getColor(R.color.excelcolor),
                    resources.getColor(R.color.excelcolor),
                    resources.getColor(R.color.excelcolor)
                )
                fbSizeDesc!!.setLabelColors(
                    resources.getColor(R.color.excelcolor),
                    resources.getColor(R.color.excelcolor),
                    resources.getColor(R.color.excelcolor)
                )
                fbNameDesc!!.setLabelColors(
                    resources.getColor(R.color.excelcolor),
                    resources.getColor(R.color.excelcolor),
                    resources.getColor(R.color.excelcolor)
                )
                fbNameAsc!!.setLabelColors(
                    resources.getColor(R.color.excelcolor),
                    resources.getColor(R.color.excelcolor),
                    resources.getColor(R.color.excelcolor)
                )
                fbDateDesc!!.setLabelColors(
                    resources.getColor(R.color.excelcolor),
                    resources.getColor(R.color.excelcolor),
                    resources.getColor(R.color.excelcolor)
                )
                fbDateAsc!!.setLabelColors(
                    resources.getColor(R.color.excelcolor),
                    resources.getColor(R.color.excelcolor),
                    resources.getColor(R.color.excelcolor)
                )
                fbSizeAsc!!.colorPressed = resources.getColor(R.color.excelcolordark)
                fbSizeDesc!!.colorPressed = resources.getColor(R.color.excelcolordark)
                fbDateAsc!!.colorPressed = resources.getColor(R.color.excelcolordark)
                fbDateDesc!!.colorPressed = resources.getColor(R.color.excelcolordark)
                fbNameAsc!!.colorPressed = resources.getColor(R.color.excelcolordark)
                fbNameDesc!!.colorPressed = resources.getColor(R.color.excelcolordark)
            }
        }
    }

    //method to share the multiple files simultaniously
    private fun shareMultipleFiles() {
        // Builds a content Uri for each selected document and passes them all to shareMultiple.
        // Any exception on the way, such as a path FileProvider cannot map, is printed, and
        // nothing is shared.
        try {
            val listOfPaths = ArrayList<Uri>()
            // These positions come from adapterAdapterDocs and are used as indexes into fvrtList,
            // so they must match fvrtList's current order.
            val selected_items = adapterAdapterDocs!!.selectedItems
            // Iterates in reverse, so the Uris are collected in the opposite order to
            // selectedItems.
            for (i in selected_items.indices.reversed()) {
                Log.d(
                    "hello",
                    selected_items.size.toString() + "size of the selected items"
                )
                // A position beyond fvrtList's size throws here and is caught by the outer
                // handler.
                val wordEntity = fvrtList!![selected_items[i]]
                val documentPath = wordEntity!!.documentPath
                // The authority is the package name plus ".provider" and must match a FileProvider
                // authority declared in the app manifest. getUriForFile throws
                // IllegalArgumentException for a file outside that provider's configured paths.
                listOfPaths.add(
                    FileProvider.getUriForFile(
                        context!!,
                        lifecycleActivity!!.packageName + ".provider",
                        File(documentPath)
                    )
                )
            }
            shareMultiple(listOfPaths)
            // Refreshes the list after the share chooser has been launched.
            adapterAdapterDocs!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // opens the chooser to share the given files
    fun shareMultiple(files: ArrayList<Uri>) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "*/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
        startActivity(Intent.createChooser(intent, "Share files"))
    }

    /**
     * Callback for the contextual mode: it builds the mode's menu, handles delete and share, and
     * clears selection state when the mode ends.
     */
    private inner class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_multiple_selecotr, menu)
            // Returning true lets the mode be created; false would abort it.
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false reports that the menu needs no update when the mode is invalidated.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.action_delete -> {
                    // Delete asks once for the whole batch. On confirmation, deleteSelectedFolders
                    // runs and opens a further dialog from deleteFolder for each selected
                    // position, then the mode is finished.
                    android.app.AlertDialog.Builder(lifecycleActivity)
                        .setTitle("Confirm Delete")
                        .setMessage("Are you sure yout want to delete the selected folders?")
                        .setPositiveButton(
                            "Delete"
                        ) { dialog, which ->
                            deleteSelectedFolders()
                            // Ending the mode clears the selection through onDestroyActionMode.
                            // The per-folder dialogs already hold their positions and entities.
                            mode.finish()
                        }
                        .setNegativeButton("Cancel") { dialog, which ->
                            dialog.dismiss()
                            // Cancel also ends the mode and then shows an interstitial. Unlike the
                            // grid toggle, this call does not check MainActivity.isShowAd.
                            mode.finish()
                            ShowInterAds.showInterstial(requireActivity())
                        }
                        .show()
                    // Marks the delete item as handled.
                    return true
                }

                R.id.action_share -> {
                    shareMultipleFiles()
                    // Reports the share item as not handled after sharing. The mode is not
                    // finished here, so the selection stays.
                    return false
                }
            }
            // Any other item is reported as not handled.
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Runs on every exit path, including finish() from toggleSelection and from both
            // dialog buttons. It clears the folder adapter's selection and resets actionMode, so
            // the next enableActionMode call starts a fresh mode.
            adapterAdapterSavedFolder!!.clearSelections()
            actionMode = null
        }
    }
}

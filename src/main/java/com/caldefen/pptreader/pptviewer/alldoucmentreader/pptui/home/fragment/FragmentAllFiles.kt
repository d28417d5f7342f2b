/*
 * Builds a home screen with a Compose settings card, a three-column grid of file-type tiles and a
 * collections card, and routes taps to other screens or to the activity's shared view model.
 * onCreateView sets the Compose content, then calls setupMenuRecycler, which builds the adapter
 * over dataList and fills that list through loadData, and then initCards, which wires the
 * collections card. A tile tap looks up the tapped entry in dataList by position and hands it to
 * SharedViewModel, so the category choice leaves this fragment through that shared model. The
 * options menu hides the grid and sort entries and opens the premium screen for action_fvrt.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.collection.CollectionsActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter.AdapterMenu
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel.SharedViewModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.model.ModelHomeMenu
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.PremiumActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.storage.PhoneInternalStoragePpt
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.RecyclerTouchListener
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import com.caldefen.pptreader.pptviewer.databinding.FragmentAllFilesBinding
import timber.log.Timber

class FragmentAllFiles : Fragment() {
    private var toolbar: Toolbar? = null
    /**
     * The adapter and the click lookup both use this list instance; setDataList replaces only this
     * reference, and the adapter keeps the list it was built with.
     */
    private var dataList:MutableList<ModelHomeMenu> = ArrayList()
    private var adapter: AdapterMenu? = null
    lateinit var recyclerView: RecyclerView
    private lateinit var category: ModelHomeMenu
    private lateinit var binding: FragmentAllFilesBinding
    private var listDocsEntity: List<WordEntity>? = null
    private lateinit var cvCollections: ConstraintLayout
    /**
     * Scoped to the host activity, so other fragments of the same activity get this same instance
     * and can observe the clicks sent to it.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private var sharedPreferences: SharedPrefrencePpt? = null

    companion object {
        init {
            // Runs once, when the class is first loaded, so vector drawables from resources can be
            // used before any instance inflates its layout.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected below are not called
        // for this fragment.
        setHasOptionsMenu(true)

        Timber.d("Fragment Called Recent")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAllFilesBinding.inflate(layoutInflater)
        val view = binding.root

        binding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MaterialTheme {
                    Column {
                        // The language callback does nothing here, share and invite both send
                        // plain text through ACTION_SEND, and rate opens a store page.
                        SettingsCard(
                            selectedLanguage = "English",
                            onLanguageChangeClicked = { },
                            onShareClicked = {
                                startActivity(Intent().apply {
                                    action = Intent.ACTION_SEND
                                    type = "text/plain"
                                    putExtra(Intent.EXTRA_TEXT, "Check out this amazing app!")
                                })
                            },
                            onRateClicked = {
                                startActivity(Intent(Intent.ACTION_VIEW).apply {
                                    // If no installed app handles the market scheme, startActivity
                                    // throws ActivityNotFoundException.
                                    data =
                                        android.net.Uri.parse("market://details?id=com.example.reader")
                                })
                            },
                            onInviteClicked = {
                                startActivity(Intent().apply {
                                    action = Intent.ACTION_SEND
                                    type = "text/plain"
                                    putExtra(
                                        Intent.EXTRA_TEXT,
                                        "Invite your friends!thisnis new design sdnoqwemknd]"
                                    )
                                })
                            },
                        )
                    }

                }
            }
        }
        // A click on the host view of the Compose content opens the storage browser at the
        // external storage root.
        binding.composeView.setOnClickListener {
            openPhoneStorage()
        }
        setupMenuRecycler(view)
        initCards(view)
        return view
    }

    /**
     * Builds an explicit intent for PhoneInternalStoragePpt and passes the external storage root
     * path under the "file" extra as the starting folder.
     */
    private fun openPhoneStorage() {
        val intent = Intent()

        intent.setClass(
            requireActivity(),
            PhoneInternalStoragePpt::class.java
        )
        intent.putExtra(
            "file",
            Environment.getExternalStorageDirectory().path
        )
        startActivity(intent)
    }

    /**
     * Needs the inflated root view, because the collections card is found by id inside it; a tap
     * on that card opens CollectionsActivity.
     */
    fun initCards(view: View) {
        sharedPreferences = SharedPrefrencePpt(requireActivity())
        listDocsEntity = ArrayList()
        cvCollections = view.findViewById(R.id.collections)

        cvCollections.setOnClickListener {
            startActivity(Intent(requireActivity(), CollectionsActivity::class.java))
        }


    }

    private fun setupMenuRecycler(view: View) {
        // The list is replaced before the adapter is built, so AdapterMenu gets this new instance.
        // loadData then fills that same list, and the tiles show up without building the adapter
        // again.
        dataList = ArrayList()
        recyclerView = view.findViewById(R.id.recyclerView)
        adapter = AdapterMenu(dataList, requireActivity())
        // Three columns, so the eight entries from loadData lay out as rows of 3, 3 and 2.
        recyclerView.layoutManager = GridLayoutManager(requireActivity(), 3)
        recyclerView.adapter = adapter
        loadData()

        recyclerView.addOnItemTouchListener(
            RecyclerTouchListener(
                requireActivity(),
                recyclerView,
                object : RecyclerTouchListener.ClickListener {
                    override fun onClick(pView: View, pos: Int) {
                        // pos indexes the list shown in the grid: a tap on the second tile gives
                        // pos 1 and picks the PDF entry. The entry is kept in category before it
                        // goes to the view model.
                        category = dataList[pos]
                        Timber.d("Category ${category.id}")
                        sharedViewModel.hOnItemClicked(category, pos)

                    }

                    // A long press is ignored.
                    override fun onLongClick(pView: View, pos: Int) {
                    }
                }
            )
        )
    }

    /**
     * The order of these calls is the tile order and the position used by onClick, from ALL at 0
     * to RAR at 7.
     */
    private fun loadData() {
        dataList.add(ModelHomeMenu("ALL", "All Files", R.drawable.ic_all_files, false))
        dataList.add(ModelHomeMenu("PDF", "PDF", R.drawable.ic_pdf, false))
        dataList.add(ModelHomeMenu("Excel", "Excel", R.drawable.ic_excel, false))
        dataList.add(ModelHomeMenu("Word", "Word", R.drawable.ic_doc, false))
        dataList.add(ModelHomeMenu("TXT", "TXT", R.drawable.ic_txt, false))
        dataList.add(ModelHomeMenu("PPT", "PPT", R.drawable.ic_ppt, false))
        dataList.add(ModelHomeMenu("ZIP", "Zip Files", R.drawable.ic_zip, false))
        dataList.add(ModelHomeMenu("RAR", "Rar Files", R.drawable.ic_rar, false))
    }


    private var myMenu: Menu? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        myMenu = menu
        // Uses the activity's menuInflater in place of the inflater passed in; both inflate into
        // the same menu.
        val inflater = requireActivity().menuInflater
        inflater.inflate(R.menu.toolbar_menu, menu)
        // The grid toggle and all six sort entries are hidden; every other item from toolbar_menu
        // stays visible.
        menu.findItem(R.id.action_grid).isVisible = false
        menu.findItem(R.id.sort).isVisible = false
        menu.findItem(R.id.sortdate_dsc).isVisible = false
        menu.findItem(R.id.sortdate_asc).isVisible = false
        menu.findItem(R.id.sortname_asc).isVisible = false
        menu.findItem(R.id.sortname_dsc).isVisible = false
        menu.findItem(R.id.sortsize_dsc).isVisible = false
        menu.findItem(R.id.sortsize_asc).isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Only action_fvrt is handled: it opens PremiumActivity with the flag fromMain set to
        // true.
        when (item.itemId) {
            R.id.action_fvrt -> {
                val intent = Intent(context, PremiumActivity::class.java)
                intent.putExtra("fromMain", true)
                startActivity(intent)
            }
        }
        // The super result is returned even after handling action_fvrt, so the item is not
        // reported as consumed here.
        return super.onOptionsItemSelected(item)
    }


    /**
     * Returns the toolbar set through setToolbar; nothing in this class assigns it otherwise.
     */
    fun getToolbar(): Toolbar? {
        return toolbar
    }

    fun setToolbar(toolbar: Toolbar?) {
        this.toolbar = toolbar
    }

    fun getDataList(): List<ModelHomeMenu> {
        return dataList
    }

    fun setDataList(dataList: MutableList<ModelHomeMenu>) {
        this.dataList = dataList
    }

    fun getAdapter(): AdapterMenu? {
        return adapter
    }

    /**
     * Only replaces the stored reference. The RecyclerView keeps the adapter attached in
     * setupMenuRecycler.
     */
    fun setAdapter(adapter: AdapterMenu?) {
        this.adapter = adapter
    }
}

/*
 * Runs the home screen of a document reader, which has a toolbar with a file-type spinner, a side
 * drawer, a bottom bar that swaps four list fragments into the content area, a banner, an
 * interstitial ad, and an exit dialog that replaces the back action. The chosen type lives in
 * hType, position and the bundle field. Spinner picks, drawer items, the shared view model and the
 * ad callbacks all end in openDocuments, which stores a new bundle and selects the home tab; the
 * bottom-bar listener then builds the fragment from that bundle. A file handed over by another app
 * is routed to a viewer activity by openExternalIntent.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.hashim.hadmanager.adsmodule.AdManager
import com.hashim.hadmanager.adsmodule.Error
import com.hashim.hadmanager.adsmodule.callbacks.InterCallbacks
import com.hashim.hadmanager.adsmodule.types.AdsType
import com.jaredrummler.materialspinner.MaterialSpinner
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.MyApplication
import com.caldefen.pptreader.pptviewer.alldoucmentreader.docviewer.ActivityDocumentViewer
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.collection.CollectionsActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.DocsFragmentFavorite
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.FragmentAllFiles
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.FragmentDocs
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.FragmentRecentDocs
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel.SharedViewModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptads.ConnectionDetector
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptads.ShowInterAds
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.pdf.Pdf
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.PremiumActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.viewer.ImagePreview
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.webview.WebViewPpt
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.ZipRar
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.DocumnetPaths
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injection comes through the Hilt_MainActivity base, which extends the AppCompatActivity
 * named in the annotation.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Shown instead of the spinner on the all-files, recent and favourite tabs. The bottom-bar
     * listener unwraps it with !!, so it must be found before initVariable selects the first tab.
     */
    private var textViewTitle: TextView? = null
    private lateinit var spinner: MaterialSpinner
    private lateinit var drawerBack: ImageView
    private lateinit var navigation: BottomNavigationView
    private lateinit var myCollection:ConstraintLayout
    private lateinit var subscription:ConstraintLayout
    private lateinit var moreApps:ConstraintLayout
    /**
     * Content of the exit dialog, inflated once in initVariable and reused by every exitDialog
     * call.
     */
    private var exitAlertView: View? = null

    /**
     * Holds the saved spinner index (position), which is read at startup and written after each
     * spinner choice.
     */
    lateinit var sharedPreferences: SharedPrefrencePpt

    /**
     * Arguments for the next fragment the bottom-bar listener builds. openFragment and
     * openDocuments replace it before selecting a tab, and whichever tab is picked next receives
     * this same instance.
     */
    var bundle: Bundle? = null
    /**
     * Supplies the position/type pairs that subscribeObserver turns into list openings.
     */
    private val sharedViewModel: SharedViewModel by viewModels()
    private val listDocsEntity = mutableListOf<WordEntity>()
    var toolbar: Toolbar? = null
    /**
     * Current type key, one of the aType values; the default "pptx" matches position 3. The ad
     * callbacks read it to reopen the list after an interstitial.
     */
    var hType: String? = "pptx"
    /**
     * Spinner index of hType, from 0 to 7 in aType order.
     */
    var position = 3

    /**
     * Routes the up action into onBackPressed, so up also shows the exit dialog instead of
     * navigating.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_docs)
        // The banner is placed in the containersmall frame of the layout just set.
        val adContainer = this.findViewById<FrameLayout>(R.id.containersmall)
        MyApplication.showBanner(adContainer)

        // The interstitial is loaded early and addCallBacks is registered, so an ad later shown
        // from subscribeObserver can reopen the list when it closes or fails to show.
        AdManager.hLoadInterstitial(this)
        AdManager.hSetInterCallbacks(addCallBacks)
        // initVariable must run first, because it finds the views that the drawer, spinner and
        // click setup use, and it opens the first tab.
        initVariable()
        initToolbar()
        initDrawer(toolbar)
        // A viewer for an external file is started on top of this screen, after the first tab has
        // been set up.
        openExternalIntent()
        initSpinner()
        clickListener()
        // Subscribed last, once the spinner, bottom bar and sharedPreferences exist, because each
        // emitted value ends in openDocuments.
        subscribeObserver()

    }

    /**
     * Finds the views, installs the bottom-bar listener, inflates the exit view and then opens the
     * start tab. The listener has to be set before openFragment runs, because openFragment only
     * selects a tab and relies on that listener to load a fragment.
     */
    private fun initVariable() {
        sharedPreferences = SharedPrefrencePpt(this)
        navigation = findViewById(R.id.navigation)
        myCollection = findViewById(R.id.collection_container)
        subscription = findViewById(R.id.subscrition_container)
        drawerBack = findViewById(R.id.drawer_back)
        moreApps = findViewById(R.id.more_apps)
        spinner = findViewById(R.id.spinner)
        textViewTitle = findViewById(R.id.textViewTitle)
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        // Initial arguments built from the default hType; openFragment below replaces them at
        // once.
        bundle = Bundle().apply {
            putString("type", hType)
        }
        exitAlertView = layoutInflater.inflate(R.layout.exit,null)
        // sharedPreferences.position indexes aType, so it must stay within 0..7; for example, a
        // saved 1 gives "pdf". The start tab is always all files, and only the type in its bundle
        // follows the saved choice.
        openFragment(aType[sharedPreferences.position])

    }

    private fun initSpinner() {
        spinner.setHint(R.string.app_name)
        spinner.setHintColor(Color.WHITE)
        // Item order must match aType, because the selected index is used directly as the aType
        // index and saved as position.
        spinner.setItems("All Files", "PDF Files", "Doc Files", "PPT Files", "Text Files", "Excel Files", "Zip Files", "Rar Files")
        // Restores the saved choice so the spinner agrees with the type passed to the first tab.
        spinner.setSelectedIndex(sharedPreferences.position)
    }

    private fun clickListener() {
        // Each index sets the aType entry at the same index, opens the docs tab and saves the
        // index. For example, "Zip Files" (index 6) sets hType to "zip" and saves 6.
        // Dispatchers.Main queues the work, so it runs after this listener returns.
        spinner.setOnItemSelectedListener { view, position, id, item ->
            when (position) {
                0 -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hType = "all"
                        openDocuments(0, hType!!)
                        sharedPreferences.position = 0
                    }
                }
                1 -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hType = "pdf"
                        openDocuments(1, hType!!)
                        sharedPreferences.position = 1
                    }
                }
                2 -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hType = "doc"
                        openDocuments(2, hType!!)
                        sharedPreferences.position = 2
                    }
                }
                3 -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hType = "pptx"
                        openDocuments(3, hType!!)
                        sharedPreferences.position = 3
                    }
                }
                4 -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hType = "txt"
                        openDocuments(4, hType!!)
                        sharedPreferences.position = 4
                    }
                }
                5 -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hType = "xlsx"
                        openDocuments(5, hType!!)
                        sharedPreferences.position = 5
                    }
                }
                6 -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hType = "zip"
                        openDocuments(6, hType!!)
                        sharedPreferences.position = 6
                    }
                }
                7 -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hType = "rar"
                        openDocuments(7, hType!!)
                        sharedPreferences.position = 7
                    }
                }
            }
        }
    }

    /**
     * Wires the side drawer: a custom menu icon opens it, the header rows start other screens, and
     * the menu items reuse openDocuments with the same index/type pairs as the spinner.
     */
    private fun initDrawer(toolbar: Toolbar?) {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)

        navigationView.itemIconTintList = null
        val toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        // With the drawer indicator off, the toggle shows the menu drawable, and a toolbar
        // navigation click goes to the listener set below, which opens the drawer.
        toggle.isDrawerIndicatorEnabled = false
        toggle.setHomeAsUpIndicator(R.drawable.menu)
        toggle.setToolbarNavigationClickListener { drawer.openDrawer(GravityCompat.START) }

        // Each header row also closes the drawer, so returning to this screen shows the list and
        // not an open drawer.
        myCollection.setOnClickListener {
            startActivity(Intent(this,CollectionsActivity::class.java))
            drawer.closeDrawer(GravityCompat.START)
        }
        subscription.setOnClickListener {
            // The premium screen is started for a result with request code 100, and fromMain=true
            // tells it where it was opened from.
            val intent = Intent(this, PremiumActivity::class.java)
            intent.putExtra("fromMain",true)
            startActivityForResult(intent,100)
            drawer.closeDrawer(GravityCompat.START)
        }

        moreApps.setOnClickListener {
            rateUs()
            drawer.closeDrawer(GravityCompat.START)
        }
        drawerBack.setOnClickListener {
            drawer.closeDrawer(GravityCompat.START)
        }

        // The drawer closes first for every item. Type items call openDocuments but do not write
        // sharedPreferences.position, so the next launch still restores the last spinner choice.
        navigationView.setNavigationItemSelectedListener { menuItem ->
            drawer.closeDrawer(GravityCompat.START)
            when (menuItem.itemId) {
                R.id.action_all_files -> {
                    openDocuments(0, aType[0])
                }
                R.id.action_doc -> {
                    openDocuments(2, aType[2])
                }
                R.id.action_excel -> {
                    openDocuments(5, aType[5])
                }
                R.id.action_pdf -> {
                    openDocuments(1, aType[1])
                }
                R.id.action_pptx -> {
                    openDocuments(3, aType[3])
                }
                R.id.action_privacy -> {
                    startActivity(Intent(this, WebViewPpt::class.java))
                }
                R.id.action_rar -> {
                    openDocuments(7, aType[7])
                }
                R.id.action_rate -> {
                    // Opens this app's own store page, built from packageName, through
                    // ACTION_VIEW.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
                R.id.action_share -> {
                    // Shares a plain-text invitation containing this app's store link through the
                    // system chooser of ACTION_SEND handlers.
                    val sharingIntent = Intent()
                    sharingIntent.action = Intent.ACTION_SEND
                    sharingIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Download Amazing Document Reader Application For your Smartphone\n" +
                                "                            https://play.google.com/store/apps/details?id=$packageName"
                    )
                    sharingIntent.type = "text/plain"
                    startActivity(sharingIntent)
                }
                R.id.action_txt -> {
                    openDocuments(4, aType[4])
                }
                R.id.action_zip -> {
                    openDocuments(6, aType[6])
                }
            }
            // Returning false leaves no drawer item marked as checked.
            false
        }
    }


    /**
     * Stores a bundle carrying type and selects the all-files tab; selecting the tab runs
     * mOnNavigationItemSelectedListener, which builds the FragmentAllFiles it shows from this
     * bundle field.
     */
    private fun openFragment(type: String) {
        val files = FragmentAllFiles()
        bundle = Bundle().apply {
            putString("type", type)
        }
        files.arguments = bundle
        Timber.d("CAse 1")
        navigation.selectedItemId = R.id.all_files
    }

    /**
     * Switches to the docs tab for one type. It sets the first-time flag, stores a bundle with
     * type, moves the spinner to position and then selects home, whose listener builds
     * FragmentDocs from that bundle. Callers pass matching pairs such as (5, "xlsx").
     */
    fun openDocuments(position: Int, type: String) {
        Timber.d("Open Document  position is $position  and type is $type")
        sharedPreferences.setFirstTime(true)
        val docs = FragmentDocs()
        bundle = Bundle()
        // Keeps the spinner in step when the request comes from the drawer, the view model or an
        // ad callback instead of from the spinner itself.
        spinner.selectedIndex = position
        bundle?.putString("type", type)
        docs.arguments = bundle
        Timber.d("CAse 2")
        // Must come after the bundle is filled, because selecting the item immediately runs the
        // listener that reads the bundle.
        navigation.selectedItemId = R.id.home
    }

    /**
     * Opens a developer page in the store. When no app can handle ACTION_VIEW for the link,
     * ActivityNotFoundException is caught and a toast is shown.
     */
    private fun rateUs() {
        val uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared companion flag to true whenever this activity is destroyed.
        isShowAd = true
    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            val actionBar = supportActionBar
            // Enabling home-as-up gives the toolbar the navigation slot where the drawer toggle
            // puts its menu icon.
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Replaces whatever is in contentLayout and pushes the change onto the back stack. Because
     * onBackPressed always shows the exit dialog, back never pops these entries here.
     */
    private fun loadFragment(fragment: Fragment) {
        Timber.d("loadFragment")
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.contentLayout, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Each tab builds a new fragment that receives the current bundle. Home shows the spinner and
     * hides the title, while the other three tabs show a title and hide the spinner. Returning
     * true marks the item as selected, and an unknown id returns false.
     */
    private val mOnNavigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.home -> {
                        val fragment = FragmentDocs()
                        fragment.arguments = bundle
                        Timber.d("CAse 3")
                        loadFragment(fragment)
                        textViewTitle!!.visibility =View.GONE
                        spinner.visibility =View.VISIBLE

                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.all_files -> {
                        val fragment = FragmentAllFiles()
                        fragment.arguments = bundle
                        Timber.d("CAse 4")
                        loadFragment(fragment)
                        textViewTitle!!.setText(R.string.app_name)
                        textViewTitle!!.visibility =View.VISIBLE
                        spinner.visibility =View.GONE

                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.recent -> {
                        val fragment = FragmentRecentDocs()
                        fragment.arguments = bundle
                        Timber.d("CAse 5")
                        loadFragment(fragment)
                        textViewTitle!!.text = "Recent"
                        textViewTitle!!.visibility =View.VISIBLE
                        spinner.visibility =View.GONE

                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.favorite -> {
                        val fragment = DocsFragmentFavorite()
                        fragment.arguments = bundle
                        Timber.d("CAse 6")
                        loadFragment(fragment)
                        textViewTitle!!.text = "Favourite"
                        textViewTitle!!.visibility =View.VISIBLE
                        spinner.visibility =View.GONE

                        return@OnNavigationItemSelectedListener true
                    }
                }
                false
            }

    /**
     * Back always asks before leaving and never calls super, so no fragment or activity is popped
     * by back.
     */
    override fun onBackPressed() {
        exitDialog()
    }

    /**
     * Shows the reused exit view in a new dialog each time. The positive button closes the whole
     * task group through finishAffinity, and the negative button just closes the dialog.
     */
    private fun exitDialog(){
        val builder = AlertDialog.Builder(this)

        // A view can have only one parent, and the reused view still sits in the previous dialog's
        // tree. It is detached first, because adding a view that already has a parent throws
        // IllegalStateException.
        if (exitAlertView!!.parent != null) {
            (exitAlertView!!.parent as ViewGroup).removeView(exitAlertView)
        }
        builder.setView(exitAlertView)

        val alert = builder.create()

        if (alert.window != null) {
            // A transparent window removes the default dialog background, so only the exit layout
            // itself is visible.
            alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The listeners are set again on each call, so they act on the alert created by this call
        // and not on an earlier one.
        val positiveButton = exitAlertView!!.findViewById<Button>(R.id.btn_positive)
        positiveButton.setOnClickListener {
            alert.dismiss()
            alert.cancel()
            // finishAffinity finishes this activity and the ones below it in the task that share
            // its affinity.
            finishAffinity()
        }

        val negativeButton = exitAlertView!!.findViewById<Button>(R.id.btn_negative)
        negativeButton.setOnClickListener {
            alert.dismiss()
            alert.cancel()
        }

        // Only the two buttons close the dialog; touches outside it do not.
        alert.setCanceledOnTouchOutside(false)
        alert.show()



    }

    /**
     * Registered in onCreate. Only the dismiss and fail-to-show events act; they open the list
     * that subscribeObserver put off while the PDF interstitial was shown.
     */
    private val addCallBacks = object : InterCallbacks {

        override fun hOnAddShowed(hAdType: AdsType) {
            Timber.d("hOnAddShowed")
        }

        override fun hOnAddDismissed(hAdType: AdsType) {
            Timber.d("hOnAddDismissed")
                // The position and hType used here are the ones subscribeObserver stored just
                // before it showed the ad.
                openDocuments(position,hType!!)
        }

        override fun hOnAdFailedToShowFullContent(hAdType: AdsType, hError: Error) {
            Timber.d("hOnAdFailedToShowFullContent")
                // With no ad shown, the list the ad was to come before opens at once.
                hType?.let { openDocuments(position, it) }
        }

        override fun hOnAddLoaded(hAdType: AdsType) {
            Timber.d("hOnAddLoaded")
        }

        override fun hOnAdFailedToLoad(hAdType: AdsType, hError: Error, hActivity: Activity?) {
            Timber.d("hOnAdFailedToLoad")
        }
    }

    /**
     * For each value from the shared view model, stores the non-null position and type and then
     * opens that list. A PDF choice made while online may show an interstitial first, and the ad
     * callbacks then open the list.
     */
    private fun subscribeObserver() {
        // launchWhenCreated runs the collection only while the lifecycle is at least CREATED and
        // suspends it otherwise. collectLatest cancels any unfinished handling of a value when a
        // newer one arrives.
        lifecycleScope.launchWhenCreated {
            sharedViewModel.passingValue.collectLatest { values ->
                values.position?.let{ position = it}
                // A null position or type leaves the previous value, so a value carrying only a
                // position reuses the last type.
                values.type?.let{hType = it}
                // Offline, no ad is attempted and the list opens directly.
                if (ConnectionDetector.isNotConnectedToInternet) {
                    hType?.let { openDocuments(position,it) }
                }else{
                    // The comparison ignores case, so the lowercase "pdf" key from aType matches.
                    if(hType.equals("PDF",ignoreCase = true)){
                        // The ad is shown only when an interstitial is loaded and showPdfInter is
                        // true. Otherwise the branch below opens the list at once, so the user is
                        // never left waiting for an ad that cannot appear.
                        if (AdManager.hIsInterstitialAvailable(this@MainActivity) && MyApplication.showPdfInter){
                            ShowInterAds.showInterstial(this@MainActivity)
                            // Cleared here, so later PDF choices skip the ad unless the flag is
                            // set true again.
                            MyApplication.showPdfInter = false
                        }else{
                            hType?.let { openDocuments(position, it) }
                        }
                    }else {
                        hType?.let { openDocuments(position, it) }
                    }
                }
            }
        }
    }

    /**
     * Handles an intent from another app. The file's path, name and size are put into a
     * WordEntity, and the file is sent by its extension to the viewer activity for that type. Any
     * exception is caught and logged, and this screen stays on its list.
     */
    private fun openExternalIntent() {
        intent?.apply {
            try {
                val action = intent.action
                val type = intent.type
                val entity = WordEntity()

                // ACTION_VIEW is handled only when the intent carries a MIME type; the path comes
                // from DocumnetPaths instead of the raw URI.
                if(Intent.ACTION_VIEW == action && type != null){
                    val data = intent.data
                    val path = DocumnetPaths.getFilePath(data, this@MainActivity)
                    Timber.d(path as String)
                    // The name is the text after the last slash; for example,
                    // "/storage/docs/report.pdf" gives "report.pdf". A path with no slash gives
                    // lastIndexOf -1, so the whole path is used.
                    val name = path.substring(path.lastIndexOf("/") + 1)
                    Timber.d(name)

                    if (path != null) {
                        val file = File(path)
                        entity.documentPath = path
                        entity.documentName = name
                        if (data != null)
                        {
                            // Size in whole kilobytes, and in whole megabytes from 1024 KB up,
                            // with integer division. For example, 3,500,000 bytes gives 3417 KB,
                            // which becomes "3" "MB", while 500,000 bytes gives "488" "Kb". A file
                            // that does not exist has length 0, which gives "0" "Kb".
                            val docsize = file.length().div(1024)
                            entity.fileSize= docsize.toString()
                            Timber.d("$docsize")
                            if(docsize < 1024) entity.sizeUnit = "Kb"
                            else { entity.fileSize = docsize.div(1024).toString(); entity.sizeUnit = "MB" }
                        }
                        // Every entity built from an external file is appended to listDocsEntity.
                        listDocsEntity.add(entity)
                    }

                    // Extension matching is case-sensitive, so a name such as "A.PDF" matches no
                    // branch and no viewer is started.
                    if(name.endsWith(".pdf")){
                        val openIntent = Intent()
                        openIntent.setClass(this@MainActivity, Pdf::class.java)
                        openIntent.putExtra("modelclasses", entity)
                        openIntent.putExtra("type", "pdf")
                        startActivity(openIntent)
                    }  else if(name.endsWith(".txt")){
                        val openIntent = Intent()
                        openIntent.setClass(this@MainActivity, ActivityDocumentViewer::class.java)
                        openIntent.putExtra("modelclasses", entity)
                        openIntent.putExtra("type", "txt")
                        startActivity(openIntent)
                    } else if(name.endsWith(".doc") || name.endsWith(".docx")){
                        val openIntent = Intent()
                        openIntent.setClass(this@MainActivity, ActivityDocumentViewer::class.java)
                        openIntent.putExtra("modelclasses", entity)
                        openIntent.putExtra("type", "doc")
                        startActivity(openIntent)
                    }  else if(name.endsWith(".ppt") || name.endsWith(".pptx")){
                        val openIntent = Intent()
                        openIntent.setClass(this@MainActivity, ActivityDocumentViewer::class.java)
                        openIntent.putExtra("modelclasses", entity)
                        openIntent.putExtra("type", "pptx")
                        startActivity(openIntent)
                    }  else if(name.endsWith(".xls") || name.endsWith(".xlsx")){
                        val openIntent = Intent()
                        openIntent.setClass(this@MainActivity, ActivityDocumentViewer::class.java)
                        openIntent.putExtra("modelclasses", entity)
                        openIntent.putExtra("type", "xlsx")
                        startActivity(openIntent)
                    } else if(name.endsWith(".rar")){
                        // The archive screen receives the path both as "file" and inside the
                        // entity.
                        val openIntent = Intent()
                        openIntent.setClass(this@MainActivity, ZipRar::class.java)
                        openIntent.putExtra("file", entity.documentPath)
                        openIntent.putExtra("type", "rar")
                        openIntent.putExtra("modelclasses", entity)
                        startActivity(openIntent)
                    }  else if(name.endsWith(".zip")){
                        val openIntent = Intent()
                        openIntent.setClass(this@MainActivity, ZipRar::class.java)
                        openIntent.putExtra("file", entity.documentPath)
                        openIntent.putExtra("type", "zip")
                        openIntent.putExtra("modelclasses", entity)
                        startActivity(openIntent)
                    }  else if(name.endsWith(".jpg") || name.endsWith(".JPG") ||
                        name.endsWith(".PNG") || name.endsWith(".png") ||name.endsWith(".jpeg")){
                        // Images go to ImagePreview with a path and a name instead of the entity.
                        // Among the image endings, only jpg and png are accepted in both cases;
                        // .jpeg is accepted only in lower case.
                        val openIntent = Intent()
                        openIntent.setClass(this@MainActivity, ImagePreview::class.java)
                        openIntent.putExtra("imagePath", entity.documentPath)
                        openIntent.putExtra("imgname", entity.documentName)
                        openIntent.putExtra("type", "all")
                        startActivity(openIntent)
                    }
                }else if (Intent.ACTION_MAIN == action && type != null){
                    // For ACTION_MAIN with a type, the raw URI path is used as a file path. Intent
                    // data that is null throws at !!, and the catch below logs the exception.
                    val data = intent.data!!
                    val path = data.path
                    var file :File? = null

                    if (path != null) {
                        file = File(path)
                        val fileName :String = file.name

                        entity.documentPath = path
                        entity.documentName = fileName
                        val docsize = file.length().div(1024)
                        entity.fileSize= docsize.toString()
                        Timber.d("$docsize")
                        if(docsize < 1024) entity.sizeUnit = "Kb"
                        else { entity.fileSize = docsize.div(1024).toString(); entity.sizeUnit = "MB" }
                        listDocsEntity.add(entity)

                        // The same extension dispatch as the ACTION_VIEW branch, but with no image
                        // case, so an image path starts nothing here.
                        if (fileName.endsWith(".pdf")){
                            val openIntent = Intent()
                            openIntent.setClass(this@MainActivity, Pdf::class.java)
                            openIntent.putExtra("modelclasses", entity)
                            openIntent.putExtra("type", "pdf")
                            startActivity(openIntent)
                        }  else if(fileName.endsWith(".txt")){
                            val openIntent = Intent()
                            openIntent.setClass(this@MainActivity, ActivityDocumentViewer::class.java)
                            openIntent.putExtra("modelclasses", entity)
                            openIntent.putExtra("type", "txt")
                            startActivity(openIntent)
                        } else if(fileName.endsWith(".doc") || fileName.endsWith(".docx")){
                            val openIntent = Intent()
                            openIntent.setClass(this@MainActivity, ActivityDocumentViewer::class.java)
                            openIntent.putExtra("modelclasses", entity)
                            openIntent.putExtra("type", "doc")
                            startActivity(openIntent)
                        }  else if(fileName.endsWith(".ppt") || fileName.endsWith(".pptx")){
                            val openIntent = Intent()
                            openIntent.setClass(this@MainActivity, ActivityDocumentViewer::class.java)
                            openIntent.putExtra("modelclasses", entity)
                            openIntent.putExtra("type", "pptx")
                            startActivity(openIntent)
                        }  else if(fileName.endsWith(".xls") || fileName.endsWith(".xlsx")){
                            val openIntent = Intent()
                            openIntent.setClass(this@MainActivity, ActivityDocumentViewer::class.java)
                            openIntent.putExtra("modelclasses", entity)
                            openIntent.putExtra("type", "xlsx")
                            startActivity(openIntent)
                        } else if(fileName.endsWith(".rar")){
                            val openIntent = Intent()
                            openIntent.setClass(this@MainActivity, ZipRar::class.java)
                            openIntent.putExtra("file", entity.documentPath)
                            openIntent.putExtra("type", "rar")
                            openIntent.putExtra("modelclasses", entity)
                            startActivity(openIntent)
                        }  else if(fileName.endsWith(".zip")){
                            val openIntent = Intent()
                            openIntent.setClass(this@MainActivity, ZipRar::class.java)
                            openIntent.putExtra("file", entity.documentPath)
                            openIntent.putExtra("type", "zip")
                            openIntent.putExtra("modelclasses", entity)
                            startActivity(openIntent)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure in resolving, sizing or launching is only logged, and the activity
                // carries on showing its list.
                Timber.d("exception: " + e.message)
            }
        }
    }

    companion object {
        /**
         * A shared flag that onDestroy sets back to true.
         */
        var isShowAd = true
        /**
         * Type keys indexed by spinner position, in the same order as the spinner items. For
         * example, index 3 is "pptx", which is the default hType.
         */
        private val aType = arrayOf(
            "all",
            "pdf",
            "doc",
            "pptx",
            "txt",
            "xlsx",
            "zip",
            "rar"
        )
    }
}

/*
 * Robolectric tests of MainActivity, the home screen. The grid of document types, the type spinner
 * and the drawer switch between per-type lists, while the settings card, back dialog, drawer links
 * and incoming view intents each lead to a particular activity or dialog. Each test calls
 * putInStorage, then startHome, then drives the screen and reads the next started activity from
 * the shadow activity. The last test checks the storage figures under a locale that writes
 * decimals with a comma, and restores the default locale afterwards.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.docviewer.ActivityDocumentViewer
import com.caldefen.pptreader.pptviewer.alldoucmentreader.idleMain
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.collection.CollectionsActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel.SharedViewModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.pdf.Pdf
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.storage.PhoneInternalStoragePpt
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.viewer.ImagePreview
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.webview.WebViewPpt
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.ZipRar
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import com.caldefen.pptreader.pptviewer.alldoucmentreader.waitFor
import com.google.android.material.navigation.NavigationView
import com.jaredrummler.materialspinner.MaterialSpinner
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The empty rule starts no activity of its own; it only reaches the Compose nodes of the
     * activity that startHome builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * This returns null when the current screen has no rvDocument, as on the home grid, so a
     * comparison with a list keeps waitFor polling.
     */
    private fun MainActivity.documents(): List<String>? = findViewById<RecyclerView>(R.id.rvDocument)?.names()

    @Test
    fun theHomeGridItsTilesTheSpinnerAndTheDrawerOpenATypesList() {
        putInStorage("report.pdf", "letter.docx", "slides.pptx")
        val home = startHome()
        val title = home.findViewById<TextView>(R.id.textViewTitle)
        val spinner = home.findViewById<MaterialSpinner>(R.id.spinner)
        val grid = home.findViewById<RecyclerView>(R.id.recyclerView)
        // The grid binds asynchronously, so the test waits for its eight tiles before reading
        // them.
        waitFor { grid.childCount == 8 }
        assertEquals("Document Reader", title.text.toString())
        assertEquals(
            listOf("All Files", "PDF", "Excel", "Word", "TXT", "PPT", "Zip Files", "Rar Files"),
            (0 until 8).map { grid.getChildAt(it).findViewById<TextView>(R.id.ivtitle).text.toString() }
        )

        // Tile 1 is PDF in the order checked above, so only report.pdf should be listed and the
        // spinner should sit at index 1.
        grid.touch(1)
        waitFor { home.documents() == listOf("report.pdf") }
        assertEquals(View.GONE, title.visibility)
        assertEquals(View.VISIBLE, spinner.visibility)
        assertEquals(1, spinner.selectedIndex)

        // the spinner's Doc Files, a choice kept for the next start
        spinner.expand()
        val choices = spinner.listView
        // The choice is found by its text rather than a fixed index, and performItemClick drives
        // the spinner's item listener as a tap would.
        val doc = (0 until choices.adapter.count).first { choices.adapter.getItem(it).toString() == "Doc Files" }
        choices.performItemClick(null, doc, doc.toLong())
        waitFor { home.documents() == listOf("letter.docx") }
        // The kept position is 2, the spinner index of Doc Files, read back through
        // SharedPrefrencePpt.
        assertEquals(2, SharedPrefrencePpt(context).position)

        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.action_pptx, 0)
        waitFor { home.documents() == listOf("slides.pptx") }
        // Choosing a type from the drawer moves the spinner too, and PPT sits at index 3.
        assertEquals(3, spinner.selectedIndex)

        // back to the grid, whose collections card opens My Collections
        home.findViewById<View>(R.id.all_files).performClick()
        // The all_files click rebuilds the grid, so the collections card is looked up again once
        // it exists.
        waitFor { home.findViewById<View>(R.id.collections) != null }
        assertEquals(View.VISIBLE, title.visibility)
        home.findViewById<View>(R.id.collections).performClick()
        // nextStartedActivity removes the intent it returns, so each check reads a fresh one.
        assertEquals(CollectionsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSettingsCardSharesFromItsRowAndOpensTheStorageBrowserElsewhere() {
        putInStorage()
        val home = startHome()
        val card = home.findViewById<View>(R.id.compose_view)
        // The node's boundsInRoot, in the Compose root's coordinates, are used as the card view's
        // own coordinates. The centre of the text gets a real down and up, so the composable's
        // click handler runs.
        fun tap(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.center.let { card.touch(it.x, it.y) }

        tap("Share app")
        val share = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Check out this amazing app!", share.getStringExtra(Intent.EXTRA_TEXT))

        tap("Settings")
        val browser = shadowOf(home).nextStartedActivity
        assertEquals(PhoneInternalStoragePpt::class.java.name, browser.component!!.className)
        // The settings entry opens the storage browser at the root of external storage, passed as
        // the "file" extra.
        assertEquals(Environment.getExternalStorageDirectory().path, browser.getStringExtra("file"))
    }

    @Test
    fun backAsksBeforeLeaving() {
        putInStorage()
        val home = startHome()
        // The first back press only shows the exit dialog; its negative button closes it and
        // leaves the activity running.
        home.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Do you want to exit?", dialog.findViewById<TextView>(R.id.tv_alert_desc).text.toString())
        dialog.findViewById<Button>(R.id.btn_negative).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(home.isFinishing)

        home.onBackPressed()
        // A second back press raises a new dialog, and its positive button finishes the activity.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_positive).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun filesSentByOtherAppsAndPinnedShortcutsOpenInTheirViewer() {
        // Destructuring gives the four files in the order they are named, matching what
        // putInStorage returns.
        val (pdf, docx, zip, png) = putInStorage("report.pdf", "letter.docx", "bundle.zip", "photo.png")
        fun opened(intent: Intent): Intent {
            // Each call builds a fresh MainActivity with the incoming intent, so the viewer it
            // starts is that activity's first started activity.
            val home = startHome(intent.setClass(context, MainActivity::class.java))
            return shadowOf(home).nextStartedActivity
        }
        // The MIME type is passed along with the file URI, as a sending app would.
        fun view(file: File, type: String) = opened(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type))

        val viewedPdf = view(pdf, "application/pdf")
        assertEquals(Pdf::class.java.name, viewedPdf.component!!.className)
        // The PDF and Word viewers receive a WordEntity under "modelclasses", while the zip and
        // image viewers receive plain path strings.
        assertEquals(pdf.path, viewedPdf.getParcelableExtra<WordEntity>("modelclasses")!!.documentPath)
        val viewedDocx = view(docx, "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        assertEquals(ActivityDocumentViewer::class.java.name, viewedDocx.component!!.className)
        assertEquals("letter.docx", viewedDocx.getParcelableExtra<WordEntity>("modelclasses")!!.documentName)
        val viewedZip = view(zip, "application/zip")
        assertEquals(ZipRar::class.java.name, viewedZip.component!!.className)
        assertEquals(zip.path, viewedZip.getStringExtra("file"))
        val viewedPng = view(png, "image/png")
        assertEquals(ImagePreview::class.java.name, viewedPng.component!!.className)
        assertEquals(png.path, viewedPng.getStringExtra("imagePath"))
        assertEquals("photo.png", viewedPng.getStringExtra("imgname"))

        // a pinned shortcut: ACTION_MAIN with the file's path
        val shortcut = opened(Intent(Intent.ACTION_MAIN).setDataAndType(Uri.parse(pdf.path), "application/pdf"))
        assertEquals(Pdf::class.java.name, shortcut.component!!.className)
        assertEquals(pdf.path, shortcut.getParcelableExtra<WordEntity>("modelclasses")!!.documentPath)
    }

    @Test
    fun drawerLinksOpenThePrivacyPageTheStoreAndSharing() {
        putInStorage()
        val home = startHome()
        val drawer = home.findViewById<NavigationView>(R.id.nav_view).menu
        // Each call removes the next started intent, so the drawer actions are checked in the
        // order they are performed.
        fun next() = shadowOf(home).nextStartedActivity

        drawer.performIdentifierAction(R.id.action_privacy, 0)
        val privacy = next()
        assertEquals(WebViewPpt::class.java.name, privacy.component!!.className)
        // The privacy page is built from the captured intent to see the URL its WebView loads,
        // which must equal the string resource.
        val page = Robolectric.buildActivity(WebViewPpt::class.java, privacy).setup().get()
        assertEquals(context.getString(R.string.privacy_policy_url), shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        drawer.performIdentifierAction(R.id.action_rate, 0)
        val rate = next()
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // The rating link targets the store page for this app's own package.
        assertEquals("http://play.google.com/store/apps/details?id=${context.packageName}", rate.dataString)

        drawer.performIdentifierAction(R.id.action_share, 0)
        val share = next()
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must end with that same store page, so other text may come before it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://play.google.com/store/apps/details?id=${context.packageName}"))

        home.findViewById<View>(R.id.more_apps).performClick()
        // Idling runs any work the click posted before the next started intent is read.
        idleMain()
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", next().dataString)
    }

    @Test
    fun storageIsMeasuredWhereTheLocaleWritesADecimalComma() {
        val locale = Locale.getDefault()
        // Under Germany's locale a decimal is written with a comma, as in 3,0, and the sizes must
        // still come out as the numbers 4 and 3.
        Locale.setDefault(Locale.GERMANY)
        try {
            // 4 GB, 1 GB of them free
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 1 shl 18, 1 shl 18)
            putInStorage()
            // The view model is scoped to the activity, so the provider returns the instance the
            // started home filled in.
            val storage = ViewModelProvider(startHome())[SharedViewModel::class.java]
            assertEquals(4f, storage.totalSpace.value)
            assertEquals(3f, storage.usedSpace.value)
        } finally {
            // Restoring the locale in finally keeps a failure here from changing the locale for
            // later tests in the same process.
            Locale.setDefault(locale)
        }
    }
}

/*
 * Helpers for home-screen tests under Robolectric. putInStorage prepares device state and files.
 * startHome or startOnAllDocuments then brings MainActivity up, and the RecyclerView, dialog,
 * selection-bar and touch extensions drive and read the UI. Each helper settles the main looper
 * before returning, with idleMain, Robolectric's idle or waitFor, so the caller sees the result of
 * its action. putInStorage must run before a start, because startOnAllDocuments counts the
 * Documents folder it fills to know when the list is complete.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home

import android.content.Intent
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ActionBarContextView
import androidx.appcompat.widget.ActionMenuView
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.android.providers.media.MediaProvider
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.emptyDatabase
import com.caldefen.pptreader.pptviewer.alldoucmentreader.forgetFileProviderFolders
import com.caldefen.pptreader.pptviewer.alldoucmentreader.grantStorage
import com.caldefen.pptreader.pptviewer.alldoucmentreader.idleMain
import com.caldefen.pptreader.pptviewer.alldoucmentreader.waitFor
import com.google.android.material.navigation.NavigationView
import org.robolectric.shadows.ShadowDialog
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter.AdapterDocs
import java.io.File
import java.time.Duration
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of a home test: the media stand-in, storage granted, an empty database, and these
 * files in external storage's Documents folder, each an hour older and a KB bigger than the one before.
 */
fun putInStorage(vararg names: String): List<File> {
    // The media provider is registered under the "media" authority before any activity is built,
    // so queries to that authority made during startup find it.
    Robolectric.buildContentProvider(MediaProvider::class.java).create("media")
    grantStorage()
    emptyDatabase()
    forgetFileProviderFolders()
    // the adapter's selection flag is process-wide: a long press in an earlier test leaves it set
    AdapterDocs.isChecked = false
    // mkdirs does nothing when the folder already exists, so repeated calls add files to the same
    // folder.
    val folder = File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }
    val now = System.currentTimeMillis()
    // File i gets 1024 × (i + 1) bytes and a modification time i hours before now. For ("a", "b",
    // "c") that is 1 KB now, 2 KB an hour ago and 3 KB two hours ago, so the first name is both
    // the newest and the smallest.
    return names.mapIndexed { i, name ->
        File(folder, name).apply { writeBytes(ByteArray(1024 * (i + 1))); setLastModified(now - i * 3_600_000L) }
    }
}

/**
 * setup() takes the activity through create, start, resume and visible, so the returned activity
 * is already on screen.
 */
fun startHome(intent: Intent? = null): MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

/** The names on a document list's rows, in order, once it has laid them out. */
fun RecyclerView.names(): List<String> = (0 until (adapter?.itemCount ?: 0)).mapNotNull {
    // A position with no laid-out view holder yields null and is dropped by mapNotNull, so the
    // result can be shorter than itemCount while the list is still binding.
    findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tvDocumentName)?.text?.toString()
}

/** The names on a list's rows, in order, once it has laid out every row. */
fun RecyclerView.shownNames(): List<String> {
    // The wait ends only when every adapter position has a holder, so all rows must be laid out at
    // once; the second names() call reads the settled state.
    waitFor { names().size == adapter?.itemCount }
    return names()
}

/**
 * A name that is not shown gives index -1, which matches no holder, so the lookup below throws on
 * its !!.
 */
fun RecyclerView.row(name: String): View = row(shownNames().indexOf(name))

/**
 * The !! throws when the position has no laid-out row.
 */
fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

/** Home, moved through the drawer to the list of every document type, once it lists all the files put in storage. */
fun startOnAllDocuments(): Pair<MainActivity, RecyclerView> {
    val home = startHome()
    home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.action_all_files, 0)
    idleMain()
    val list = home.findViewById<RecyclerView>(R.id.rvDocument)
    // Completion is judged by the entry count of the Documents folder, so every file there must
    // belong to the all-types list. list() returns null when the folder does not exist, and the !!
    // then throws.
    waitFor { list.shownNames().size == File(Environment.getExternalStorageDirectory(), "Documents").list()!!.size }
    return home to list
}

/** A row's options dialog, and in it the option chosen. */
fun RecyclerView.chooseOption(name: String, option: Int): AlertDialog {
    row(name).findViewById<View>(R.id.ivMore).performClick()
    // The ivMore click shows the options dialog, so that dialog is the latest one; the cast
    // requires an AppCompat AlertDialog.
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    // The option is looked up by view id inside that dialog; an id that is not in its layout
    // throws here.
    dialog.findViewById<View>(option)!!.performClick()
    // Settling the main looper lets the option's posted work, such as toasts or list updates, run
    // before the caller checks it.
    idleMain()
    return dialog
}

/** The bar of the selection mode that a long press starts, while it shows. */
fun MainActivity.selectionBar(): ActionBarContextView? =
    (window.decorView as ViewGroup).descendants.filterIsInstance<ActionBarContextView>().firstOrNull { it.isShown }

fun ActionBarContextView.choose(item: Int) {
    // The selection actions live in the bar's own menu, so the item is performed on the bar's
    // first ActionMenuView.
    descendants.filterIsInstance<ActionMenuView>().first().menu.performIdentifierAction(item, 0)
    idleMain()
}

/** A finger on a row: lifted at once it is a tap, held past the long-press time a long press. */
fun RecyclerView.touch(position: Int, hold: Boolean = false) = row(position).let { touch(it.left + it.width / 2f, it.top + it.height / 2f, hold) }

/** A finger put down on the view at (x, y) of it, its middle unless given, and lifted, at once or after a long press. */
fun View.touch(x: Float = width / 2f, y: Float = height / 2f, hold: Boolean = false) {
    // Both events share this down time, since they belong to one gesture.
    val down = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    // Advancing the looper clock past the long-press timeout, plus a 100 ms margin, lets the
    // view's pending long-press callback fire before the finger lifts. Without it the gesture is a
    // tap.
    if (hold) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
    dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    // A view posts the click it performs on ACTION_UP, so idling the looper here makes the tap
    // take effect before the caller looks.
    shadowOf(Looper.getMainLooper()).idle()
}

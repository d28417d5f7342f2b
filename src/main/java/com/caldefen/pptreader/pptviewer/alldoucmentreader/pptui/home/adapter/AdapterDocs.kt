/*
 * Binds WordEntity document records to RecyclerView rows in either a list or a grid layout. Each
 * row gets a tap action, a favourite marker and an options dialog for opening, renaming, deleting,
 * sharing, showing info, toggling favourite, removing from recents and pinning a home-screen
 * shortcut. The constructor's list is the source data, and filterList is what the RecyclerView
 * shows; it starts as that same list object until getFilter's publishResults swaps in a filtered
 * one. Opening a document picks one of three screens by file-name suffix and hands over the entity
 * as the "modelclasses" extra together with type. Multi-select state lives in selected_items,
 * keyed by row position, and while the companion flag isChecked is true, row, favourite and
 * options taps do nothing.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.recyclerview.widget.RecyclerView

import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.docviewer.ActivityDocumentViewer
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.MainActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.pdf.Pdf
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.ZipRar
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.MyUtils
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt

import java.io.File
import java.text.MessageFormat
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * isGrid is read when creating and binding rows and never changes, so switching layouts means
 * building a new adapter. isRecent and isFavourite decide which options the dialog shows. type is
 * forwarded unchanged as the "type" extra to every viewer screen this adapter starts. The dialogs
 * cast context to AppCompatActivity or Activity, so it must be an AppCompatActivity.
 */
class AdapterDocs(
    internal val context: Context,
    internal val list: MutableList<WordEntity>?,
    private val isGrid: Boolean,
    private var type: String,
    var activity: Activity,
    var isRecent: Boolean,
    var isFavourite: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Options dialog most recently built by showDocOptionsDialog; each call replaces it, and the
     * option handlers dismiss it through this field.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Set through hSetupCallback; when unset, the options button still opens the dialog, just
     * without clearing search focus first.
     */
    private var hOnClickCallBack: OnClickCallBack? = null
    /**
     * Starts as the very same object as list, so removals made on list while no filter is active
     * show up here too. Binding, row taps, viewer launches, shortcuts and selection lookups index
     * this field, while the options, rename, info and delete paths index list.
     */
    internal var filterList: MutableList<WordEntity>? = list
    internal var docAdapterCallBack: DocAdapterCallBack? = null
    var prefs: SharedPrefrencePpt = SharedPrefrencePpt(context)

    /**
     * Only launches started after this call carry the new value in their "type" extra; rows
     * already bound are not refreshed.
     */
    fun setType(type: String) {
        this.type = type
    }

    /**
     * Both layouts must define every id MyViewHolder looks up, because its fields have non-null
     * view types and a missing id makes construction throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return MyViewHolder(
            if (isGrid) {
                inflater.inflate(R.layout.excel_grid_layout, parent, false)
            } else {
                inflater.inflate(R.layout.document_layout, parent, false)
            }
        )
    }

    /**
     * Fills one row from filterList[position]: favourite marker, type icon, name, size and date
     * texts, click handlers and the selection highlight. The work sits inside a try block, so a
     * failure is printed and the row keeps whatever was set before it. The handlers capture model
     * and position as they are at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        Timber.d("Item updated : " + filterList?.get(position))

        try {
            // An empty filterList binds nothing; getItemCount reports the same size, so
            // RecyclerView has no rows to ask for then.
            if (filterList!!.size > 0) {
                holder as MyViewHolder
                val model = filterList!![position]

                // isFavourite is nullable; null counts as not favourite and hides the marker.
                if (model.isFavourite == true) {
                    holder.iconFav.visibility = View.VISIBLE
                    Timber.d("Model is favourite")
                    Timber.d("Model : " + model.documentPath)
                    holder.iconFav.setImageResource(R.drawable.ic_favourite)
                } else {
                    holder.iconFav.visibility = View.GONE
                }
                when {
                    // Suffix tests are exact and case sensitive. "a.pptx" does not end with
                    // ".ppt", so the order of those two checks doesn't matter, while "SCAN.PDF" or
                    // "Notes.DOCX" match nothing here and fall to the PDF icon below.
                    model.documentName?.endsWith(".txt") == true -> {
                        holder.imgDocType.setImageResource(R.drawable.ic_txt)

                    }
                    model.documentName?.endsWith(".pptx") == true -> {
                        holder.imgDocType.setImageResource(R.drawable.ic_ppt)

                    }
                    model.documentName?.endsWith(".ppt") == true -> {
                        holder.imgDocType.setImageResource(R.drawable.ic_ppt)
                    }
                    model.documentName?.endsWith(".xlsx") == true -> {
                        holder.imgDocType.setImageResource(R.drawable.ic_excel)

                    }
                    model.documentName?.endsWith(".xls") == true -> {
                        holder.imgDocType.setImageResource(R.drawable.ic_excel)

                    }
                    model.documentName?.endsWith(".doc") == true -> {
                        holder.imgDocType.setImageResource(R.drawable.ic_doc)

                    }
                    model.documentName?.endsWith(".docx") == true -> {
                        holder.imgDocType.setImageResource(R.drawable.ic_doc)

                    }
                    model.documentName?.endsWith(".zip") == true -> {
                        holder.imgDocType.setImageResource(R.drawable.ic_zip)
                    }
                    model.documentName?.endsWith(".rar") == true -> {
                        holder.imgDocType.setImageResource(R.drawable.ic_rar)
                    }
                    else -> {
                        // Covers ".pdf" and every other name, including a null one.
                        holder.imgDocType.setImageResource(R.drawable.ic_pdf)
                    }
                }

                holder.textDocName.text = model.documentName

                if (isGrid) {
                    holder.textSizeAndTime.text = MessageFormat.format(
                        "{0} {1}",
                        model.fileSize
                    )
                } else {
                    holder.textSizeAndTime.text = MessageFormat.format(
                        "{0} {1}  {2}",
                        model.fileSize,
                        model.dateCreated
                    )
                }

                // modifiedDate is shown as stored on the entity, with no formatting here.
                holder.textTimeAgo.text = model.modifiedDate
                holder.textSizeAndTime.text = model.fileSize
                holder.itemView.isEnabled = true
                // The marker is only visible for favourites, so a tap here goes to
                // markFavouriteRemoved. Each tap launches on a new CoroutineScope bound to
                // Dispatchers.Main, so the call starts on the UI thread.
                holder.iconFav.setOnClickListener {
                    if (!isChecked) {
                        CoroutineScope(Dispatchers.Main).launch {
                            markFavouriteRemoved(model)
                        }
                    }
                }
                // Clears search focus through the optional callback, then opens the options
                // dialog.
                holder.imgMoreOption.setOnClickListener {
                    if (!isChecked) {
                        hOnClickCallBack?.disableSearchFocus()
                        // The options index list: closing the search above shows every row again
                        showDocOptionsDialog(list!!.indexOf(model))
                    }
                }
                // Routes by the same case-sensitive suffixes as the icon: text and office files go
                // to ActivityDocumentViewer, ".pdf" to Pdf, and ".zip" and ".rar" to ZipRar.
                // Unlike the icon switch there is no fallback, so tapping a row whose name matches
                // none of these does nothing.
                holder.itemView.setOnClickListener {
                    if (!isChecked) {
                        when {
                            model.documentName?.endsWith(".txt") == true -> {
                                intentForDocFiles(position)
                            }
                            model.documentName?.endsWith(".pptx") == true -> {
                                intentForDocFiles(position)
                            }
                            model.documentName?.endsWith(".ppt") == true -> {
                                intentForDocFiles(position)
                            }
                            model.documentName?.endsWith(".xlsx") == true -> {
                                intentForDocFiles(position)
                            }
                            model.documentName?.endsWith(".xls") == true -> {
                                intentForDocFiles(position)
                            }
                            model.documentName?.endsWith(".doc") == true -> {
                                intentForDocFiles(position)
                            }
                            model.documentName?.endsWith(".docx") == true -> {
                                intentForDocFiles(position)
                            }
                            model.documentName?.endsWith(".pdf") == true -> {
                                intentForPDFFiles(position)
                            }
                            model.documentName?.endsWith(".zip") == true -> {
                                intentForRarAndZipFiles(
                                    position,
                                    model
                                )
                            }
                            model.documentName?.endsWith(".rar") == true -> {
                                intentForRarAndZipFiles(
                                    position,
                                    model
                                )
                            }
                        }
                    }
                }
                // selected_items is keyed by adapter position. Both branches set a drawable, so a
                // reused view never keeps an old highlight. View.setForeground exists only from
                // API 23, which is why older versions tint the background instead.
                if (selected_items[position, false]) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.itemView.foreground =
                            ColorDrawable(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorControlActivated
                                )
                            )
                    } else {
                        holder.itemView.background =
                            ColorDrawable(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorControlActivated
                                )
                            )
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.itemView.foreground =
                            ColorDrawable(
                                ContextCompat.getColor(
                                    context,
                                    android.R.color.transparent
                                )
                            )
                    } else {
                        holder.itemView.background =
                            ColorDrawable(
                                ContextCompat.getColor(
                                    context,
                                    android.R.color.transparent
                                )
                            )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * filterList must be non-null whenever RecyclerView asks; a null list passed to the
     * constructor makes this throw.
     */
    override fun getItemCount(): Int {
        return filterList!!.size
    }

    /**
     * Returns a new Filter each time; results take effect only through publishResults below.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this on a worker thread. Matching is a case-insensitive substring test
             * in the default locale, so "rep" matches "Q3_Report.pdf". Rows with a null name never
             * match. An empty query gives back the full list object itself, not a copy. filterList
             * itself changes only in publishResults, on the main thread.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val charString = constraint.toString()
                val filtered = if (charString.isEmpty()) {
                    list
                } else {
                    val filteredList: MutableList<WordEntity> = ArrayList()
                    for (row in list!!) {
                        if (row.documentName?.lowercase(Locale.getDefault())
                                ?.contains(charString.lowercase(Locale.getDefault())) == true
                        ) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Swaps the shown list and redraws every row, since both row count and order can
                // change. After an empty query, filterList is list itself again.
                filterList = results.values as MutableList<WordEntity>?
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Call this before the options button is used if search focus should be dropped when the
     * dialog opens.
     */
    fun hSetupCallback(onClickCallBack: OnClickCallBack) {
        hOnClickCallBack = onClickCallBack
    }

    /**
     * Implemented by the host; disableSearchFocus runs on the main thread right before the options
     * dialog opens.
     */
    interface OnClickCallBack {
        fun disableSearchFocus()
    }

    /**
     * position indexes list, the unfiltered data; a value at or past its size shows nothing. The
     * dialog is rebuilt on every call from options_alert_dialog and stored in alertDialog. Open,
     * shortcut, rename, delete, share and info dismiss it; favourite and remove-recent do not
     * dismiss it here.
     */
    private fun showDocOptionsDialog(position: Int) {
        if (list!!.size > position) {
            val model = list!![position]
            val dialogBuilder = AlertDialog.Builder(context)
            // The cast requires an AppCompatActivity context; any other Context throws
            // ClassCastException here.
            val inflaterOptions = (context as AppCompatActivity).layoutInflater
            val v = inflaterOptions.inflate(R.layout.options_alert_dialog, null)
            dialogBuilder.setView(v)
            val tvFileName = v.findViewById<TextView>(R.id.tvFileName)
            val tvOpen = v.findViewById<TextView>(R.id.tvRead)
            val tvDel = v.findViewById<TextView>(R.id.tvDelete)
            val tvRename = v.findViewById<TextView>(R.id.tvRename)
            val tvShare = v.findViewById<TextView>(R.id.tvShare)
            val tvInfo = v.findViewById<TextView>(R.id.tvInfo)
            val tvremoverecent = v.findViewById<TextView>(R.id.tvremoverecent)
            val tvShortcut = v.findViewById<TextView>(R.id.tvshortcut)
            val tvaddtofavourite = v.findViewById<TextView>(R.id.tvaddtofav)

            // Only the favourite case rewrites the label; otherwise the layout's own text stays.
            if (model.isFavourite == true) {
                Timber.d("Model is favourite text set : " + model.documentPath + " ")
                tvaddtofavourite.text = "Remove from favourite"
            }
            if (isRecent) {
                tvremoverecent.visibility = View.VISIBLE
            } else {
                tvremoverecent.visibility = View.GONE
            }
            // Delete is offered only on the plain documents screen, not in the favourite or recent
            // views.
            if (!isFavourite && !isRecent) {
                tvDel.visibility = View.VISIBLE
            } else {
                tvDel.visibility = View.GONE
            }
            when {
                // There is no else branch, so a name matching none of these suffixes gets no
                // drawable beside it.
                model.documentName?.endsWith(".doc") == true -> {
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_doc,
                        0,
                        0,
                        0
                    )
                }
                model.documentName?.endsWith(".docx") == true -> {
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_doc,
                        0,
                        0,
                        0
                    )
                }
                model.documentName?.endsWith(".pdf") == true -> {
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_pdf,
                        0,
                        0,
                        0
                    )
                }
                model.documentName?.endsWith(".zip") == true -> {
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_zip,
                        0,
                        0,
                        0
                    )
                }
                model.documentName?.endsWith(".rar") == true -> {
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_rar,
                        0,
                        0,
                        0
                    )
                }
                model.documentName?.endsWith(".txt") == true -> {
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_txt,
                        0,
                        0,
                        0
                    )
                }
                model.documentName?.endsWith(".xlsx") == true -> {
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_excel,
                        0,
                        0,
                        0
                    )
                }
                model.documentName?.endsWith(".xls") == true -> {
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_excel,
                        0,
                        0,
                        0
                    )
                }
                model.documentName?.endsWith(".pptx") == true -> {
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_ppt,
                        0,
                        0,
                        0
                    )
                }
                model.documentName?.endsWith(".ppt") == true -> {
                    tvFileName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_ppt,
                        0,
                        0,
                        0
                    )
                }
            }
            tvFileName.text = model.documentName
            // Uses the same routing as a row tap; the dialog is dismissed before the viewer
            // starts.
            tvOpen.setOnClickListener {
                alertDialog!!.dismiss()
                when {
                    model.documentName?.endsWith(".txt") == true -> {
                        intentForDocFiles(position)
                    }
                    model.documentName?.endsWith(".pptx") == true -> {
                        intentForDocFiles(position)
                    }
                    model.documentName?.endsWith(".ppt") == true -> {
                        intentForDocFiles(position)
                    }
                    model.documentName?.endsWith(".xlsx") == true -> {
                        intentForDocFiles(position)
                    }
                    model.documentName?.endsWith(".xls") == true -> {
                        intentForDocFiles(position)
                    }
                    model.documentName?.endsWith(".doc") == true -> {
                        intentForDocFiles(position)
                    }
                    model.documentName?.endsWith(".docx") == true -> {
                        intentForDocFiles(position)
                    }
                    model.documentName?.endsWith(".pdf") == true -> {
                        intentForPDFFiles(position)
                    }
                    model.documentName?.endsWith(".zip") == true -> {
                        intentForRarAndZipFiles(
                            position,
                            model
                        )
                    }
                    model.documentName?.endsWith(".rar") == true -> {
                        intentForRarAndZipFiles(
                            position,
                            model
                        )
                    }
                }
            }
            // The "zip" and "rar" checks have no dot, so any name ending in those letters matches.
            // Every other name, including a null one, falls to pdfShortcut. The dialog closes
            // after the request, whatever the launcher then does.
            tvShortcut.setOnClickListener {
                when {
                    model.documentName?.endsWith(".doc") == true -> {
                        wordShortcut(position)

                    }
                    model.documentName?.endsWith(".docx") == true -> {
                        wordShortcut(position)

                    }
                    model.documentName?.endsWith(".pptx") == true -> {
                        powerpointShortcut(position)

                    }
                    model.documentName?.endsWith(".ppt") == true -> {
                        powerpointShortcut(position)

                    }
                    model.documentName?.endsWith(".xls") == true -> {
                        excelShortcut(position)

                    }
                    model.documentName?.endsWith(".xlsx") == true -> {
                        excelShortcut(position)

                    }
                    model.documentName?.endsWith(".txt") == true -> {
                        textShortcut(position)

                    }
                    model.documentName?.endsWith("zip") == true -> {
                        zipFileShortcut(position)

                    }
                    model.documentName?.endsWith("rar") == true -> {
                        rarFileShortcut(position)

                    }
                    else -> {
                        pdfShortcut(position)

                    }
                }
                alertDialog!!.dismiss()
            }
            tvDel.setOnClickListener {
                alertDialog!!.dismiss()
                delDialog(position)
            }
            tvRename.setOnClickListener {
                alertDialog!!.dismiss()
                renameDialog(position)
            }
            // Shares the raw file with a generic MIME type so any receiving app can be chosen.
            // FileProvider.getUriForFile needs the packageName + ".provider" authority declared in
            // the manifest, and it throws IllegalArgumentException for a path outside the
            // provider's configured roots; that and any other failure is only printed.
            tvShare.setOnClickListener {
                alertDialog!!.dismiss()
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    val uri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        File(model.documentPath)
                    )
                    intent.type = "application/octet-stream"
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
                    intent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
                    context.startActivity(Intent.createChooser(intent, "Share File"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            tvInfo.setOnClickListener {
                alertDialog!!.dismiss()
                infoDialog(position)
            }
            tvaddtofavourite.setOnClickListener {
                hFavouriteUnFavourite(model, position)

            }
            tvremoverecent.setOnClickListener {
                removeRecent(model)

            }
            // The handlers above read alertDialog only when clicked, which is after this
            // assignment, so their !! holds.
            alertDialog = dialogBuilder.create()
            alertDialog!!.setCanceledOnTouchOutside(true)
            alertDialog!!.show()
        }
    }

    /**
     * Runs clearRecentAndDismiss for this entity in a new main-thread coroutine scope.
     */
    private fun removeRecent(model: WordEntity) {
        CoroutineScope(Dispatchers.Main).launch {
            clearRecentAndDismiss(model)
        }

    }

    /**
     * Forwards both the entity and its list index to toggleFavourite; the call starts on the main
     * thread.
     */
    private fun hFavouriteUnFavourite(model: WordEntity, position: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            toggleFavourite(model, position)
        }
    }

    /**
     * Returns the directory part of location, so "/storage/emulated/0/Docs/a.pdf" gives
     * "/storage/emulated/0/Docs". A bare name like "a.pdf" has no parent, so the !! throws.
     */
    fun getPath(location: String): String {
        return File(location).parent!!
    }

    /**
     * Reads list[position]; a position past the end throws from get before the null check. The
     * dialog prefills the box with the name minus its extension and opens the keyboard. On Rename
     * it hands the new name, with and without the old extension, to renameDocument. Back and
     * outside taps can't cancel it, so only the two buttons close it.
     */
    internal fun renameDialog(position: Int) {
        if (list?.get(position) != null) {
            val model = list!![position]
            val dailogbuilder = AlertDialog.Builder(context)
            val layoutInflater = (context as AppCompatActivity).layoutInflater
            val v = layoutInflater.inflate(R.layout.alert_dialog_rename, null)
            dailogbuilder.setView(v)
            dailogbuilder.setCancelable(false)
            val newName = v.findViewById<EditText>(R.id.etFileNewName)
            newName.setText(
                stripExtension(model.documentName)
            )
            newName.requestFocus()
            val mgr =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Opens the soft keyboard for the prefilled field; each button path below asks to hide
            // it again.
            mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            dailogbuilder.setPositiveButton("Rename") { dialogInterface, i: Int ->
                try {
                    // trim { it <= ' ' } drops spaces and control characters at both ends, so a
                    // name made only of blanks counts as empty and shows a toast instead of
                    // renaming.
                    if (newName.text.toString().trim { it <= ' ' } == "") {
                        MyUtils.showToast(context, "Enter File Name")
                    } else {
                        // The old extension is re-added by suffix: renaming "Report.docx" to "Q3"
                        // gives newNameWithExtension "Q3.docx" and newNameWithoutExtension "Q3".
                        // Testing ".doc" before ".docx" is harmless, because "Report.docx" does
                        // not end with ".doc". A name with none of these suffixes gets nothing
                        // appended.
                        var newNameWithExtension: String = newName.text.toString()
                        val newNameWithoutExtension: String = newName.text.toString()
                        when {
                            model.documentName?.endsWith(".pdf") == true -> {
                                newNameWithExtension += ".pdf"
                            }
                            model.documentName?.endsWith(".doc") == true -> {
                                newNameWithExtension += ".doc"
                            }
                            model.documentName?.endsWith(".docx") == true -> {
                                newNameWithExtension += ".docx"
                            }
                            model.documentName?.endsWith(".ppt") == true -> {
                                newNameWithExtension += ".ppt"
                            }
                            model.documentName?.endsWith(".pptx") == true -> {
                                newNameWithExtension += ".pptx"
                            }
                            model.documentName?.endsWith(".txt") == true -> {
                                newNameWithExtension += ".txt"
                            }
                            model.documentName?.endsWith(".zip") == true -> {
                                newNameWithExtension += ".zip"
                            }
                            model.documentName?.endsWith(".rar") == true -> {
                                newNameWithExtension += ".rar"
                            }
                            model.documentName?.endsWith(".xls") == true -> {
                                newNameWithExtension += ".xls"
                            }
                            model.documentName?.endsWith(".xlsx") == true -> {
                                newNameWithExtension += ".xlsx"
                            }
                        }

                        // renameDocument also receives the EditText itself, and it runs in a new
                        // main-thread coroutine after this click handler returns.
                        CoroutineScope(Dispatchers.Main).launch {
                            renameDocument(newName, position, model, newNameWithExtension, newNameWithoutExtension)
                        }
                    }
                    mgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
                } catch (e: Exception) {
                    mgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
                }
            }
            // Cancel closes without renaming.
            dailogbuilder.setNegativeButton("Cancel") { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.cancel()
                mgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
            }
            val dialog = dailogbuilder.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * Implemented by whoever calls setCallback; onClick takes a WordEntity that may be null.
     */
    interface DocAdapterCallBack {
        fun onClick(model: WordEntity?)
    }

    /**
     * Shows name, path, modified date and size for list[position]. Any exception, such as one from
     * an out-of-range position or a context that isn't an AppCompatActivity, is swallowed and no
     * dialog appears.
     */
    private fun infoDialog(position: Int) {
        try {
            if (list?.get(position) != null) {
                val model = list!![position]
                val builder = AlertDialog.Builder(context)
                val inflater = (context as AppCompatActivity).layoutInflater
                val v = inflater.inflate(R.layout.dailogueinfo, null)
                builder.setView(v)
                val tvfilename = v.findViewById<TextView>(R.id.tvFileName)

                val tvFullName = v.findViewById<TextView>(R.id.tvFullName)

                val tvpath = v.findViewById<TextView>(R.id.tvPath)

                val tvModificationDate = v.findViewById<TextView>(R.id.tvModificationDate)

                val tvSize = v.findViewById<TextView>(R.id.tvSize)

                tvfilename.text = model.documentName
                tvFullName.text = model.documentName
                tvpath.text = model.documentPath
                tvModificationDate.text = model.modifiedDate
                // fileSize is joined as text, so "120" shows as "120Kb".
                tvSize.text = model.fileSize + "Kb"
                val dialog = builder.create()
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
            }
        } catch (e: Exception) {
        }
    }


    /**
     * position indexes filterList; an out-of-range index or a null entry starts nothing.
     */
    private fun intentForPDFFiles(position: Int) {
        if (filterList!!.size > position) {
            if (filterList?.get(position) != null) {
                val model = filterList!![position]
                // The viewer stores the entity, and with it this access time, which orders the recent list
                model.time = System.currentTimeMillis()
                val intent = Intent(context, Pdf::class.java)
                // WordEntity goes as a Parcelable. The receiving screen
                // reads the "modelclasses" and "type" extras.
                intent.putExtra("modelclasses", model)
                intent.putExtra("type", type)
                context.startActivity(intent)
            }
        }
    }


    /**
     * Holds the six views a row uses; both row layouts share these ids.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgDocType: ImageView = itemView.findViewById(R.id.ivDocumentType)
        var textDocName: TextView = itemView.findViewById(R.id.tvDocumentName)
        var textTimeAgo: TextView = itemView.findViewById(R.id.tvTimeAgo)
        var textSizeAndTime: TextView = itemView.findViewById(R.id.tvSizeTime)
        var imgMoreOption: ImageView = itemView.findViewById(R.id.ivMore)
        var iconFav: ImageView = itemView.findViewById(R.id.favitem)

    }

    /**
     * Besides the entity, this passes documentPath as "file", read from filterList[position],
     * while time is stamped on the model argument.
     */
    private fun intentForRarAndZipFiles(position: Int, model: WordEntity) {
        if (filterList!!.size > position) {
            val intent = Intent()
            model.time = System.currentTimeMillis()
            intent.setClass(context, ZipRar::class.java)
            intent.putExtra("file", filterList?.get(position)!!.documentPath)
            intent.putExtra("modelclasses", model)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * Selected rows by adapter position. Only true values are stored, because toggleSelection
     * deletes keys rather than writing false.
     */
    private val selected_items: SparseBooleanArray = SparseBooleanArray()

    /**
     * Acts as select-all or clear-all. If the number of stored keys equals the row count it
     * clears; otherwise it marks positions 0 through size-1. With 5 rows and 2 selected, the first
     * call selects all 5 and the next clears them.
     */
    fun selectAllFiles() {
        var pos = 0
        if (filterList?.size == selected_items.size()) {
            selected_items.clear()
        } else {
            filterList?.forEach { selected_items.put(pos, true)
                pos++}
        }
        notifyDataSetChanged()
    }

    companion object {
        @JvmField
        var isChecked = false
        /**
         * Cuts at the last dot only when that dot isn't the first character: "a.b.pdf" gives
         * "a.b", while ".env" and "README" come back whole.
         */
        fun stripExtension(fileName: String?): String {
            return if (fileName != null && fileName.lastIndexOf(".") > 0) fileName.substring(
                0,
                fileName.lastIndexOf(".")
            ) else fileName!!
        }

    }

    /**
     * Builds a confirm dialog from delete_dialog. Its positive button dismisses the dialog and
     * then runs deleteDocumentConfirmed(position) in a new main-thread coroutine; the negative
     * button only dismisses. Outside taps don't close it.
     */
    private fun delDialog(position: Int) {
        val inflater = (context as Activity).layoutInflater
        val v = inflater.inflate(R.layout.delete_dialog, null)
        val dialogBuilder = AlertDialog.Builder(
            context
        )
        if (v.parent != null) (v.parent as ViewGroup).removeView(v)
        dialogBuilder.setView(v)
        val alertDialog = dialogBuilder.create()
        if (alertDialog.window != null) {
            // A transparent window lets only the layout's own background show.
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val btn_positive = v.findViewById<View>(R.id.btn_positive) as Button
        btn_positive.setOnClickListener {
            try {
                alertDialog.dismiss()
                CoroutineScope(Dispatchers.Main).launch {
                    deleteDocumentConfirmed(position)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val btn_negative = v.findViewById<View>(R.id.btn_negative) as Button
        btn_negative.setOnClickListener { alertDialog.dismiss() }
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * Serves text and office files alike; the filterList entry gets the current time before it
     * goes into the intent.
     */
    private fun intentForDocFiles(position: Int) {
        if (filterList!!.size > position) {
            if (filterList?.get(position) != null) {
                val intent = Intent(context, ActivityDocumentViewer::class.java)
                filterList!![position].time = System.currentTimeMillis()
                intent.putExtra("modelclasses", filterList!![position])
                intent.putExtra("type", type)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Asks the media scanner to rescan filePath, then deletes the MediaStore Files row whose _ID
     * equals fileId on the external volume. The scan request is asynchronous and not waited on.
     * The method returns true when at least one row was deleted. A null fileId builds the clause
     * "_id=null", which matches no row.
     */
    private fun deleteCREntryForFilePath(
        context: Context,
        filePath: String?,
        fileId: Long?
    ): Boolean {
        val where: String
        val queryUri = MediaStore.Files.getContentUri("external")

        where = MediaStore.Files.FileColumns._ID + "=" + fileId
        // here you can use anything related to file like name, path etc

        MediaScannerConnection.scanFile(context, arrayOf(filePath), null, null)

        return context.contentResolver.delete(queryUri, where, null) > 0

    }

    /**
     * Works on list[position]. If the file exists but File.delete fails, only a toast is shown and
     * nothing else changes. If the file was deleted, or was already missing from disk, the
     * MediaStore row, the database row and the list entry are all removed and the rows redrawn.
     */
    internal fun deleteDocument(position: Int) {
        val model = list?.get(position)
        val fileToDelete = File(model?.documentPath!!)
        if (fileToDelete.exists()) {
            val deleted = fileToDelete.delete()
            if (deleted) {
                deleteCREntryForFilePath(context, model.documentPath, model.fileId)
                DbHelper.deleteFromDB(model)
                // While no filter is active, filterList is this same object, so the shown rows
                // lose the entry too.
                list?.removeAt(position)
                notifyDataSetChanged()
                MyUtils.showToast(context, "File deleted successfully")
            } else {
                MyUtils.showToast(context, "unable to delete file")

            }
        } else {
            deleteCREntryForFilePath(context, model?.documentPath, model?.fileId)
            DbHelper.deleteFromDB(model)
            list?.removeAt(position)
            notifyDataSetChanged()
            MyUtils.showToast(context, "File deleted successfully")
        }
    }

    /**
     * Pins a home-screen shortcut that starts MainActivity with ACTION_MAIN, the document path as
     * data and a Word MIME type. The other shortcut helpers below follow the same steps and differ
     * only in MIME type and icon. If the launcher can't pin shortcuts, a long toast says so.
     */
    private fun wordShortcut(position: Int) {
        val model = filterList!![position]
        // Uri.parse on a plain file path gives a Uri with no scheme whose path is the file path.
        val uri = Uri.parse(model.documentPath)
        val message = model.documentName
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.setDataAndTypeAndNormalize(uri, "application/msword")
            // The id is based on milliseconds, so each request is a new shortcut, and pinning the
            // same file twice gives two shortcuts.
            val id = "Id" + System.currentTimeMillis()
            val shortcutInfo =
                message?.let {
                    ShortcutInfoCompat.Builder(context, id)
                        .setIntent(intent)
                        .setShortLabel(it)
                        .setIcon(
                            IconCompat.createWithResource(
                                context,
                                R.drawable.ic_doc
                            )
                        )
                        .build()
                }
            // A null documentName builds no ShortcutInfo, and then no pin request is sent.
            if (shortcutInfo != null) {
                ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null)
            }
            // The launcher still shows its own prompt, so the user may decline the pin after this
            // toast.
            MyUtils.showToast(context, "shortcut added to home screen")
        } else {
            Toast.makeText(
                context,
                "launcher does not support short cut icon",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Also handles every name the shortcut switch doesn't match.
     */
    private fun pdfShortcut(position: Int) {
        val model = filterList!![position]
        val uri = Uri.parse(model.documentPath)
        val message = model.documentName
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.setDataAndTypeAndNormalize(uri, "application/pdf")
            val id = "Id" + System.currentTimeMillis()
            val shortcutInfo =
                message?.let {
                    ShortcutInfoCompat.Builder(context, id)
                        .setIntent(intent)
                        .setShortLabel(it)
                        .setIcon(
                            IconCompat.createWithResource(
                                context,
                                R.drawable.ic_pdf
                            )
                        )
                        .build()
                }
            if (shortcutInfo != null) {
                ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null)
            }
            MyUtils.showToast(context, "shortcut added to home screen")
        } else {
            Toast.makeText(
                context,
                "launcher does not support short cut icon",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The text/plain variant of the same shortcut steps.
     */
    private fun textShortcut(position: Int) {
        val model = filterList!![position]
        val uri = Uri.parse(model.documentPath)
        val message = model.documentName
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.setDataAndTypeAndNormalize(uri, "text/plain")
            val id = "Id" + System.currentTimeMillis()
            val shortcutInfo =
                message?.let {
                    ShortcutInfoCompat.Builder(context, id)
                        .setIntent(intent)
                        .setShortLabel(it)
                        .setIcon(
                            IconCompat.createWithResource(
                                context,
                                R.drawable.ic_txt
                            )
                        )
                        .build()
                }
            if (shortcutInfo != null) {
                ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null)
            }
            MyUtils.showToast(context, "shortcut added to home screen")
        } else {
            Toast.makeText(
                context,
                "launcher does not support short cut icon",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The zip variant, with the application/zip type and zip icon.
     */
    private fun zipFileShortcut(position: Int) {
        val model = filterList!![position]
        val uri = Uri.parse(model.documentPath)
        val message = model.documentName
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.setDataAndTypeAndNormalize(uri, "application/zip")
            val id = "Id" + System.currentTimeMillis()
            val shortcutInfo =
                message?.let {
                    ShortcutInfoCompat.Builder(context, id)
                        .setIntent(intent)
                        .setShortLabel(it)
                        .setIcon(
                            IconCompat.createWithResource(
                                context,
                                R.drawable.ic_zip
                            )
                        )
                        .build()
                }
            if (shortcutInfo != null) {
                ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null)
            }
            MyUtils.showToast(context, "shortcut added to home screen")
        } else {
            Toast.makeText(
                context,
                "launcher does not support short cut icon",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The rar variant, with the application/rar type and rar icon.
     */
    private fun rarFileShortcut(position: Int) {
        val model = filterList!![position]
        val uri = Uri.parse(model.documentPath)
        val message = model.documentName
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.setDataAndTypeAndNormalize(uri, "application/rar")
            val id = "Id" + System.currentTimeMillis()
            val shortcutInfo =
                message?.let {
                    ShortcutInfoCompat.Builder(context, id)
                        .setIntent(intent)
                        .setShortLabel(it)
                        .setIcon(
                            IconCompat.createWithResource(
                                context,
                                R.drawable.ic_rar
                            )
                        )
                        .build()
                }
            if (shortcutInfo != null) {
                ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null)
            }
            MyUtils.showToast(context, "shortcut added to home screen")
        } else {
            Toast.makeText(
                context,
                "launcher does not support short cut icon",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Serves both ".ppt" and ".pptx" with the one PowerPoint MIME type.
     */
    private fun powerpointShortcut(position: Int) {
        val model = filterList!![position]
        val uri = Uri.parse(model.documentPath)
        val message = model.documentName
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.setDataAndTypeAndNormalize(uri, "application/vnd.ms-powerpoint")
            val id = "Id" + System.currentTimeMillis()
            val shortcutInfo =
                message?.let {
                    ShortcutInfoCompat.Builder(context, id)
                        .setIntent(intent)
                        .setShortLabel(it)
                        .setIcon(
                            IconCompat.createWithResource(
                                context,
                                R.drawable.ic_ppt
                            )
                        )
                        .build()
                }
            if (shortcutInfo != null) {
                ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null)
            }
            MyUtils.showToast(context, "shortcut added to home screen")
        } else {
            Toast.makeText(
                context,
                "launcher does not support short cut icon",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Serves both ".xls" and ".xlsx" with the one Excel MIME type.
     */
    private fun excelShortcut(position: Int) {
        val model = filterList!![position]
        val uri = Uri.parse(model.documentPath)
        val message = model.documentName
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.setDataAndTypeAndNormalize(uri, "application/vnd.ms-excel")
            val id = "Id" + System.currentTimeMillis()
            val shortcutInfo =
                message?.let {
                    ShortcutInfoCompat.Builder(context, id)
                        .setIntent(intent)
                        .setShortLabel(it)
                        .setIcon(
                            IconCompat.createWithResource(
                                context,
                                R.drawable.ic_excel
                            )
                        )
                        .build()
                }
            if (shortcutInfo != null) {
                ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null)
            }
            MyUtils.showToast(context, "shortcut added to home screen")
        } else {
            Toast.makeText(
                context,
                "launcher does not support short cut icon",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Flips one position and redraws just that row. Positions are stored as-is, so they refer to
     * filterList as it is at the time of the call.
     */
    fun toggleSelection(pos: Int) {
        if (selected_items[pos, false]) {
            selected_items.delete(pos)
        } else {
            selected_items.put(pos, true)
        }
        notifyItemChanged(pos)
    }

    /**
     * Drops every selection and redraws all rows to clear their highlights.
     */
    fun clearSelections() {
        selected_items.clear()
        notifyDataSetChanged()
    }

    /**
     * Number of stored keys, which equals the number of selected rows because only true values are
     * kept.
     */
    val selectedItemCount: Int
        get() = selected_items.size()


    /**
     * This method does below work
     * - returns selected items path in form of array list
     */
    fun hGetSelectedItemsUri(): List<String> {
        // Keys come out in ascending order, so the paths follow row order. Entries whose
        // documentPath is null are skipped, so the result can be shorter than selectedItemCount.
        val items: MutableList<String> = ArrayList()
        val selectedItemCount = selected_items.size()
        if (selectedItemCount > 0) {
            for (i in 0 until selectedItemCount) {
                val itemPosition = selected_items.keyAt(i)
                if (selected_items.valueAt(i)) {
                    val path = filterList?.get(itemPosition)?.documentPath
                    path?.let { items.add(it) }
                }
            }
        }

        return items
    }

    /**
     * Selected positions in ascending order, as indices into filterList.
     */
    fun hGetSelectedItems(): List<Int> {
        val items: MutableList<Int> = ArrayList()
        val selectedItemCount = selected_items.size()
        if (selectedItemCount > 0) {
            for (i in 0 until selectedItemCount) {
                val itemPosition = selected_items.keyAt(i)
                if (selected_items.valueAt(i)) items.add(itemPosition)
            }
        }
        return items
    }


    /**
     * Stores the listener in docAdapterCallBack; a later call replaces an earlier one.
     */
    fun setCallback(documentFrag: DocAdapterCallBack) {
        docAdapterCallBack = documentFrag
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position and otherwise creates a new one per row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }



}

/*
 * A RecyclerView adapter that shows saved folders, each with its name and a file count, and keeps
 * a set of selected rows highlighted. Each row has a popup menu for renaming or deleting its
 * folder. Both actions write to DbHelper first, then change directList and redraw the list.
 * Selection lives in mSelectedIds, keyed by adapter position, so deleting a row must also shift
 * those keys or the highlights would land on the wrong rows.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.FolderEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.MyUtils
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.removeRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdapterSaved(
    val directList: MutableList<FolderEntity>,
    private val context: Context
) : RecyclerView.Adapter<AdapterSaved.MyViewHolder>() {

    /**
     * Keys are row positions. Only true values are ever put, and toggling off deletes the key, so
     * the array's size equals the number of selected rows.
     */
    private val mSelectedIds = SparseBooleanArray()

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textNoCount: TextView = view.findViewById(R.id.tv_videos_count)
        var textPlayList: TextView = view.findViewById(R.id.tv_playlist_name)
        var moreOptions: ImageView = view.findViewById(R.id.ivOption)
        var mainItem: View = view.findViewById(R.id.lyt_parent)
        var thumbnail: ImageView = view.findViewById(R.id.video_thumb)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_playlist_vids, parent, false)
        )

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.textPlayList.text = directList[position].playlistName
        // For example, a noOfItems of 3 gives "3 files".
        holder.textNoCount.text = directList[position].noOfItems.toString() + " files";

        // The listener captures the position from this bind. Every change after a rename or delete
        // calls notifyDataSetChanged, which rebinds the rows and replaces this listener with one
        // holding the current position.
        holder.moreOptions.setOnClickListener {

            val contextThemeWrapper = ContextThemeWrapper(context, R.style.PopupMenu)
            val popup = PopupMenu(contextThemeWrapper, it)
            // The ids 1 and 2 are the values the click listener below checks to pick rename or
            // delete.
            popup.menu.add(Menu.NONE, 1, 1, "Update")
            popup.menu.add(Menu.NONE, 2, 1, "Delete")
            popup.show()
            popup.setOnMenuItemClickListener{ item ->
                if (item.itemId == 1) {

                    updateSavedCollections(position)

                } else if (item.itemId == 2) {

                    deleteSavedCollections(position)
                }
                // Returning true marks the menu click as handled.
                true
            }

        }


        // On Android M and above the tint goes on the foreground, drawn over the row's content.
        // Below M it replaces the row's background.
        if (mSelectedIds.get(position, false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.mainItem.foreground =
                    ColorDrawable(ContextCompat.getColor(context, R.color.colorControlActivated))
            } else {
                holder.mainItem.background =
                    ColorDrawable(ContextCompat.getColor(context, R.color.colorControlActivated))
            }
        } else {
            // Both branches set a drawable because holders are recycled. Without the transparent
            // reset, a reused holder would keep an earlier row's highlight.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.mainItem.foreground = ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        android.R.color.transparent
                    )
                )
            } else {
                holder.mainItem.background =
                    ColorDrawable(
                        ContextCompat
                            .getColor(context, android.R.color.transparent)
                    )
            }
        }
    }


    override fun getItemCount(): Int {
        return directList.size
    }

    private fun updateSavedCollections(index: Int) {

        val folder = directList[index]

        val mBuilder = AlertDialog.Builder(context)
        // This cast requires the adapter's context to be an AppCompatActivity. Any other context
        // throws ClassCastException when Update is chosen.
        val inflater = (context as AppCompatActivity).layoutInflater
        val dialogLayout = inflater.inflate(R.layout.edit_layout_alert_dialog, null)

        val editText = dialogLayout.findViewById<TextInputEditText>(R.id.etCollectionUpdate)
        editText.setText(folder.playlistName)
        // Puts the cursor after the current name so the user can keep typing.
        editText.setSelection(folder.playlistName.length)

        mBuilder.setView(dialogLayout)
        // A blank name, including one of only spaces or control characters, which trim removes,
        // shows a toast and changes nothing. Otherwise the trimmed name is set on the entity,
        // saved to the row with that id, and then shown.
        mBuilder.setPositiveButton("Update") { dialog, which ->

            if (editText.text!!.toString().trim { it <= ' ' } == "") {

                MyUtils.showToast(context, "Enter Collection Name")

            } else {

                CoroutineScope(Dispatchers.Main).launch {

                    folder.playlistName = editText.text.toString().trim { it <= ' ' }
                    DbHelper.upDateDirectoryName(folder.playlistName, folder.id)
                    directList[index].playlistName = folder.playlistName
                    notifyDataSetChanged()

                }

            }

        }

        // Cancel needs no action, since the dialog closes on any button.
        mBuilder.setNegativeButton("Cancel") { dialog, which -> }
            .show()


    }

    private fun deleteSavedCollections(index: Int) {

        val folder = directList[index]

        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.setCancelable(true)
        builder.setTitle("Delete folder")
        builder.setMessage("Are you sure?")
        // The delete runs only after the user confirms. Dismissing the dialog or pressing No
        // leaves the database and list unchanged.
        builder.setPositiveButton(android.R.string.yes) { _, _ ->

            CoroutineScope(Dispatchers.Main).launch {
                // The row is removed from the database first, then from the list, and the selected
                // keys past it shift with the rows, before the view refreshes.
                DbHelper.removeDirectory(folder.id)
                directList.removeAt(index)
                mSelectedIds.removeRow(index)
                notifyDataSetChanged()
            }
        }

        builder.setNegativeButton(android.R.string.no) { dialog, _ ->
            dialog.dismiss()
        }


        builder.create().show()

    }

    /**
     * Toggling a selected position deletes its key instead of storing false. For example, toggling
     * 4 twice leaves the array empty. Only that one row is redrawn.
     */
    fun toggleSelection(pos: Int) {
        if (mSelectedIds.get(pos, false)) {
            mSelectedIds.delete(pos)
        } else {
            mSelectedIds.put(pos, true)
        }
        notifyItemChanged(pos)
    }

    /**
     * Any row may be highlighted, so the whole list is redrawn after clearing.
     */
    fun clearSelections() {
        mSelectedIds.clear()
        notifyDataSetChanged()
    }

    val selectedItemCount: Int
        get() = mSelectedIds.size()

    /**
     * SparseBooleanArray keeps its keys sorted, so positions come back in ascending order. For
     * example, toggling 5 and then 2 yields [2, 5].
     */
    val selectedItems: List<Int>
        get() {
            val items: MutableList<Int> = ArrayList(mSelectedIds.size())
            for (i in 0 until mSelectedIds.size()) {
                items.add(mSelectedIds.keyAt(i))
            }
            return items
        }
}

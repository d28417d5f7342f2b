/*
 * Shows a list of cropped-image entries, each as a title and a rounded thumbnail, with a per-row
 * popup menu to rename, share or delete the entry. Selection is kept apart from the data, in a
 * SparseBooleanArray keyed by adapter position, so any change to the list must keep those keys in
 * step. Rename and delete make their database calls in Main-dispatcher coroutines, then change the
 * list and rebind every row. The data comes in through setData. The shared companion flag
 * isChecked stops thumbnail taps from opening the preview.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.collection.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.geniusforapp.fancydialog.FancyAlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.skydoves.powermenu.CustomPowerMenu
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdailogue.DailogueAdapter
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdailogue.DailogueModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.CropEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.viewer.ImagePreview
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.MyUtils
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.UtilityImage
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.removeRow

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * mContext is used for inflating views, loading images, starting activities and showing dialogs,
 * and it is cast to AppCompatActivity in more than one place, so it must be such an activity.
 */
class MyCollectionAdapter(private val mContext: Context, var activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the popup built by the latest tap on any row's option icon; the item listener
     * dismisses through this field, so it always closes the most recently shown menu.
     */
    private var customPowerMenu: CustomPowerMenu<*, *>? = null

    private val layoutInflater: LayoutInflater = LayoutInflater.from(mContext)


    /**
     * Keys are list positions and values are only ever stored as true; toggleSelection deletes a
     * key rather than storing false, so size() equals the number of selected rows, which
     * selectAllFiles depends on.
     */
    private val hSelectedItems: SparseBooleanArray
    /**
     * setData assigns the caller's list itself, so the removeAt in deletePhoto and the title
     * change in renamePhoto alter that same list object.
     */
    internal var dataListCropped: MutableList<CropEntity> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.layout_videos, parent, false)
        return ViewHolder(view)
    }


    /**
     * The click listeners capture position when the row is bound, so they stay correct only if the
     * row is rebound after the list changes; this is why rename and delete finish with
     * notifyDataSetChanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val cropEntity = dataListCropped[position]
        viewHolder.tvPlayList.text = cropEntity.title

        Glide.with(mContext).asBitmap().load(cropEntity.imagePath)
            .into(UtilityImage.getRoundedImageTarget(mContext, viewHolder.ivThumb, 10f))

        // While the companion flag isChecked is true, a tap on the thumbnail does nothing here.
        viewHolder.ivThumb.setOnClickListener { if (!isChecked) PhotoViewIntent(position) }

        // A new menu is built on each tap, and its item indices 0, 1 and 2 follow the order of the
        // addItem calls, so reordering those calls means reordering the when branches too.
        viewHolder.ivOption.setOnClickListener { view ->
            customPowerMenu = CustomPowerMenu.Builder<DailogueModel, DailogueAdapter>(mContext, DailogueAdapter())
                .addItem(DailogueModel("Rename", ContextCompat.getDrawable(mContext, R.drawable.icon_popup_edit)))
                .addItem(DailogueModel("Share", ContextCompat.getDrawable(mContext, R.drawable.ic_share_black_24dp_24dp)))
                .addItem(DailogueModel("Delete", ContextCompat.getDrawable(mContext, R.drawable.icon_popup_delete)))
                .setAnimation(MenuAnimation.SHOW_UP_CENTER).setWidth(500)
                .setOnMenuItemClickListener(OnMenuItemClickListener<DailogueModel> { menuPosition, _ ->
                    when (menuPosition) {
                        0 -> {
                            customPowerMenu!!.dismiss()
                            renamePhoto(position)
                        }
                        1 -> {
                            customPowerMenu!!.dismiss()
                            sharePhoto(position)
                        }
                        2 -> {
                            customPowerMenu!!.dismiss()
                            deletePhoto(position)
                        }
                    }
                }).setMenuRadius(10f)
                .setMenuShadow(10f).build()
            customPowerMenu?.showAsDropDown(view)
        }

        // Selected items get a highlight overlay, others a transparent one
        if (hSelectedItems.get(position, false)) {
            // View.setForeground exists only from API 23; on older devices the overlay replaces
            // the row's background drawable instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.itemView.foreground = ColorDrawable(ContextCompat.getColor(mContext, R.color.colorControlActivated))

            } else {
                holder.itemView.background = ColorDrawable(ContextCompat.getColor(mContext, R.color.colorControlActivated))
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.itemView.foreground =
                    ColorDrawable(ContextCompat.getColor(mContext, android.R.color.transparent))
            } else {
                holder.itemView.background =
                    ColorDrawable(ContextCompat.getColor(mContext, android.R.color.transparent))
            }
        }
    }

    override fun getItemCount(): Int {
        return dataListCropped.size

    }

    /**
     * notifyItemChanged rebinds only this row, which is enough to redraw its overlay.
     */
    fun toggleSelection(pos: Int) {
        if (hSelectedItems.get(pos, false)) {
            hSelectedItems.delete(pos)
        } else {
            hSelectedItems.put(pos, true)
        }
        notifyItemChanged(pos)
    }

    /**
     * Any row may have been highlighted, so all rows are rebound.
     */
    fun clearSelections() {
        hSelectedItems.clear()
        notifyDataSetChanged()
    }

    /**
     * onCreateViewHolder ignores viewType and inflates the same layout whichever value is returned
     * here.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataListCropped[position] != null) {
            MENU_ITEM_VIEW_TYPE
        } else {
            NATIVE_EXPRESS_AD_VIEW_TYPE
        }
    }


    /**
     * Looks up the row's views once per holder, so binding does not search the view tree again.
     */
    class ViewHolder( itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var tvPlayList: TextView = itemView.findViewById(R.id.tv_playlist_name)
        var ivThumb: ImageView = itemView.findViewById(R.id.video_thumb)
        var layoutParent: View = itemView.findViewById(R.id.lyt_parent)
        var ivOption: ImageView = itemView.findViewById(R.id.ivOption)
    }

    //intent for photo view..
    private fun PhotoViewIntent(position: Int) {
        // The entry's path and title are passed under the extra keys "imagePath" and "imgname";
        // the result comes back to the host activity under request code 1122.
        val intent = Intent(mContext, ImagePreview::class.java)

        intent.putExtra("imagePath", dataListCropped[position].imagePath)
        intent.putExtra("imgname", dataListCropped[position].title)

        (mContext as AppCompatActivity).startActivityForResult(
            intent,
            1122
        )
    }

    /**
     * Any exception, for example when the file is not under a path the FileProvider allows, is
     * only printed, so the share quietly does nothing.
     */
    private fun sharePhoto(position: Int) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            // The authority must match a FileProvider declared for this package with this exact
            // name.
            val auth = mContext.packageName + ".provider"
            val path = dataListCropped[position].imagePath
            val uri = FileProvider.getUriForFile(mContext, auth, File(path))
            shareIntent.type = "application/octet-stream"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + mContext.getPackageName()
            )
            mContext.startActivity(Intent.createChooser(shareIntent, "Share File"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The dialog is not cancelable, so only Cancel, or a save that passes the checks, closes it.
     */
    internal fun renamePhoto( position: Int) {
        val entity = dataListCropped[position]
        val alertDialog = AlertDialog.Builder(mContext, R.style.CustomAlertDialog)
            .create()
        val layoutInflater = (mContext as AppCompatActivity).layoutInflater
        val view = layoutInflater.inflate(R.layout.edit_layout_alert_dialog, null)

        val editText = view.findViewById<TextInputEditText>(R.id.etCollectionUpdate)
        editText.setText(entity.title)
        // Puts the cursor after the current title so the user can edit from the end.
        editText.setSelection(entity.title.length)
        val cancel = view.findViewById<TextView>(R.id.tvCancel)
        val create = view.findViewById<TextView>(R.id.tvRename)

        editText.requestFocus()

        val manager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        alertDialog.setView(view)
        alertDialog.setCancelable(false)

        cancel.setOnClickListener { alertDialog.dismiss() }

        create.setOnClickListener {
            // Trimming removes every character up to the space, control characters included, so a
            // name made only of spaces counts as empty and the dialog stays open.
            if (editText.text!!.toString().trim { it <= ' ' } == "") {
                MyUtils.showToast(mContext, "Enter Collection Name")
            } else {
                CoroutineScope(Dispatchers.Main).launch {

                    val name = editText.text.toString().trim { it <= ' ' }
                    // The trimmed name, the one saved, is looked up. If the lookup returns any
                    // match, a toast is shown and this dialog gives way to a new one for the
                    // same row.
                    val exist = DbHelper.getFoldersByName(name)
                    if (exist == null || exist.isEmpty()) {
                        alertDialog.dismiss()
                        entity.title = editText.text.toString().trim { it <= ' ' }
                        // The row is updated by id, and the in-memory title is also changed so the
                        // list shows the new name without a reload.
                        DbHelper.updateName(entity.title, entity.id)
                        dataListCropped[position].title = entity.title
                        notifyDataSetChanged()
                    } else {
                        Toast.makeText(
                            mContext,
                            "File already exist with the same name",
                            Toast.LENGTH_SHORT
                        ).show()
                        alertDialog.dismiss()
                        // The new dialog is filled from entity.title, which is still the old name,
                        // so the user's rejected text is not kept.
                        renamePhoto(position)
                    }
                }
            }
        }
        alertDialog.show()
    }

    /**
     * Nothing is deleted unless the user confirms with the positive button; Cancel only closes the
     * dialog.
     */
    private fun deletePhoto( position: Int) {
        FancyAlertDialog.Builder(mContext).setTextTitle("DELETE FILE?")
            .setBody("ARE YOU SURE YOU WANT TO DELETE THE SELECTED FILE?")
            .setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_all_files))
            .setNegativeColor(R.color.colorPrimary).setNegativeButtonText("Cancel")
            .setOnNegativeClicked { view, dialog -> dialog.dismiss() }.setPositiveButtonText("Delete")
            .setPositiveColor(R.color.red_color_picker)
            .setOnPositiveClicked { view, dialog ->
                try {
                    dialog.dismiss()
                    if (dataListCropped[position] != null) {
                        // The database row is deleted before the list entry. notifyDataSetChanged
                        // rebinds every row, so the click listeners pick up the positions shifted
                        // by removeAt, and the selected keys past the row shift with them. The
                        // entry leaves the list it was in: Room's new list may have replaced it
                        // while the row was deleted.
                        CoroutineScope(Dispatchers.Main).launch {

                            val shown = dataListCropped
                            val id = shown[position].id
                            DbHelper.deleteSingleCroppedDoc(id)
                            shown.removeAt(position)
                            hSelectedItems.removeRow(position)
                            notifyDataSetChanged()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.build().show()
    }

    /**
     * SparseBooleanArray keeps its keys in ascending order, so the result follows list order: with
     * positions 4 and 1 selected, keyAt(0) is 1 and keyAt(1) is 4, giving [list[1], list[4]].
     * Every key must be a valid index into the current list. An empty selection returns an empty
     * list.
     */
    fun hGetSelectedItems(): List<CropEntity> {
        val items: MutableList<CropEntity> = ArrayList()
        val len = hSelectedItems.size()
        if (len > 0) {
            var i = 0
            while (true) {
                val next = i + 1
                val key = hSelectedItems.keyAt(i)
                if (hSelectedItems.valueAt(i)) {
                    items.add(dataListCropped[key])
                }
                if (next >= len)
                    break
                i = next
            }
        }
        return items
    }

    /**
     * Works as a toggle: with 5 rows and 2 selected, the sizes differ, so keys 0 to 4 are set and
     * size() becomes 5; a second call finds 5 equal to 5 and clears them all.
     */
    fun selectAllFiles() {
        if (dataListCropped.size == hSelectedItems.size()) {
            hSelectedItems.clear()
        } else {
            for (i in dataListCropped.indices) {
                hSelectedItems.put(i, true)
            }
        }
        notifyDataSetChanged()
    }



    /**
     * The selection is not cleared here, so any selected keys now point to the same positions in
     * the new list.
     */
    fun setData(dbList: MutableList<CropEntity>) {
        this.dataListCropped=dbList
        notifyDataSetChanged()
    }

    init {
        hSelectedItems = SparseBooleanArray()
    }


    /**
     * Companion members are shared by every instance of this adapter, so isChecked applies to all
     * of them at once.
     */
    companion object {
        private val MENU_ITEM_VIEW_TYPE = 0
        private val NATIVE_EXPRESS_AD_VIEW_TYPE = 1
        var isChecked: Boolean = false
    }
}

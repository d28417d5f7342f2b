/*
 * Shows a list of file and folder entries in a RecyclerView and turns a tap on a row into the
 * matching action. setDataList hands in the ZipRarModel entries. onBindViewHolder picks each row's
 * icon and subtitle from the entry's folder flag and name suffix, and sets a click listener that
 * routes on the same suffix tests. Folder taps go back to the hosting activity; documents, PDFs,
 * images, .mp4 videos and archives start in-app viewer activities with a WordEntity or path
 * extras; audio and the other video types go to another app through a FileProvider uri. The
 * document and PDF handlers rebuild the shared documentModelsList from the whole entry list before
 * each launch, and the type field keeps the last document type between taps.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.docviewer.ActivityDocumentViewer
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.pdf.Pdf
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.storage.PhoneInternalStoragePpt
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.viewer.ImagePreview
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.viewer.PlayerView
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.ZipRar
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.model.TypesModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.model.ZipRarModel

import java.io.File

import timber.log.Timber

/**
 * The Activity is used for inflating, Glide requests, string lookups, toasts and every
 * startActivity call the handlers make.
 */
class SimpleAdapter(private val activity: Activity) : RecyclerView.Adapter<SimpleAdapter.ViewHolder>() {
    /**
     * Set only by intentForDocs from the tapped file's suffix and sent as the "type" extra. It is
     * never reset, but every suffix that leads to intentForDocs matches one of its branches.
     */
    private var type: String? = null
    /**
     * Scratch list shared by intentForDocs and intentForPDF. Each clears and refills it in the
     * order of fileInfoZipRarModelList, so the tapped entry can be found by its adapter position.
     */
    private val documentModelsList: MutableList<WordEntity> = ArrayList()
    /**
     * Entries the adapter shows, replaced as a whole by setDataList. Every handler looks entries
     * up here by the position captured at bind time.
     */
    private var fileInfoZipRarModelList: List<ZipRarModel> = ArrayList()

    /**
     * attachToRoot is false because RecyclerView adds the row itself; passing parent still gives
     * the inflated root its layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.item_files, parent, false)
        return ViewHolder(view)
    }

    /**
     * Suffix tests use String.endsWith, which is case-sensitive. "a.JPG" has its own branch, but
     * "a.PNG" or "a.PDF" gets the unknown icon and, on tap, the toast. Folders skip the suffix
     * tests for the icon and take it from fileTypes instead.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val fileInfoZipRarModel = fileInfoZipRarModelList[position]
        // Used only for folders. A folder whose fileTypes is neither folderFull nor folderEmpty
        // gets the unknown-file icon.
        val icon: Int = when (fileInfoZipRarModel.fileTypes) {
            TypesModel.folderFull, TypesModel.folderEmpty -> R.drawable.ic_baseline_folder_24dp
            else -> R.drawable.icon_unknown_files
        }
        // A thumbnail still loading for this row's last item must not land on the new one.
        Glide.with(activity).clear(holder.fileIcon)
        if (!fileInfoZipRarModel.isFolder) {
            when {
                fileInfoZipRarModel.fileName.endsWith(".txt") -> {
                    holder.fileIcon.setImageResource(R.drawable.ic_txt)
                }
                fileInfoZipRarModel.fileName.endsWith(".pptx") -> {
                    holder.fileIcon.setImageResource(R.drawable.ic_ppt)
                }
                fileInfoZipRarModel.fileName.endsWith(".ppt") -> {
                    holder.fileIcon.setImageResource(R.drawable.ic_ppt)
                }
                fileInfoZipRarModel.fileName.endsWith(".xlsx") -> {
                    holder.fileIcon.setImageResource(R.drawable.ic_excel)
                }
                fileInfoZipRarModel.fileName.endsWith(".xls") -> {
                    holder.fileIcon.setImageResource(R.drawable.ic_excel)
                }
                fileInfoZipRarModel.fileName.endsWith(".doc") -> {
                    holder.fileIcon.setImageResource(R.drawable.ic_doc)
                }
                fileInfoZipRarModel.fileName.endsWith(".docx") -> {
                    holder.fileIcon.setImageResource(R.drawable.ic_doc)
                }
                fileInfoZipRarModel.fileName.endsWith(".pdf") -> {
                    holder.fileIcon.setImageResource(R.drawable.ic_pdf)
                }
                fileInfoZipRarModel.fileName.endsWith(".zip") -> {
                    holder.fileIcon.setImageResource(R.drawable.ic_zip)
                }
                fileInfoZipRarModel.fileName.endsWith(".rar") -> {
                    holder.fileIcon.setImageResource(R.drawable.ic_rar)
                }
                // For the image suffixes and the video suffixes below, the path goes to Glide,
                // which loads it asynchronously into the icon instead of setting a fixed drawable.
                // .flv has no branch here, so it shows the unknown icon even though a tap opens it
                // as video.
                fileInfoZipRarModel.fileName.endsWith(".jpg") -> {
                    Glide.with(activity).load(fileInfoZipRarModel.filePath).into(holder.fileIcon)
                }
                fileInfoZipRarModel.fileName.endsWith(".jpeg") -> {
                    Glide.with(activity).load(fileInfoZipRarModel.filePath).into(holder.fileIcon)
                }
                fileInfoZipRarModel.fileName.endsWith(".png") -> {
                    Glide.with(activity).load(fileInfoZipRarModel.filePath).into(holder.fileIcon)
                }
                fileInfoZipRarModel.fileName.endsWith(".JPG") -> {
                    Glide.with(activity).load(fileInfoZipRarModel.filePath).into(holder.fileIcon)
                }
                fileInfoZipRarModel.fileName.endsWith(".mkv") -> {
                    Glide.with(activity).load(fileInfoZipRarModel.filePath).into(holder.fileIcon)
                }
                fileInfoZipRarModel.fileName.endsWith(".mp4") -> {
                    Glide.with(activity).load(fileInfoZipRarModel.filePath).into(holder.fileIcon)
                }
                fileInfoZipRarModel.fileName.endsWith(".3gp") -> {
                    Glide.with(activity).load(fileInfoZipRarModel.filePath).into(holder.fileIcon)
                }
                fileInfoZipRarModel.fileName.endsWith(".mov") -> {
                    Glide.with(activity).load(fileInfoZipRarModel.filePath).into(holder.fileIcon)
                }
                fileInfoZipRarModel.fileName.endsWith(".mp3") -> {
                    holder.fileIcon.setImageResource(R.drawable.iconmp3)
                }
                fileInfoZipRarModel.fileName.endsWith(".wav") -> {
                    holder.fileIcon.setImageResource(R.drawable.iconmp3)
                }
                fileInfoZipRarModel.fileName.endsWith(".aac") -> {
                    holder.fileIcon.setImageResource(R.drawable.iconmp3)
                }
                else -> {
                    holder.fileIcon.setImageResource(R.drawable.icon_unknown_files)
                }
            }
        } else {
            holder.fileIcon.setImageResource(icon)
        }
        // Folders show their entry count through the items format string. Files show fileSize as a
        // readable size from Formatter.formatFileSize.
        if (fileInfoZipRarModel.isFolder) {
            holder.filesCount.text = activity.getString(R.string.items, fileInfoZipRarModel.filesCount)
        } else {
            holder.filesCount.text = Formatter.formatFileSize(activity, fileInfoZipRarModel.fileSize)
        }
        // The tag lets code that holds only the row view get back to its entry.
        holder.itemView.tag = fileInfoZipRarModel
        holder.fileName.text = fileInfoZipRarModel.fileName
        // The listener captures position at bind time. The list may therefore only be replaced
        // through setDataList, whose notifyDataSetChanged rebinds every row with fresh positions.
        holder.parent.setOnClickListener {
            when {
                // Opening a folder casts the activity to PhoneInternalStoragePpt, so this adapter
                // must be built with that activity whenever folders are listed, or the cast throws
                // ClassCastException. isFolder is tested first, so a folder whose name ends in a
                // file suffix is browsed too.
                fileInfoZipRarModel.isFolder -> {
                    (activity as PhoneInternalStoragePpt).infoLoadFilePath(fileInfoZipRarModel.filePath)
                }
                fileInfoZipRarModel.fileName.endsWith(".txt") -> {
                    intentForDocs(position)
                }
                fileInfoZipRarModel.fileName.endsWith(".pptx") -> {
                    intentForDocs(position)
                }
                fileInfoZipRarModel.fileName.endsWith(".ppt") -> {
                    intentForDocs(position)
                }
                fileInfoZipRarModel.fileName.endsWith(".xlsx") -> {
                    intentForDocs(position)
                }
                fileInfoZipRarModel.fileName.endsWith(".xls") -> {
                    intentForDocs(position)
                }
                fileInfoZipRarModel.fileName.endsWith(".doc") -> {
                    intentForDocs(position)
                }
                fileInfoZipRarModel.fileName.endsWith(".docx") -> {
                    intentForDocs(position)
                }
                fileInfoZipRarModel.fileName.endsWith(".pdf") -> {
                    intentForPDF(position)
                }
                fileInfoZipRarModel.fileName.endsWith(".zip") -> {
                    intentForZipandRar(position)
                }
                fileInfoZipRarModel.fileName.endsWith(".rar") -> {
                    intentForZipandRar(position)
                }
                fileInfoZipRarModel.fileName.endsWith(".jpg") -> {
                    intentForImages(position)
                }
                fileInfoZipRarModel.fileName.endsWith(".jpeg") -> {
                    intentForImages(position)
                }
                fileInfoZipRarModel.fileName.endsWith(".png") -> {
                    intentForImages(position)
                }
                fileInfoZipRarModel.fileName.endsWith(".JPG") -> {
                    intentForImages(position)
                }
                // Audio passes the path itself, not the position, and leaves the app through
                // intentForAudios.
                fileInfoZipRarModel.fileName.endsWith(".mp3") -> {
                    intentForAudios(fileInfoZipRarModel.filePath)
                }
                fileInfoZipRarModel.fileName.endsWith(".wav") -> {
                    intentForAudios(fileInfoZipRarModel.filePath)
                }
                fileInfoZipRarModel.fileName.endsWith(".aac") -> {
                    intentForAudios(fileInfoZipRarModel.filePath)
                }
                // .mp4 opens the in-app player, while .mkv, .3gp, .mov and .flv are handed to
                // another app through intentForUnknown.
                fileInfoZipRarModel.fileName.endsWith(".mp4") -> {
                    intentForVideos(position)
                }
                fileInfoZipRarModel.fileName.endsWith(".mkv") -> {
                    intentForUnknown(fileInfoZipRarModel.filePath)
                }
                fileInfoZipRarModel.fileName.endsWith(".3gp") -> {
                    intentForUnknown(fileInfoZipRarModel.filePath)
                }
                fileInfoZipRarModel.fileName.endsWith(".mov") -> {
                    intentForUnknown(fileInfoZipRarModel.filePath)
                }
                fileInfoZipRarModel.fileName.endsWith(".flv") -> {
                    intentForUnknown(fileInfoZipRarModel.filePath)
                }
                else -> {
                    Toast.makeText(activity, "Unable to open this file", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Passes only the path and name as extras. There is no bounds check, so position must be valid
     * for the current list.
     */
    private fun intentForImages(position: Int) {
        val intent = Intent(activity, ImagePreview::class.java)
        intent.putExtra("imagePath",fileInfoZipRarModelList[position].filePath)
        intent.putExtra("imgname",fileInfoZipRarModelList[position].fileName)
        activity.startActivity(intent)
    }

    fun intentForAudios(filePath: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // Another app is handed a content uri of the app's FileProvider, with leave to read it.
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(filePath)), "audio/*")
        // Without this flag the receiving app could not open the content uri it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }

    /**
     * Does nothing when the list is empty or position is past its end.
     */
    private fun intentForDocs(position: Int) {
        if (fileInfoZipRarModelList.isEmpty() || fileInfoZipRarModelList.size <= position || fileInfoZipRarModelList[position] == null) {
            return
        }
        // Every entry in the list gets a WordEntity, not only the tapped one; type is taken from
        // the tapped one alone. The suffix is mapped to the viewer's type key: doc/docx become
        // "doc", ppt/pptx become "pptx", xls/xlsx become "xlsx", and txt becomes "txt".
        val tapped = fileInfoZipRarModelList[position]
        when {
            tapped.fileName.endsWith(".doc") -> {
                type = "doc"
            }
            tapped.fileName.endsWith(".docx") -> {
                type = "doc"
            }
            tapped.fileName.endsWith(".txt") -> {
                type = "txt"
            }
            tapped.fileName.endsWith(".ppt") -> {
                type = "pptx"
            }
            tapped.fileName.endsWith(".pptx") -> {
                type = "pptx"
            }
            tapped.fileName.endsWith(".xls") -> {
                type = "xlsx"
            }
            tapped.fileName.endsWith(".xlsx") -> {
                type = "xlsx"
            }
        }
        // Cleared first so entries from an earlier tap do not shift indexes. After the loop, index
        // i holds entry i of fileInfoZipRarModelList only as long as every entry passes the check
        // and is added.
        documentModelsList.clear()
        for (model in fileInfoZipRarModelList) {
            val documentModel = WordEntity()
            documentModel.documentPath = model.filePath
            documentModel.documentName = model.fileName
            val file: File= File(model.filePath)
            if (Uri.fromFile(file) != null) {
                // Integer division truncates toward zero. For example, 5000 bytes gives 4 and the
                // unit "Kb". A missing file has length 0, so it gives "0". From 1024 KB the size
                // is counted in whole MB.
                val sizeInKb=file.length() / 1024
                documentModel.fileSize=sizeInKb.toString()
                Timber.d(""+sizeInKb)
                if(sizeInKb<1024){
                    documentModel.sizeUnit="Kb"
                }else{
                    documentModel.fileSize=(sizeInKb / 1024).toString()
                    documentModel.sizeUnit="MB"
                }

                documentModelsList.add(documentModel)
            }
        }
        val intent: Intent = Intent()
        intent.setClass(activity, ActivityDocumentViewer::class.java)
        intent.putExtra("type", type)
        // The viewer gets the tapped entry's WordEntity under "modelclasses" along with the mapped
        // type. putExtra takes the entity as a Parcelable or Serializable extra.
        intent.putExtra("modelclasses", documentModelsList[position])
        activity.startActivity(intent)
    }

    /**
     * Uses the same bounds guard as intentForDocs, written as a condition around the body. An
     * invalid position does nothing.
     */
    private fun intentForPDF(position: Int) {
        if (fileInfoZipRarModelList.isNotEmpty() && fileInfoZipRarModelList.size > position && fileInfoZipRarModelList[position] != null) {
            documentModelsList.clear()
            // Unlike intentForDocs, the add sits outside the size check. documentModelsList
            // therefore gets one entry per list entry, and documentModelsList[position] is the
            // tapped PDF.
            for (model in fileInfoZipRarModelList) {
                val documentModel = WordEntity()
                documentModel.documentPath = model.filePath
                documentModel.documentName = model.fileName
                val file: File= File(model.filePath)
                if (Uri.fromFile(file) != null) {
                    // Example: 3,145,728 bytes is 3072 KB, which is at least 1024, so the entry
                    // reads "3" with unit "MB".
                    val sizeInKb=file.length() / 1024
                    documentModel.fileSize=sizeInKb.toString()
                    Timber.d(""+sizeInKb)
                    if(sizeInKb<1024){
                        documentModel.sizeUnit="Kb"
                    }else{
                        documentModel.fileSize=(sizeInKb / 1024).toString()
                        documentModel.sizeUnit="MB"
                    }
                }
                documentModelsList.add(documentModel)
            }
            val intent = Intent(activity, Pdf::class.java)
            intent.putExtra("modelclasses", documentModelsList[position])
            intent.putExtra("type", "pdf")
            activity.startActivity(intent)
        }
    }

    fun intentForUnknown(filePath: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(filePath)), "video/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }

    /**
     * Builds a WordEntity for the tapped entry alone and leaves documentModelsList untouched.
     * There is no bounds check, so position must be valid.
     */
    private fun intentForVideos(position: Int) {
        val entity = WordEntity()
        entity.documentPath = fileInfoZipRarModelList[position].filePath
        entity.documentName = fileInfoZipRarModelList[position].fileName

        val fullPath = fileInfoZipRarModelList[position].filePath
        val file: File= File(fullPath)
        if (Uri.fromFile(file) != null) {
            // Sizes truncate. For example, 1,572,864 bytes is 1536 KB and is shown as "1" MB, so
            // any file from 1 MB up to just under 2 MB reads as 1 MB.
            val sizeInKb=file.length() / 1024
            entity.fileSize=sizeInKb.toString()

            if(sizeInKb<1024){
                entity.sizeUnit="Kb"
            }else{
                entity.fileSize=(sizeInKb / 1024).toString()
                entity.sizeUnit="MB"
            }
        }

        val intent = Intent(activity, PlayerView::class.java)
        intent.putExtra("modelclasses", entity)
        activity.startActivity(intent)
    }

    /**
     * Sends the archive both inside the WordEntity and as separate "file" and "filename" extras,
     * with "type" set to "all". An invalid position does nothing.
     */
    private fun intentForZipandRar(position: Int) {
        if (fileInfoZipRarModelList.isNotEmpty() && fileInfoZipRarModelList.size > position && fileInfoZipRarModelList[position] != null) {

            val entity = WordEntity()
            entity.documentPath = fileInfoZipRarModelList[position].filePath
            entity.documentName = fileInfoZipRarModelList[position].fileName

            val fullPath = fileInfoZipRarModelList[position].filePath
            val file: File= File(fullPath)
            if (Uri.fromFile(file) != null) {
                val sizeInKb=file.length() / 1024
                entity.fileSize=sizeInKb.toString()

                if(sizeInKb<1024){
                    entity.sizeUnit="Kb"
                }else{
                    entity.fileSize=(sizeInKb / 1024).toString()
                    entity.sizeUnit="MB"
                }
            }

            val intent: Intent = Intent(activity, ZipRar::class.java)
            intent.putExtra("modelclasses", entity)
            // setClass names the same ZipRar class given to the constructor, so the target stays
            // the same.
            intent.setClass(activity, ZipRar::class.java)
            intent.putExtra("type", "all")
            intent.putExtra("file", fileInfoZipRarModelList[position].filePath)
            intent.putExtra("filename", fileInfoZipRarModelList[position].fileName)
            activity.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return fileInfoZipRarModelList.size
    }

    /**
     * Keeps a reference to the given list, not a copy, so later changes by the caller show only
     * after another notify. notifyDataSetChanged rebinds all rows and refreshes the positions
     * captured by the click listeners.
     */
    fun setDataList(dataList: List<ZipRarModel>) {
        fileInfoZipRarModelList = dataList
        notifyDataSetChanged()
    }

    fun hSetItemClickListener(activityDevicePhoneInternalStoragePpt: PhoneInternalStoragePpt?) {
    }

    /**
     * Looks up the four views once per inflated row, so binding does not search the view tree
     * again. item_files must contain all four ids.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fileIcon: ImageView = itemView.findViewById(R.id.file_item_icon)
        var fileName: TextView = itemView.findViewById(R.id.file_item_name)
        var filesCount: TextView = itemView.findViewById(R.id.file_sub_count)
        var parent: CardView = itemView.findViewById(R.id.file)

    }
}

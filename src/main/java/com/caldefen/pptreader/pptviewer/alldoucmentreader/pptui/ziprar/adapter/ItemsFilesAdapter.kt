/*
 * Shows the folders and files of one browsed location as card rows, each with an icon, a name, and
 * either an item count or a size, and opens whichever row is tapped. The hosting screen hands over
 * the rows through setDataList, which replaces the list and redraws. onBindViewHolder picks the
 * icon and attaches a click listener that routes by isFolder first, then by file extension.
 * Folders go back to the ZipRar host, documents go to in-app viewers, and media goes to other apps
 * through FileProvider. fileDocList and type are shared scratch state that each document or PDF
 * tap rebuilds before launching its viewer.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import android.util.Log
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
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.pdf.Pdf
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.viewer.ImagePreview
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.ZipRar
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.model.TypesModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.model.ZipRarModel

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The activity is used for inflation, Glide, strings and launches. A folder tap casts it to
 * ZipRar, so that tap only works when this adapter is hosted by ZipRar.
 */
class ItemsFilesAdapter(private val activity: Activity) :
    RecyclerView.Adapter<ItemsFilesAdapter.ViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until setDataList is called; position indices throughout
     * refer to this list.
     */
    private var fileInfoZipRarModelList: List<ZipRarModel> = ArrayList()
    /**
     * Holds one WordEntity per row, built on a tap, so an index into it matches the tapped adapter
     * position.
     */
    private val fileDocList: MutableList<WordEntity> = ArrayList()
    /**
     * Set from the tapped file's extension in docFilesIntent, then sent as the "type" extra.
     */
    private var type: String? = null


    /**
     * Looks up the four views once per inflated row; R.layout.item_files must contain all four
     * ids, or assigning the missing view to a non-null property throws here.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var parent: CardView = itemView.findViewById(R.id.file)
        var imageView: ImageView = itemView.findViewById(R.id.file_item_icon)
        var filename: TextView = itemView.findViewById(R.id.file_item_name)
        var filesCount: TextView = itemView.findViewById(R.id.file_sub_count)
    }

    /**
     * The parent is passed so the row gets its layout params, but attachToRoot is false because
     * RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(
                activity,
            ).inflate(R.layout.item_files, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = fileInfoZipRarModelList[position]
        // Maps fileTypes to a kind: folderFull gives 1, folderEmpty gives 2, null gives -1 and
        // anything else gives 0.
        var folderKind = 0
        when (fileInfoZipRarModelList[position].fileTypes) {
            TypesModel.folderFull -> folderKind = 1
            TypesModel.folderEmpty -> folderKind = 2
            null -> folderKind = -1
            else -> folderKind = 0
        }
        // Both folder kinds share the folder icon, and every other kind falls back to the unknown
        // icon. The chosen icon is shown only for rows where isFolder is true, so a folder with
        // null fileTypes gets the unknown icon.
        val icon = when (folderKind) {
            1, 2 -> R.drawable.ic_baseline_folder_24dp
            else -> R.drawable.icon_unknown_files
        }

        // A thumbnail still loading for this row's last item must not land on the new one.
        Glide.with(activity).clear(holder.imageView)
        // For files the first matching extension wins. Images and the listed video types get a
        // Glide thumbnail from the file path itself, while every other match gets a fixed
        // drawable.
        if (!model.isFolder) {
            if (model.fileName.endsWith(".txt")) {
                holder.imageView.setImageResource(R.drawable.ic_txt)
            } else if (model.fileName.endsWith(".pptx") || model.fileName.endsWith(".ppt")) {
                holder.imageView.setImageResource(R.drawable.ic_ppt)
            } else if (model.fileName.endsWith(".xlsx") || model.fileName.endsWith(".xls")) {
                holder.imageView.setImageResource(R.drawable.ic_excel)
            } else if (model.fileName.endsWith(".doc") || model.fileName.endsWith(".docx")) {
                holder.imageView.setImageResource(R.drawable.ic_doc)
            } else if (model.fileName.endsWith(".pdf")) {
                holder.imageView.setImageResource(R.drawable.ic_pdf)
            } else if (model.fileName.endsWith(".zip")) {
                holder.imageView.setImageResource(R.drawable.ic_zip)
            } else if (model.fileName.endsWith(".rar")) {
                holder.imageView.setImageResource(R.drawable.ic_rar)
            } else if (model.fileName.endsWith(".jpg") || model.fileName.endsWith(".jpeg") || model.fileName.endsWith(
                    ".png"
                ) || model.fileName.endsWith(".JPG") || model.fileName.endsWith(".mkv") || model.fileName.endsWith(
                    ".mp4"
                ) || model.fileName.endsWith(".3gp") || model.fileName.endsWith(".mov")
            ) {
                Glide.with(activity).load(model.filePath).into(holder.imageView)
            } else if (model.fileName.endsWith(".mp3") || model.fileName.endsWith(".wav") || model.fileName.endsWith(
                    ".aac"
                )
            ) {
                holder.imageView.setImageResource(R.drawable.iconmp3)
            } else {
                holder.imageView.setImageResource(R.drawable.icon_unknown_files)
            }
        } else {
            holder.imageView.setImageResource(icon)
        }

        // Folders show the items string filled with their filesCount, and files show fileSize
        // formatted by Android's Formatter into a readable size.
        if (fileInfoZipRarModelList[position].isFolder) {
            holder.filesCount.text = activity.getString(
                R.string.items,
                fileInfoZipRarModelList[position].filesCount
            )
        } else {
            holder.filesCount.text =
                Formatter.formatFileSize(activity, model.fileSize)
        }
        // The tag keeps the row's model on the view so that code holding only the view can reach
        // it.
        holder.itemView.tag = model
        holder.filename.text = model.fileName

        // isFolder is tested before extensions, so a folder whose name ends in ".zip" is browsed.
        // Matching is case-sensitive, and only ".JPG" has an upper-case form.
        holder.parent.setOnClickListener {
            if (model.isFolder) {
                (activity as ZipRar).InfoloadPath(model.filePath)
            } else if (model.fileName.endsWith(".txt")) {
                docFilesIntent(position)
            } else if (model.fileName.endsWith(".pptx") || model.fileName.endsWith(".ppt") || model.fileName.endsWith(
                    ".xlsx"
                ) || model.fileName.endsWith(".xls") || model.fileName.endsWith(".doc") || model.fileName.endsWith(
                    ".docx"
                )
            ) {
                docFilesIntent(position)
            } else if (model.fileName.endsWith(".pdf")) {
                intentForPDF(position)
            } else if (model.fileName.endsWith(".zip") || model.fileName.endsWith(".rar")) {
                intentForRarAndZipFiles(position)
            } else if (model.fileName.endsWith(".jpg") || model.fileName.endsWith(".jpeg") || model.fileName.endsWith(
                    ".png"
                ) || model.fileName.endsWith(".JPG")
            ) {
                intentForImages(position)
            } else if (model.fileName.endsWith(".mkv") || model.fileName.endsWith(
                    ".mp4"
                ) || model.fileName.endsWith(".3gp") || model.fileName.endsWith(".mov")
            ) {
                intentForVideos(model.filePath)
            } else if (model.fileName.endsWith(".mp3") || model.fileName.endsWith(".wav") || model.fileName.endsWith(
                    ".aac"
                )
            ) {
                audioFilesIntent(model.filePath)
            } else {
                // Any extension not listed above, compared case-sensitively, ends here with a
                // toast instead of a launch.
                Toast.makeText(activity, "Unable to open this file", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    fun intentForVideos(filePath: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(
            FileProvider.getUriForFile(
                activity,
                activity.applicationContext.packageName + ".provider",
                File(filePath)
            ),
            "video/*"
        )
        // The player is another app: it may read the uri only by this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }

    /**
     * ImagePreview is an activity of this app, so the raw path and name go as plain string extras
     * with no uri grant.
     */
    private fun intentForImages(position: Int) {
        val imageIntent = Intent(activity, ImagePreview::class.java)
        val model = fileInfoZipRarModelList[position]
        imageIntent.putExtra("imagePath", model.filePath)
        imageIntent.putExtra("imgname", model.fileName)
        activity.startActivity(imageIntent)
    }

    private fun intentForPDF(position: Int) {
        // Returns without launching when position is past the end, for example after setDataList
        // has replaced the list with a shorter one.
        if (fileInfoZipRarModelList.size <= position) {
            return
        }
        if (fileInfoZipRarModelList[position] == null) {
            return
        }
        // Rebuilt for the current list so that indices match adapter positions
        fileDocList.clear()
        // Builds an entry for every row, folders included, so the index stays aligned even though
        // only the tapped entry is sent.
        for (model in fileInfoZipRarModelList) {
            val wordEntity =
                WordEntity()
            wordEntity.documentPath = model.filePath
            wordEntity.documentName = model.fileName
            // File.length() returns 0 for a path that does not exist, so such a row is stored as
            // "0" with unit "Kb".
            val file = File(model.filePath)
            if (Uri.fromFile(file) != null) {
                // Whole kilobytes, truncated, and from 1024 KB whole megabytes. For example,
                // 5,000,000 bytes gives 4882 KB, stored as "4" with unit "MB".
                val size = file.length() / 1024
                wordEntity.fileSize = size.toString()
                Log.d("filesize", size.toString() + "")
                if (size < 1024) {
                    wordEntity.sizeUnit = "Kb"
                } else {
                    wordEntity.fileSize = (size / 1024).toString()
                    wordEntity.sizeUnit = "MB"
                }
            }
            fileDocList.add(wordEntity)
        }
        val intent = Intent(activity, Pdf::class.java)
        // Only the entry at the tapped position is passed to Pdf, together with the fixed type
        // "pdf".
        intent.putExtra("modelclasses", fileDocList[position])
        intent.putExtra("type", "pdf")
        activity.startActivity(intent)
    }

    private fun audioFilesIntent(path: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(
            FileProvider.getUriForFile(
                activity,
                activity.applicationContext.packageName + ".provider",
                File(path)
            ),
            "audio/*"
        )
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }

    /**
     * Builds a single WordEntity for the tapped archive only; its size uses the same kilobyte and
     * megabyte rule as intentForPDF.
     */
    private fun intentForRarAndZipFiles(position: Int) {
        if (fileInfoZipRarModelList.size <= position) {
            return
        }
        if (fileInfoZipRarModelList[position] == null) {
            return
        }
        val wordEntity = WordEntity()
        val model = fileInfoZipRarModelList[position]
        wordEntity.documentPath = model.filePath
        wordEntity.documentName = model.fileName
        val file = File(model.filePath)
        if (Uri.fromFile(file) != null) {
            val size = file.length() / 1024
            wordEntity.fileSize = size.toString()
            if (size < 1024) {
                wordEntity.sizeUnit = "Kb"
            } else {
                wordEntity.fileSize = (size / 1024).toString()
                wordEntity.sizeUnit = "MB"
            }
        }
        // Runs on the main dispatcher. It looks up a stored document by name and, if one is found,
        // sets its time to now before opening the archive in a new ZipRar screen.
        CoroutineScope(Dispatchers.Main).launch {
            val doc = DbHelper.getDoc(wordEntity.documentName)
            if (doc != null) DbHelper.updateTime(System.currentTimeMillis(), doc.id)
            val intent =
                Intent(activity, ZipRar::class.java)
            // The archive is sent twice: once as the WordEntity and once as the separate "file"
            // and "filename" extras, with type "all".
            intent.putExtra("modelclasses", wordEntity)
            intent.setClass(activity, ZipRar::class.java)
            intent.putExtra("type", "all")
            intent.putExtra("file", fileInfoZipRarModelList[position].filePath)
            intent.putExtra("filename", fileInfoZipRarModelList[position].fileName)
            activity.startActivity(intent)
        }
    }

    private fun docFilesIntent(position: Int) {
        if (fileInfoZipRarModelList.size <= position) {
            return
        }
        if (fileInfoZipRarModelList[position] == null) {
            return
        }
        // The type is the tapped file's.
        val tapped = fileInfoZipRarModelList[position]
        // .doc and .docx map to "doc", .txt to "txt", .ppt and .pptx to "pptx", and .xls and .xlsx
        // to "xlsx". Callers reach this only for those extensions, so one branch always sets type.
        if (tapped.fileName.endsWith(".doc") || tapped.fileName.endsWith(
                ".docx"
            )
        ) type = "doc" else if (tapped.fileName.endsWith(".txt")) type =
            "txt" else if (tapped.fileName.endsWith(".ppt") || tapped.fileName.endsWith(
                ".pptx"
            )
        ) type = "pptx" else if (tapped.fileName.endsWith(".xls") || tapped.fileName.endsWith(
                ".xlsx"
            )
        ) type = "xlsx"
        // Rebuilt for the current list so that indices match adapter positions
        fileDocList.clear()
        for (model in fileInfoZipRarModelList) {
            val wordEntity =
                WordEntity()
            wordEntity.documentPath = model.filePath
            wordEntity.documentName = model.fileName
            val file = File(model.filePath)
            if (Uri.fromFile(file) != null) {
                // The size is computed the same way as in intentForPDF: bytes divided by 1024,
                // with "Kb" below 1024 and whole "MB" from 1024 up.
                val size = file.length() / 1024
                wordEntity.fileSize = size.toString()
                Log.d("filesize", size.toString() + "")
                if (size < 1024) {
                    wordEntity.sizeUnit = "Kb"
                } else {
                    wordEntity.fileSize = (size / 1024).toString()
                    wordEntity.sizeUnit = "MB"
                }
                // Here an entry is added only inside the Uri check, whereas intentForPDF adds one
                // per row unconditionally.
                fileDocList.add(wordEntity)
            }
        }
        val intent = Intent()
        intent.setClass(activity, ActivityDocumentViewer::class.java)
        intent.putExtra("type", type)
        // The viewer receives the tapped file's entry along with the type chosen above.
        intent.putExtra("modelclasses", fileDocList[position])
        activity.startActivity(intent)
    }

    /**
     * The row count is the size of the list last given to setDataList.
     */
    override fun getItemCount(): Int {
        return fileInfoZipRarModelList.size
    }

    /**
     * Keeps the given list object as the new data source, then redraws every row, since no diff
     * between the old and new lists is computed.
     */
    fun setDataList(dataList: List<ZipRarModel>) {
        fileInfoZipRarModelList = dataList
        notifyDataSetChanged()
    }

}

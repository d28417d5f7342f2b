/*
 * Splits a folder path into its chain of parent folders and shows one row per folder, outermost
 * first. Nothing appears until setPathTopView is called. Each call replaces the whole list and
 * redraws every row, and all rows share the one click listener passed in.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.ziprar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldefen.pptreader.pptviewer.databinding.ItemPathsBinding
import java.io.File

/**
 * The path bar: one item per segment of the shown path. Each item's tag is the path up to that segment,
 * and a click on it goes to the listener, which loads that folder.
 */
class MyPathAdapter(private val context: Context, private val listener: View.OnClickListener) :
    RecyclerView.Adapter<MyPathAdapter.ViewHolder>() {
    /**
     * Ordered from the outermost folder to the innermost, so the last item is the path itself.
     */
    private var segments: List<File> = emptyList()

    class ViewHolder(val binding: ItemPathsBinding) : RecyclerView.ViewHolder(binding.root)

    fun setPathTopView(path: String?) {
        // Walks up through parentFile until it reaches null and drops the root's empty name. For
        // example, "/storage/emulated/0" yields 0, emulated, storage, which reversed gives
        // storage, emulated, 0.
        segments = generateSequence(path?.let { File(it) }) { it.parentFile }
            .filter { it.name.isNotEmpty() }.toList().reversed()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemPathsBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.pathListText.text = segments[position].name
        // The full path of this segment, for example "/storage/emulated" on the "emulated" row, is
        // what lets the shared listener tell the rows apart.
        holder.itemView.tag = segments[position].path
        holder.itemView.setOnClickListener(listener)
    }

    override fun getItemCount(): Int {
        return segments.size
    }
}

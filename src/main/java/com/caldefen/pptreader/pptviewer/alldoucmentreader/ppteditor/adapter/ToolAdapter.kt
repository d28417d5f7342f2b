/*
 * Lists every editor tool in a RecyclerView, pairs each with its label and icon, and reports taps
 * to the owning screen through OnItemSelected. A new ETypeTools constant adds a row by itself. The
 * when in onBindViewHolder must also gain a branch, because it is used as an expression and so
 * must cover every constant.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.tool.ETypeTools
import com.caldefen.pptreader.pptviewer.databinding.ItemToolsBinding

/**
 * The editor's tools grid: one item per ETypeTools in declaration order, so an item's position is
 * its tool's ordinal. A tap hands that tool to onItemSelected.
 */
class ToolAdapter(private val onItemSelected: OnItemSelected) :
    RecyclerView.Adapter<ToolAdapter.ViewHolder>() {

    interface OnItemSelected {
        fun onToolSelected(toolType: ETypeTools)
    }

    /**
     * values() returns a new array, so it is read once here and kept for all binds.
     */
    private val toolList = ETypeTools.values()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemToolsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tool = toolList[position]
        val (label, icon) = when (tool) {
            ETypeTools.BRUSH -> R.string.label_brush to R.drawable.ic_brush
            ETypeTools.TEXT -> R.string.label_text to R.drawable.ic_text
            ETypeTools.ERASER -> R.string.label_eraser to R.drawable.ic_eraser
            ETypeTools.FILTER -> R.string.label_filter to R.drawable.ic_filter
            ETypeTools.EMOJI -> R.string.label_emoji to R.drawable.ic_emoji
            ETypeTools.STICKER -> R.string.label_sticker to R.drawable.ic_sticker
        }
        holder.binding.txtTool.setText(label)
        holder.binding.imgToolIcon.setImageResource(icon)
        // The listener captures the tool, not the position, so a tap reports the tool that was
        // last bound to this row.
        holder.itemView.setOnClickListener { onItemSelected.onToolSelected(tool) }
    }

    override fun getItemCount(): Int = toolList.size

    class ViewHolder(val binding: ItemToolsBinding) : RecyclerView.ViewHolder(binding.root)
}

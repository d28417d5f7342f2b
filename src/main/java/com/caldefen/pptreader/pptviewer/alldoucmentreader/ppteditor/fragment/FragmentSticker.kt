/*
 * Shows the three sticker drawables in a three-column grid inside a bottom sheet, reusing the
 * emoji sheet's layout. The host sets a StickerListener. A tap decodes that drawable into a new
 * Bitmap, passes it on and closes the sheet.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.databinding.FragmentEmojisBinding
import com.caldefen.pptreader.pptviewer.databinding.ItemStickersMainBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The sticker sheet: a grid of the app's sticker images; a tap hands that sticker's bitmap on. */
class FragmentSticker : BottomSheetDialogFragment() {

    interface StickerListener {
        fun onStickerClick(bitmap: Bitmap)
    }

    /**
     * Null until set, and then a tap only closes the sheet.
     */
    private var stickerListener: StickerListener? = null

    fun setStickerListener(stickerListener: StickerListener) {
        this.stickerListener = stickerListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The emoji layout is reused here, so its views keep emoji names such as rvEmoji.
        val binding = FragmentEmojisBinding.inflate(inflater, container, false)
        binding.txtClose.setOnClickListener { dismiss() }
        binding.rvEmoji.layoutManager = GridLayoutManager(activity, 3)
        binding.rvEmoji.adapter = StickerAdapter()
        return binding.root
    }

    inner class StickerAdapter : RecyclerView.Adapter<StickerAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemStickersMainBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.imgSticker.setImageResource(stickerList[position])
            holder.itemView.setOnClickListener {
                // Decoding happens on the main thread when the user taps, so each tap gets its own
                // Bitmap.
                stickerListener?.onStickerClick(BitmapFactory.decodeResource(resources, stickerList[position]))
                dismiss()
            }
        }

        override fun getItemCount(): Int = stickerList.size

        inner class ViewHolder(val binding: ItemStickersMainBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        /**
         * The grid's contents and order: a drawable added here adds a cell, because getItemCount
         * reads this array.
         */
        private val stickerList = intArrayOf(R.drawable.sticker_circle, R.drawable.sticker_square, R.drawable.sticker_triangle)
    }
}

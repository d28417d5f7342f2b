/*
 * Shows the emojis from the R.array.emojis string array in a five-column grid inside a bottom
 * sheet. The host sets an EmojiListener before showing the sheet. A tapped emoji string is sent to
 * that listener and the sheet closes.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.databinding.FragmentEmojisBinding
import com.caldefen.pptreader.pptviewer.databinding.ItemEmojisMainLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The emoji sheet: a grid of the app's emoji list; a tap hands that emoji on. */
class FragmentEmoji : BottomSheetDialogFragment() {

    interface EmojiListener {
        fun onEmojiClick(emojiUnicode: String)
    }

    /**
     * Held only in memory, so after the fragment is recreated the listener is gone and a tap just
     * closes the sheet.
     */
    private var emojiListener: EmojiListener? = null

    fun setEmojiListener(emojiListener: EmojiListener) {
        this.emojiListener = emojiListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEmojisBinding.inflate(inflater, container, false)
        binding.txtClose.setOnClickListener { dismiss() }
        binding.rvEmoji.layoutManager = GridLayoutManager(activity, 5)
        // The strings are the emoji characters themselves, so each is shown as text and handed on
        // unchanged.
        binding.rvEmoji.adapter = EmojiAdapter(resources.getStringArray(R.array.emojis))
        return binding.root
    }

    inner class EmojiAdapter(private val emojisList: Array<String>) : RecyclerView.Adapter<EmojiAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemEmojisMainLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.txtEmoji.text = emojisList[position]
            holder.itemView.setOnClickListener {
                // position is the value captured at bind time, so it reads the same array entry
                // this row shows.
                emojiListener?.onEmojiClick(emojisList[position])
                dismiss()
            }
        }

        override fun getItemCount(): Int = emojisList.size

        inner class ViewHolder(val binding: ItemEmojisMainLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    }
}

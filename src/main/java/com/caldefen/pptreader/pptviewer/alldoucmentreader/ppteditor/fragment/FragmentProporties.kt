/*
 * Lets the user pick the brush colour, opacity and size from a bottom sheet, reporting each choice
 * through the Properties callback the host sets. Both seek bars use this fragment as their
 * listener and are told apart by view id. A colour tap reports the colour and closes the sheet,
 * while seek bar moves report continuously and leave it open. The text dialog reuses
 * ColorPickerAdapter with its own click handler.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.databinding.ItemColorPickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The brush properties sheet: a row of colours, an opacity bar and a brush size bar. Each change
 * goes straight to the Properties listener.
 */
class FragmentProporties : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {

    interface Properties {
        fun onColorChanged(colorCode: Int)
        fun onOpacityChanged(opacity: Int)
        fun onBrushSizeChanged(brushSize: Int)
    }

    /**
     * Null if the host never set it, and every report is then dropped.
     */
    private var properties: Properties? = null

    fun setPropertiesChangeListener(properties: Properties) {
        this.properties = properties
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_properties, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SeekBar>(R.id.sbOpacity).setOnSeekBarChangeListener(this)
        view.findViewById<SeekBar>(R.id.sbSize).setOnSeekBarChangeListener(this)
        val rvColor = view.findViewById<RecyclerView>(R.id.rvColors)
        rvColor.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rvColor.adapter = ColorPickerAdapter(requireContext()) { colorCode ->
            properties?.onColorChanged(colorCode)
            dismiss()
        }
    }

    /**
     * Called for every step of a drag, and also for changes made in code, because fromUser is
     * ignored. progress passes through unscaled, so its range is whatever max the layout gives
     * each bar.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (seekBar.id) {
            R.id.sbOpacity -> properties?.onOpacityChanged(progress)
            R.id.sbSize -> properties?.onBrushSizeChanged(progress)
        }
    }

    /**
     * Only live progress matters, so the start and end of a drag are ignored.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    /**
     * A fun interface, so both Kotlin and Java lambdas can be passed as the click handler, as
     * FragmentTextEdit does.
     */
    fun interface OnColorPickerClickListener {
        fun onColorPickerClickListener(colorCode: Int)
    }

    /** The colour row (item_color_picker), shared with the text editor dialog. */
    class ColorPickerAdapter(context: Context, private val onColorPickerClickListener: OnColorPickerClickListener) :
        RecyclerView.Adapter<ColorPickerAdapter.ViewHolder>() {

        /**
         * The colour resources are resolved into ARGB ints once, when the adapter is built, so the
         * callback receives a colour value rather than a resource id. The order in this list is
         * the order on screen.
         */
        private val colorPickerColors = listOf(
            R.color.black_color_picker, R.color.white_color_picker, R.color.red_color_picker,
            R.color.blue_color_picker, R.color.green_color_picker, R.color.yellow_color_picker
        ).map { ContextCompat.getColor(context, it) }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemColorPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val colorCode = colorPickerColors[position]
            holder.binding.colorPickerView.setBackgroundColor(colorCode)
            holder.itemView.setOnClickListener { onColorPickerClickListener.onColorPickerClickListener(colorCode) }
        }

        override fun getItemCount(): Int = colorPickerColors.size

        class ViewHolder(val binding: ItemColorPickerBinding) : RecyclerView.ViewHolder(binding.root)
    }
}

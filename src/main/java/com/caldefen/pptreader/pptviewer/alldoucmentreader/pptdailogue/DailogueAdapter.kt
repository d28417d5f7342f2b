/*
 * Binds DailogueModel items to the popup row layout of a power menu, reusing a recycled row when
 * one is passed in.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdailogue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldefen.pptreader.pptviewer.databinding.ItemPopupBinding
import com.skydoves.powermenu.MenuBaseAdapter

/** Popup menu rows (item_popup): an icon and a title for each DailogueModel. */
class DailogueAdapter : MenuBaseAdapter<DailogueModel>() {

    override fun getView(index: Int, view: View?, viewGroup: ViewGroup): View {
        val binding = if (view == null) {
            ItemPopupBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        } else {
            ItemPopupBinding.bind(view)
        }
        val item = getItem(index) as DailogueModel
        binding.itemTitle.text = item.title
        binding.itemIcon.setImageDrawable(item.icon)
        // The filled row goes through the base class's getView, and its result is what this method
        // returns.
        return super.getView(index, binding.root, viewGroup)
    }
}

/*
 * Stand-in for FancyDialog (com.geniusforapp.fancydialog, not served): an alert dialog with an image, a title, a body and
 * two coloured buttons; a button calls back with itself and the dialog, which stays open until the callback dismisses
 * it. The members the app calls.
 */
package com.geniusforapp.fancydialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat

class FancyAlertDialog private constructor(private val builder: Builder) : AlertDialog(builder.context) {

    fun interface OnButtonClicked {
        fun onClick(view: View, dialog: Dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTitle(builder.textTitle)
        setMessage(builder.body)
        setIcon(builder.imageDrawable)
        setButton(BUTTON_POSITIVE, builder.positiveButtonText, null as Message?)
        setButton(BUTTON_NEGATIVE, builder.negativeButtonText, null as Message?)
        super.onCreate(savedInstanceState)
        bindButton(BUTTON_POSITIVE, builder.positiveColor, builder.onPositiveClicked)
        bindButton(BUTTON_NEGATIVE, builder.negativeColor, builder.onNegativeClicked)
    }

    private fun bindButton(which: Int, colorRes: Int, onClicked: OnButtonClicked?) {
        val button = getButton(which)
        if (colorRes != 0) button.setTextColor(ContextCompat.getColor(context, colorRes))
        button.setOnClickListener { onClicked?.onClick(it, this) ?: dismiss() }
    }

    class Builder(val context: Context) {
        internal var textTitle: String? = null
        internal var body: String? = null
        internal var imageDrawable: Drawable? = null
        internal var positiveButtonText: String? = null
        internal var positiveColor = 0
        internal var onPositiveClicked: OnButtonClicked? = null
        internal var negativeButtonText: String? = null
        internal var negativeColor = 0
        internal var onNegativeClicked: OnButtonClicked? = null

        fun setTextTitle(textTitle: String) = apply { this.textTitle = textTitle }
        fun setBody(body: String) = apply { this.body = body }
        fun setImageDrawable(imageDrawable: Drawable?) = apply { this.imageDrawable = imageDrawable }
        fun setPositiveButtonText(text: String) = apply { positiveButtonText = text }
        fun setPositiveColor(colorRes: Int) = apply { positiveColor = colorRes }
        fun setOnPositiveClicked(listener: OnButtonClicked) = apply { onPositiveClicked = listener }
        fun setNegativeButtonText(text: String) = apply { negativeButtonText = text }
        fun setNegativeColor(colorRes: Int) = apply { negativeColor = colorRes }
        fun setOnNegativeClicked(listener: OnButtonClicked) = apply { onNegativeClicked = listener }
        fun build() = FancyAlertDialog(this)
    }
}

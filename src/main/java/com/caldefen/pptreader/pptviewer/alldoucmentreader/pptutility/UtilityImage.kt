/*
 * Builds Glide targets that draw the loaded bitmap into an ImageView with rounded corners.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget

object UtilityImage {

    /**
     * A Glide target that shows the loaded bitmap in imageView with its corners rounded by radius
     * pixels.
     */
    fun getRoundedImageTarget(context: Context, imageView: ImageView, radius: Float): BitmapImageViewTarget {
        return object : BitmapImageViewTarget(imageView) {
            override fun setResource(resource: Bitmap?) {
                // The drawable wraps the loaded bitmap and rounds it when it is drawn.
                val rounded = RoundedBitmapDrawableFactory.create(context.resources, resource)
                rounded.cornerRadius = radius
                // Setting the drawable directly replaces the superclass's handling, which would
                // show the bitmap unrounded.
                imageView.setImageDrawable(rounded)
            }
        }
    }
}

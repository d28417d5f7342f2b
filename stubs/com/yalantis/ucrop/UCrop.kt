/*
 * Stand-in for uCrop (com.yalantis.ucrop). The served 2.2.0 is built on the pre-AndroidX support library: its crop screen
 * cannot run beside AndroidX. The members the app calls; start() opens the image cropper stand-in's crop screen
 * (com.theartofdev.edmodo.cropper.CropImageActivity) for result with request code 69, writing the crop to the
 * destination in the options' format and quality.
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private var options = Options()

    fun withOptions(options: Options): UCrop {
        this.options = options
        return this
    }

    fun start(activity: Activity) {
        val intent = Intent(activity, CropImageActivity::class.java)
            .putExtra(CropImage.EXTRA_SOURCE, source)
            .putExtra(CropImage.EXTRA_OUTPUT, destination)
            .putExtra(CropImage.EXTRA_FORMAT, options.compressFormat.name)
            .putExtra(CropImage.EXTRA_QUALITY, options.compressQuality)
        // uCrop ends a failed crop with RESULT_ERROR (96) and puts the output uri under its own
        // extra; this screen gives RESULT_CANCELED and the uri as the intent's data.
        activity.startActivityForResult(intent, REQUEST_CROP)
    }

    class Options {
        internal var compressFormat = Bitmap.CompressFormat.JPEG
        internal var compressQuality = 90

        fun setCompressionFormat(format: Bitmap.CompressFormat) {
            compressFormat = format
        }

        fun setCompressionQuality(quality: Int) {
            compressQuality = quality
        }
    }

    companion object {
        const val REQUEST_CROP = 69

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        /** The error a crop ended with, or null. */
        @JvmStatic
        fun getError(result: Intent): Throwable? = result.getSerializableExtra(CropImage.EXTRA_ERROR) as Throwable?
    }
}

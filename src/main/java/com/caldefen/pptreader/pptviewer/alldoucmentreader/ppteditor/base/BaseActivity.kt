/*
 * Gives editor screens shared helpers over the window: full-screen flags, a storage-permission
 * prompt, a spinner dialog and a short snackbar on the decor view.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.base

import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/** The editor's base screen: full screen, a permission request, a progress dialog and a snackbar. */
open class BaseActivity : AppCompatActivity() {

    private var progressDialog: ProgressDialog? = null

    fun makeFullScreen() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** True when the permission is already granted; otherwise it is asked for and false returned. */
    fun requestPermission(permission: String): Boolean {
        val isGranted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        if (!isGranted) {
            // The user's answer arrives later in onRequestPermissionsResult under
            // READ_WRITE_STORAGE. This call does not wait for it.
            ActivityCompat.requestPermissions(this, arrayOf(permission), READ_WRITE_STORAGE)
        }
        return isGranted
    }

    fun showLoading(message: String) {
        // The dialog is not cancelable, so it stays up until hideLoading is called.
        progressDialog = ProgressDialog(this).apply {
            setMessage(message)
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setCancelable(false)
            show()
        }
    }

    fun hideLoading() {
        // Does nothing when showLoading was never called.
        progressDialog?.dismiss()
    }

    fun showSnackbar(message: String) {
        Snackbar.make(window.decorView, message, Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        private const val READ_WRITE_STORAGE = 54
    }
}

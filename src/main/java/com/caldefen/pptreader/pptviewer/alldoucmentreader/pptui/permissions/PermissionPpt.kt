/*
 * Asks for storage access and, once the user grants it, moves on to the premium screen and closes
 * itself. onCreate wires the Allow button to a runtime request tagged REQUEST_STORAGE. The system
 * answers through onRequestPermissionsResult, which continues only when that tag matches and every
 * requested permission came back granted.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.permissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.ActivityPremium
import com.caldefen.pptreader.pptviewer.databinding.PermissionsBinding

/**
 * Shown by the splash while storage is not granted. Allow asks for reading and writing storage;
 * once both are granted it goes on as the splash does, to the premium screen.
 */
class PermissionPpt : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnAccept.setOnClickListener {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_STORAGE
            )
        }
    }

    /**
     * A denial leaves this screen up, so Allow can ask again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults can be empty when a request is interrupted, and all{} on an empty array is
        // true, so isNotEmpty keeps a cancelled request from counting as a grant.
        if (requestCode == REQUEST_STORAGE && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            startActivity(Intent(this, ActivityPremium::class.java))
            // finish() takes this screen off the back stack, so Back from the premium screen does
            // not return here.
            finish()
        }
    }

    companion object {
        /**
         * The number only has to match between the request and the check in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_STORAGE = 113
    }
}

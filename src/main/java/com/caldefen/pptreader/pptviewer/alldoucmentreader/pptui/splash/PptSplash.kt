/*
 * Shows a splash screen, checks a remote endpoint for the minimum supported app version, and then
 * moves the user on. onCreate starts the version request and preloads an interstitial ad. The
 * Volley callback either shows a maintenance toast, opens a blocking update dialog, or calls
 * delayedIntent. Network errors and malformed replies also go to delayedIntent, so the user is not
 * stuck on the splash screen. delayedIntent waits 2.5 seconds, then opens the permission screen or
 * the premium screen.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.splash

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.caldefen.pptreader.pptviewer.R
import com.hashim.hadmanager.adsmodule.AdManager
import com.caldefen.pptreader.pptviewer.alldoucmentreader.MyApplication
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.AppState
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.permissions.PermissionPpt
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.ActivityPremium
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.Volley
import org.json.JSONObject
import timber.log.Timber

class PptSplash : AppCompatActivity() {

    var sharedPreferences: SharedPrefrencePpt? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.splash_activity)

        checkAppVersion()
        AdManager.hLoadInterstitial(this)

    }

    /**
     * The reply must be a JSON object whose "data" object holds int minversion and strings title
     * and message. Any missing key throws, which the catch below turns into normal navigation. For
     * example, with installed versionCode 12, minversion 10 goes to delayedIntent, while
     * minversion 15 shows the update dialog.
     */
    fun checkAppVersion() {
        val vRequest: StringRequest =
            StringRequest(
                "http://app-updates.example/docreaderupdate.php",
                Response.Listener {
                        response: String? ->
                    try {
                        val data = JSONObject(response).getJSONObject("data")

                        val minversion = data.getInt("minversion")

                        val title = data.getString("title") // title of dialog
                        val message = data.getString("message") // message to the user

                        val versionCode = packageManager.getPackageInfo(this.packageName, 0).versionCode
                        // The value -9 only shows a toast and starts no navigation, so the splash
                        // screen stays up.
                        if (minversion == -9) {
                            Toast.makeText(
                                this, "Server is under maintenance",
                                Toast.LENGTH_SHORT
                            ).show()

                        } else {
                            if (versionCode >= minversion) {
                                delayedIntent()
                            } else {
                                updateVersionDialog(title, message)
                            }
                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A parse failure takes the same path as an up-to-date version.
                        delayedIntent()
                    }
                },
                Response.ErrorListener {
                    // A network or HTTP error also continues instead of blocking the app.
                    delayedIntent()
                })
        // Volley delivers the listeners on the main thread, so they can show toasts and dialogs
        // and start activities directly.
        Volley.getInstance(this).addToRequestQueue(
            vRequest,
            "schat.check.latestversion"
        )
    }

    fun delayedIntent() {
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // here, and runs the block after 2500 ms.
        Handler().postDelayed({

            // If either storage permission is missing, the permission screen opens, and finish
            // removes the splash from the back stack.
            if (
                ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                startActivity(
                    Intent(this, PermissionPpt::class.java)
                )
                finish()

            } else {
                // Both branches start ActivityPremium, and H_LOCK_APP only adds a log line.
                when (MyApplication.hCheckForPremiumAcknowledgement()) {
                    AppState.H_LOCK_APP -> {
                        Timber.d("Lock App")
                        startActivity(
                            Intent(this, ActivityPremium::class.java)
                        )

                    }
                    else -> {
                        startActivity(
                            Intent(this, ActivityPremium::class.java)
                        )
                    }
                }
            }


        }, 2500)

    }


    fun updateVersionDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(this)
        //inflater to inflate the ui
        builder.setView(layoutInflater.inflate(R.layout.update_app_dialog, null))
        builder.setTitle(title).setMessage(message)

        // The Update button opens the store listing for this app's own package name.
        builder.setPositiveButton("Update") { dialog, which ->
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
            )
            startActivity(browserIntent)

        }

        val alert: AlertDialog = builder.create()
        // Together with the next line, this stops back presses and outside touches from dismissing
        // the dialog, so the update prompt cannot be skipped that way.
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        alert.show()

    }
}

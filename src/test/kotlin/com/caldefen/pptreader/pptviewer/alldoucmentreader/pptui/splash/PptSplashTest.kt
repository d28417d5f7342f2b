/*
 * Tests where the splash screen leads. It goes to the premium screen when storage is granted and
 * the update check either fails or finds this version new enough. It goes to the permission screen
 * when storage is not granted. It goes nowhere when the server reports maintenance or demands a
 * newer version. updateServerAnswers fixes the one reply every request will get, so each case runs
 * in order: set the answer, start a splash, wait for its visible outcome, then check the next
 * screen.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.splash

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.RequestQueue
import com.android.volley.toolbox.NoCache
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.grantStorage
import com.caldefen.pptreader.pptviewer.alldoucmentreader.idleMain
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.permissions.PermissionPpt
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.ActivityPremium
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.Volley
import com.caldefen.pptreader.pptviewer.alldoucmentreader.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The app's queue, its network answering every request with this reply, or failing as offline. */
fun updateServerAnswers(reply: String?) {
    // Swaps the app's Volley queue for one whose network is this lambda, with no cache, so every
    // request reaches it. A non-null reply comes back as a response carrying its bytes, and null
    // throws NoConnectionError as an offline device would. start launches the queue's dispatcher
    // threads, without which requests would never run. The new queue serves every later request
    // until the next call.
    Volley.getInstance(ApplicationProvider.getApplicationContext()).requestQueue = RequestQueue(NoCache()) {
        reply?.let { NetworkResponse(it.toByteArray()) } ?: throw NoConnectionError()
    }.apply { start() }
}

@RunWith(RobolectricTestRunner::class)
class PptSplashTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun startSplash(): PptSplash = Robolectric.buildActivity(PptSplash::class.java).setup().get()

    /**
     * Null when the splash started nothing; nextStartedActivity also takes the intent off the
     * list, unlike peekNextStartedActivity.
     */
    private fun nextScreen(splash: PptSplash): String? = shadowOf(splash).nextStartedActivity?.component?.className

    @Test
    fun startGoesOnToThePremiumScreenOnceTheUpdateCheckFails() {
        grantStorage()
        updateServerAnswers(null)
        val splash = startSplash()
        // Peeking leaves the intent in place, so nextScreen can still read it.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(ActivityPremium::class.java.name, nextScreen(splash))
    }

    @Test
    fun withoutStorageThePermissionScreenAsksAndAllowLeadsOn() {
        updateServerAnswers(null)
        val splash = startSplash()
        // Without storage the splash finishes itself, so the wait is on that rather than on a
        // started activity.
        waitFor { splash.isFinishing }
        assertEquals(PermissionPpt::class.java.name, nextScreen(splash))

        val permission = Robolectric.buildActivity(PermissionPpt::class.java).setup().get()
        permission.findViewById<Button>(R.id.btn_accept).performClick()
        val asked = shadowOf(permission).lastRequestedPermission
        // Allow asks for both storage permissions at once, read before write.
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // the user denies: the screen stays to ask again
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertFalse(permission.isFinishing)
        // then allows
        grantStorage()
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        assertTrue(permission.isFinishing)
        assertEquals(ActivityPremium::class.java.name, shadowOf(permission).nextStartedActivity.component!!.className)
    }

    @Test
    fun theUpdateServersReplyDecides() {
        grantStorage()
        // The installed version code is the boundary. For version 10, a minimum of 11 shows the
        // update dialog and a minimum of 10 moves on.
        val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        fun reply(minversion: Int) = """{"data":{"minversion":$minversion,"title":"New version","message":"Please update"}}"""

        // -9: maintenance, the user stays on the splash
        updateServerAnswers(reply(-9))
        val maintained = startSplash()
        waitFor { ShadowToast.getTextOfLatestToast() == "Server is under maintenance" }
        // Advancing the clock three seconds after the toast shows that no other screen is started
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(nextScreen(maintained))

        // a newer version is required: the update dialog, which cannot be dismissed and leads to the store
        updateServerAnswers(reply(versionCode + 1))
        val outdated = startSplash()
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("New version", shadowOf(dialog).title)
        // Not cancelable, so back or a tap outside cannot dismiss it; only its positive button
        // acts.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMain()
        val store = shadowOf(outdated).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store page opened is the one for this app's own package name.
        assertEquals("http://play.google.com/store/apps/details?id=${context.packageName}", store.dataString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Even after opening the store, the splash does not go on within three seconds.
        assertNull(nextScreen(outdated))

        // this version is enough: on to the premium screen
        updateServerAnswers(reply(versionCode))
        val current = startSplash()
        waitFor { shadowOf(current).peekNextStartedActivity() != null }
        assertEquals(ActivityPremium::class.java.name, nextScreen(current))
    }
}

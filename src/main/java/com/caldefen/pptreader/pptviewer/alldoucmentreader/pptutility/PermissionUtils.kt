/*
 * Shows the premium dialog. hShowPremiumDialog builds a PremiumDialog that holds the caller's
 * callback, then shows it on the given fragment manager with an empty tag.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumDialog

class PermissionUtils {
    companion object {
        fun hShowPremiumDialog(supportFragmentManager: FragmentManager, hPremiumCallback: () -> Unit,) {
            PremiumDialog( hPremiumCallback).apply {
                show(supportFragmentManager, "")
            }
        }
        private var hAlertDialog: AlertDialog? = null

    }
}

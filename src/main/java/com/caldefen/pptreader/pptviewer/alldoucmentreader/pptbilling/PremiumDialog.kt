package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.caldefen.pptreader.pptviewer.databinding.LayoutPremiumDialogBinding

/**
 * Runs hPremiumCallback and then closes itself when the confirm button is tapped.
 */
class PremiumDialog(
    val hPremiumCallback: () -> Unit
    ) : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hPremiumDialogBinding: LayoutPremiumDialogBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        hPremiumDialogBinding = LayoutPremiumDialogBinding.inflate(inflater, container, false)
        // The no-title feature is requested before this view becomes the dialog content, because
        // Window.requestFeature is rejected once content has been added.
        val dialog = dialog
        if (dialog != null && dialog.window != null) {
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background removes the default dialog frame, so only the
            // inflated layout is visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Tapping outside the dialog closes it without running the callback.
        dialog?.setCanceledOnTouchOutside(true)
        return hPremiumDialogBinding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired here because the binding has been assigned by this point.
        hSetupView()
    }

    private fun hSetupView() {
        hPremiumDialogBinding.hConfirmB.setOnClickListener {
            // The callback runs before dismiss, so it executes while the fragment is still
            // attached.
            hPremiumCallback()
            dismiss()
        }
    }
}

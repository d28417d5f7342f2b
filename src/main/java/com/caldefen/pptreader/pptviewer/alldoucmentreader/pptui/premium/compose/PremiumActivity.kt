package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose

import android.content.Context

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.BillingClientLifecycle
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumViewModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.non_premium_layout.SetNonPremiumLayout
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.premium_layout.SetPremiumLayout

/**
 * Fills the whole screen on white and shows exactly one of two layouts.
 */
@Composable
fun PremiumLayout(
    viewModel: PremiumViewModel,
    billingClientLifecycle: BillingClientLifecycle,
    context: Context,
    isPremiumVisible: Boolean,
    acknowledgeCv: Boolean,
    modelClass: PremiumModelClass
) {
    Surface(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        color = Color.White
    ) {
        // When true, only acknowledgeCv and modelClass are passed on. Otherwise the non-premium
        // layout gets the view model, billing lifecycle and context.
        if (isPremiumVisible) {
            SetPremiumLayout(acknowledgeCv, modelClass)
        } else {
            SetNonPremiumLayout(viewModel, billingClientLifecycle, context)
        }
    }
}

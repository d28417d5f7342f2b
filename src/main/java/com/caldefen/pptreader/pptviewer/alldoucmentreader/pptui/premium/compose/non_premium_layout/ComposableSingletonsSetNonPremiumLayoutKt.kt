/*
 * Holds one shared content lambda for a subscribe button's RowScope slot, which draws white 20sp
 * "Subscribe" text with 8dp padding.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.non_premium_layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsSetNonPremiumLayoutKt {
    /**
     * As a val in an object, the lambda is created once and every caller reuses that one instance.
     */
    internal val subscribeButtonContent: @Composable (RowScope.() -> Unit) = { Text("Subscribe",modifier = Modifier.padding(8.dp),   color = Color.White, fontSize = 20.sp) }

}

/*
 * Draws the premium header as a stateless, parameterless composable: a full-width 120dp band
 * filled with a left-to-right gradient between the two theme gradient colors, with a bold white
 * title centred on it.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.premium_layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.theme.GradientColorOne
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.theme.GradientColorTwo

/**
 * The premium header, as on the XML premium screen: a gradient band with the title on it.
 */
@Composable
fun HeaderLayout() {
    // The background is set after the height, so the gradient fills exactly the 120dp band. The
    // brush runs from GradientColorOne at the left edge to GradientColorTwo at the right.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .background(Brush.horizontalGradient(listOf(GradientColorOne, GradientColorTwo))),
        contentAlignment = Alignment.Center
    ) {
        Text("PREMIUM", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
    }
}

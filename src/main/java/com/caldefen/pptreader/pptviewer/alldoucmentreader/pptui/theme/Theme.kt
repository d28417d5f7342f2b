/*
 * Wraps content in MaterialTheme with the app's typography, shapes and one of two color palettes.
 * It picks dark or light from darkTheme, which defaults to the system setting, so a caller can
 * force either palette by passing the flag.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Roles not set here keep the Material dark defaults.
 */
private val DarkColorPalette = darkColors(
    primary = Purple200,
    primaryVariant = Purple700,
    secondary = Teal200
)

/**
 * Only primary, primaryVariant and secondary differ from the Material light defaults.
 */
private val LightColorPalette = lightColors(
    primary = Purple500,
    primaryVariant = Purple700,
    secondary = Teal200
)

@Composable
fun PPTReaderZedLabTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Only the colors switch with darkTheme; typography and shapes are the same in both modes.
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}

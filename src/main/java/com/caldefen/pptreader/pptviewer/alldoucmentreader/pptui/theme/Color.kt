/*
 * Declares the Compose color constants that the theme palettes and screens such as the premium
 * header read.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.theme

import androidx.compose.ui.graphics.Color

/**
 * Each value is ARGB hex; the leading FF byte makes the color fully opaque.
 */
val Purple200 = Color(0xFFBB86FC)
/**
 * Purple500 is the light palette's primary color, and Purple700 is the primaryVariant in both
 * palettes.
 */
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)


val PrimaryColor = Color(0xFFE44E26)
val Gray = Color(0xFFC5C5C5)
val GradientTwo = Color(0xFFF16529)


val Yellow = Color(0xFFFFB900)

val Grey = Color(0xFF656162)

val BackgroundGray = Color(0xFFE5E5E5)
val LightGrey = Color(0xFFCACACA)

val PremiumTextColor = Color(0xFF8F254B)

/**
 * The 0X prefix is the same hex literal form as 0x.
 */
val GradientColorOne = Color(0XFF850404)
val GradientColorTwo = Color(0XFF024778)

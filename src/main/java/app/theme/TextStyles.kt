/*
 * Weight helpers for text styles; emphasized() returns the same as withSemiBoldWeight().
 */
package app.theme

import androidx.compose.ui.text.TextStyle

fun TextStyle.emphasized(): TextStyle = withSemiBoldWeight

fun TextStyle.withSemiBoldWeight(): TextStyle = withSemiBoldWeight

fun TextStyle.withLighterWeight(): TextStyle = withLighterWeight

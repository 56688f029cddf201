@file:JvmName("JavaColors")

package app.theme

import androidx.compose.ui.graphics.Color

// Colour operations for the Java files of this package: a Color is a packed long there, and the
// Color members Java would need carry mangled names it cannot call.

fun colorWithAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

fun colorToString(color: Long): String = Color(color.toULong()).toString()

fun colorWhite(): Long = Color.White.value.toLong()

fun colorUnspecified(): Long = Color.Unspecified.value.toLong()

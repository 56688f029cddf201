/*
 * Holds a single TextStyle named data; equality and copy come from the data class.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

data class ExtendedTypography(
    val data: TextStyle,
)

/*
 * Holds three text styles as one value with structural equality and copy.
 */
package app.ar2

import androidx.compose.ui.text.TextStyle

data class ARTypography(
    val titleExtraSmall: TextStyle,
    val focusedMedium: TextStyle,
    val focusedSmall: TextStyle,
)

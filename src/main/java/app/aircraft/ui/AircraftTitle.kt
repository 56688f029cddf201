/*
 * Shows a one-line aircraft label by joining whichever of title and subtitle are non-null with a
 * middle dot. When both are null it shows the unidentified string in the muted text color. Long
 * text is cut off with an ellipsis.
 */
package app.aircraft.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ExtendedColorSchemeAccess
import com.dorvenia.planefinder.R

@Composable
fun AircraftTitle(
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    color: Color = ExtendedColorSchemeAccess.currentExtendedColorScheme().textColor
) {
    val listOf =
        listOfNotNull(title, subtitle)
    // Only nulls are dropped, so ("A", null) gives "A", ("A", "B") gives "A · B" and ("", "B")
    // gives " · B".
    val tb =
        if (listOf.isEmpty()) stringResource(R.string.unidentified) else listOf.joinToString(separator = " \u00b7 ")
    Text(
        tb,
        modifier = modifier,
        color = if (listOf.isEmpty()) ExtendedColorSchemeAccess.currentExtendedColorScheme().mutedTextColor else color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle
    )
}

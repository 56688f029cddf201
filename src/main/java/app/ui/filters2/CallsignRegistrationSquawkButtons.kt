package app.ui.filters2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.R
import app.filters.ui.FilterKind

/**
 * Three rows in fixed order, each passing its own FilterKind to onSelect. Spacers sit only between
 * rows, so none follows the last.
 */
@Composable
fun ColumnScope.CallsignRegistrationSquawkButtons(
    onSelect: (FilterKind) -> Unit
) {
    // Callsign
    ClickableLabelRow(
        iconRes = R.drawable.ic_filter_callsign,
        labelRes = R.string.callsign,
        onClick = { onSelect(FilterKind.Callsign) }
    )
    EmptySpacer()

    // Registration
    ClickableLabelRow(
        iconRes = R.drawable.ic_filter_registration,
        labelRes = R.string.registration,
        onClick = { onSelect(FilterKind.Registration) }
    )
    EmptySpacer()

    // Squawk
    ClickableLabelRow(
        iconRes = R.drawable.ic_filter_squawk,
        labelRes = R.string.squawk,
        onClick = { onSelect(FilterKind.Squawk) }
    )
}

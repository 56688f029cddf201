package app.ui.filters2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.R
import filter.matcher.FilterType

/**
 * Three rows in fixed order, each passing its own FilterType to onSelect. Spacers sit only between
 * rows, so none follows the last.
 */
@Composable
fun ColumnScope.CallsignRegistrationSquawkButtons(
    onSelect: (FilterType) -> Unit
) {
    // Callsign
    ClickableLabelRow(
        iconRes = R.drawable.ic_filter_callsign,
        textRes = R.string.callsign,
        iconStartPadding = 0,
        onClick = { onSelect(FilterType.CALLSIGN) }
    )
    EmptySpacer()

    // Registration
    ClickableLabelRow(
        iconRes = R.drawable.ic_filter_registration,
        textRes = R.string.registration,
        iconStartPadding = 0,
        onClick = { onSelect(FilterType.REGISTRATION) }
    )
    EmptySpacer()

    // Squawk
    ClickableLabelRow(
        iconRes = R.drawable.ic_filter_squawk,
        textRes = R.string.squawk,
        iconStartPadding = 0,
        onClick = { onSelect(FilterType.SQUAWK) }
    )
}

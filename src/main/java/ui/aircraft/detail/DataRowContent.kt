/*
 * Fills a row with two DataCells. The first is never locked. The second shows aircraft.squawk,
 * takes its lock flag from the caller and, when clicked while locked, calls onLockToggle with
 * true.
 */
package ui.aircraft.detail

import app.aircraft.Aircraft
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

@Composable
internal fun RowScope.DataRowContent(
    aircraft: Aircraft,
    locked: Boolean,
    onLockToggle: (Boolean) -> Unit,
) {
    DataCell(
        label = stringResource(R.string.adshex),
        subtitle = if (aircraft.isRestricted) {
            stringResource(R.string.private_)
        } else {
            aircraft.icaoHex
        },
        locked = false,
        onClick = {}
    )
    DataCell(
        label = stringResource(R.string.squawk),
        subtitle = aircraft.squawk,
        locked = locked,
        onClick = { onLockToggle(true) }
    )
}

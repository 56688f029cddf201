/*
 * Stacks two DataCellRows: the first holds the aircraft cells, with highlighted passed as their
 * lock flag, and the second hands the shared LatLng state to LatLngRowContent.
 */
package ui.aircraft.detail

import app.aircraft.Aircraft
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng

@Composable
internal fun ColumnScope.DataColumnContent(
    aircraft: Aircraft,
    highlighted: Boolean,
    onLockToggle: (Boolean) -> Unit,
    state: MutableState<LatLng>,
) {
    DataCellRow {
        DataRowContent(
            aircraft = aircraft,
            locked = highlighted,
            onLockToggle = onLockToggle
        )
    }
    DataCellRow {
        LatLngRowContent(state)
    }
}

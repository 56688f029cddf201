/*
 * Adds two data cells to a row for the ATC callsign and the engine description from the payload's
 * nested aircraft record.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import app.ui2.ScopedContentLambda

class AtcEnginesRow(
    private val aircraft: AircraftPayload,
    private val clickable: Boolean,
    private val onClick: () -> Unit
) : ScopedContentLambda<RowScope> {

    @Composable
    override fun invoke(scope: RowScope) {
        // The clickable flag is passed as locked, and both cells share one onClick. A subtitle is
        // null when the aircraft record is missing.
        scope.DataCell(
            label = stringResource(R.string.atc_callsign),
            subtitle = aircraft.aircraft?.atcCallsign,
            locked = clickable,
            onClick = onClick
        )
        scope.DataCell(
            label = stringResource(R.string.engines),
            subtitle = aircraft.aircraft?.engineDescription,
            locked = clickable,
            onClick = onClick
        )
    }
}

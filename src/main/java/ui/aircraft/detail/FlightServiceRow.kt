/*
 * Adds two data cells to a row for the flight's service type and seat count, both given the same
 * locked flag and click handler.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import app.ui2.ScopedContentLambda

class FlightServiceRow(
    private val aircraft: AircraftPayload,
    private val clickable: Boolean,
    private val onClick: () -> Unit
) : ScopedContentLambda<RowScope> {

    @Composable
    override fun invoke(scope: RowScope) {
        scope.DataCell(
            label = stringResource(R.string.service_type),
            subtitle = aircraft.flight?.serviceType,
            locked = clickable,
            onClick = onClick
        )
        // Seats is turned into text only when it is present, so a missing flight or seat count
        // leaves the subtitle null rather than the text "null".
        scope.DataCell(
            label = stringResource(R.string.seats),
            subtitle = aircraft.flight?.seats?.toString(),
            locked = clickable,
            onClick = onClick
        )
    }
}

/*
 * Stacks five rows in a column, each inside its own contentColumn call with a null first argument.
 * The rows are flight info with the default direction, flight info for AirportDirection.ARRIVALS,
 * freight capacity, flight service and codeshare, and only the codeshare row also gets highlighted
 * and onClick.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui2.ScopedContentLambda
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.data.settings.AirportDirection

class DataCellColumnContent(
    val aircraft: AircraftPayload,
    val expanded: Boolean,
    val onToggle: () -> Unit,
    val highlighted: Boolean,
    val onClick: () -> Unit,
) : ScopedContentLambda<ColumnScope> {
    @Composable
    override fun invoke(scope: ColumnScope) {
        run {
            val aircraft = this.aircraft
            contentColumn(null) { FlightInfoCellRow(aircraft)(this) }
            contentColumn(null) { FlightInfoCellRow(aircraft, AirportDirection.ARRIVALS)(this) }
            // The freight, service and codeshare rows all receive the same expanded flag and the
            // same onToggle callback.
            contentColumn(null) { FreightCapacityRow(aircraft, expanded, onToggle)(this) }
            contentColumn(null) { FlightServiceRow(aircraft, expanded, onToggle)(this) }
            contentColumn(null) { CodeshareRow(aircraft, expanded, onToggle, highlighted, onClick)(this) }
        }
    }
}

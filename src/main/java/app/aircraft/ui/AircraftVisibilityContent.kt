package app.aircraft.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.aircraft.Aircraft
import ui.aircraft.detail.AircraftInfo as AircraftTopBarActions
import com.dorvenia.planefinder.api.models.AircraftPayload

/** Top bar actions, shown once flight data is available. */
class AircraftVisibilityContent(
    private val aircraft: Aircraft?,
    private val payload: AircraftPayload
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(p1: RowScope) {
        val aircraft = aircraft
        // Until flight data arrives nothing is drawn, and the top bar has no actions.
        if (aircraft != null) {
            AircraftTopBarActions(payload, aircraft)
        }
    }
}

/*
 * Exposes the sheet summary as a callable object that passes payload, aircraft and expanded flag
 * to AircraftSummary.
 */
package app.aircraft.ui

import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.api.models.AircraftPayload
import app.aircraft.Aircraft

object AircraftDetailSheetContent {
    @Composable
    operator fun invoke(
        data: AircraftPayload,
        aircraft: Aircraft?,
        expanded: Boolean
    ) {
        AircraftSummary(data, aircraft, expanded)
    }
}

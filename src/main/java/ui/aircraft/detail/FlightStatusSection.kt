/*
 * Composes a flight section: a route summary built from the payload's airports and status, then a
 * two-tab selector whose remembered index picks the panel below it. Tab titles come from
 * SectionItems in declaration order. FlightTabSelector writes the tapped index into the same int
 * state the body reads, so a tap recomposes the section with the other panel. Ordinal 0 (Overview)
 * calls showFlightDetails with units and code type. Ordinal 1 (Details) calls showFlightStatus
 * with an expand toggle whose flag outlives tab switches.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.aircraft.Aircraft
import app.ui2.ScopedContentLambda
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.data.settings.DistanceUnit
import app.myflights2.FlightPhase
import app.flight.FlightTimeStatus.showFlightRoute

class FlightStatusSection(
    val aircraft: AircraftPayload,
    val flightData: Aircraft,
    val detailsEnabled: Boolean,
    val editable: Boolean,
    val onSelect: (String?) -> Unit,
    settingsState: AirportCodeType,
    unitsState: DistanceUnit,
) : ScopedContentLambda<ColumnScope> {
    /**
     * Passed to codeFor for every airport and also to showFlightDetails.
     */
    val settingsState: AirportCodeType = settingsState
    /**
     * Read only by the Overview tab's showFlightDetails call.
     */
    val unitsState: DistanceUnit = unitsState

    @Composable
    override fun invoke(scope: ColumnScope) {
            val aircraft = this.aircraft
            val status = aircraft.status
            // Without a status, the route is drawn as Airborne.
            val phase = if (status != null) status.statusTimeline else FlightPhase.Airborne
            // Departure and arrival airports are both required: a null airport or a null code
            // throws NullPointerException here, before anything is drawn.
            val departureAirportCode = aircraft.departureAirport?.codeFor(settingsState)!!
            val departureTimeZone = aircraft.departureAirport!!.timeZone
            val departureStatus = aircraft.status?.departureStatus
            // Times go out as epoch seconds and stay null when the status or its best time is
            // missing.
            val departureTime = aircraft.status?.departureTimeBest?.toEpochSecond()
            val arrivalAirportCode = aircraft.arrivalAirport?.codeFor(settingsState)!!
            val arrivalTimeZone = aircraft.arrivalAirport!!.timeZone
            val arrivalStatus = aircraft.status?.arrivalStatus
            val arrivalTime = aircraft.status?.arrivalTimeBest?.toEpochSecond()
            // The diversion airport is optional, so this code stays null when there is none.
            val diversionAirportCode = aircraft.diversionAirport?.codeFor(settingsState)
            val bottomPadding = 8f
            val companion = Modifier
            showFlightRoute(
                phase,
                departureAirportCode,
                departureTimeZone,
                departureStatus,
                departureTime,
                arrivalAirportCode,
                arrivalTimeZone,
                arrivalStatus,
                arrivalTime,
                diversionAirportCode,
                companion.padding(bottom = bottomPadding.dp),
            )

            // Titles are resolved in SectionItems order, so selector index i matches
            // SectionItems.entries[i].
            val options = SectionItems.entries.map { stringResource(it.titleRes) }
            // remembered index of the selected tab
            // When nothing is stored yet, a holder starting at index 0 is created and stored, so
            // the first tab is selected initially.
            val selected = remember { mutableIntStateOf(0) }
            val titleResource = SectionItems.entries[selected.intValue]
            val selectedIndex = selected.intValue
            // Remembered so one selector object is kept across recompositions, bound to the holder
            // that remember also keeps.
            val onTabSelected = remember { FlightTabSelector(selected) }
            SegmentSelector(
                ArrayList(options),
                selectedIndex,
                onTabSelected,
                companion.padding(bottom = 12.dp),
            )
            // Remembered before the branch, so the expanded flag keeps its value while the user
            // switches to Overview and back.
            val expandedState = remember { mutableStateOf(false) }
            val ordinal = titleResource.ordinal
            // Any new SectionItems entry without its own branch here reaches the throw.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw NoWhenBranchMatchedException()
                }
                val expanded = expandedState.value
                // Flips the flag. With expanded false, a call sets it to true, and the next
                // composition passes true to showFlightStatus.
                val onToggle = remember { { expandedState.value = !expandedState.value } }
                showFlightStatus(aircraft, editable, onSelect, expanded, onToggle)
            } else {
                val units = unitsState
                val codeType = settingsState
                // The details panel gets the same phase as the route header above it.
                showFlightDetails(aircraft, flightData, phase, units, codeType, detailsEnabled)
            }
    }
}

/** The flight section's tabs, in the order its body branches on. */
enum class SectionItems(val titleRes: Int) {
    Overview(com.dorvenia.planefinder.R.string.overview),
    Details(com.dorvenia.planefinder.R.string.flight_details),
}

/** Selects a tab of the flight section by storing its index in the section's holder. */
class FlightTabSelector(private val selected: androidx.compose.runtime.MutableIntState) : (Int) -> Unit {
    /**
     * Called with the tapped index. Writing the state makes the section recompose with the new
     * tab.
     */
    override fun invoke(index: Int) {
        selected.intValue = index
    }
}

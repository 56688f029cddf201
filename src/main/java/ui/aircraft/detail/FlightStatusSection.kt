package ui.aircraft.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.data.settings.DistanceUnit
import flightdata.FlightData
import app.myflights2.FlightPhase
import flightroute.showFlightRoute
import androidx.compose.material3.Typography
import material.TypographyLocals
import app.theme.emphasized as emphasizedStyle
import app.theme.withLighterWeight as secondaryStyle

class FlightStatusSection(
    val aircraft: AircraftPayload,
    val flightData: FlightData,
    val detailsEnabled: Boolean,
    val editable: Boolean,
    val onSelect: (Any?) -> Unit,
    settingsState: l1.w1_2<AirportCodeType>,
    unitsState: l1.w1_2<DistanceUnit>,
) : dp.n_2<ColumnScope, l1.l_2, Int, Unit> {
    val settingsState: l1.r4_2<AirportCodeType> = settingsState
    val unitsState: l1.r4_2<DistanceUnit> = unitsState

    override fun invoke(scope: ColumnScope, composer: l1.l_2, changed: Int) {
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            val aircraft = this.aircraft
            val status = aircraft.status
            // Without a status, the phase falls back to Airborne.
            val phase = if (status != null) status.airborneStatus else FlightPhase.Airborne
            // Both airports are required. A missing departure or arrival airport, or a null code,
            // throws a NullPointerException here.
            val departureAirportCode = aircraft.departureAirport?.code(settingsState.value)!!
            val departureTimeZone = aircraft.departureAirport!!.timeZone
            val departureStatus = aircraft.status?.departureStatus
            // Times are epoch seconds, or null when the status or its best time is absent.
            val departureTime = aircraft.status?.departureTimeBest?.toEpochSecond()
            val arrivalAirportCode = aircraft.arrivalAirport?.code(settingsState.value)!!
            val arrivalTimeZone = aircraft.arrivalAirport!!.timeZone
            val arrivalStatus = aircraft.status?.arrivalStatus
            val arrivalTime = aircraft.status?.arrivalTimeBest?.toEpochSecond()
            // The diversion code stays nullable because most flights have no diversion.
            val diversionAirportCode = aircraft.diversionAirport?.code(settingsState.value)
            val typography = TypographyLocals.LocalTypography
            val emphasized = emphasizedStyle((composer.p(typography) as Typography).titleLarge)
            val plain = (composer.p(typography) as Typography).titleMedium
            val secondary = secondaryStyle((composer.p(typography) as Typography).titleMedium)
            val arrivalStatus1 = aircraft.status?.arrivalStatus
            // With no arrival status the color stays null, and g2.c0_2.j is used as the fallback
            // below.
            val statusColor: g2.c0_2?
            if (arrivalStatus1 == null) {
                // The two branches pass different keys to composer.M, and each M is closed by an E
                // before the branch ends.
                composer.M(1075605151)
                composer.E()
                statusColor = null
            } else {
                composer.M(1835812258)
                val arrivalColor = arrivalStatus1.statusColor(composer)
                composer.E()
                statusColor = g2.c0_2(arrivalColor)
            }
            val color = statusColor?.a ?: g2.c0_2.j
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
                androidx.compose.foundation.layout.f_2.j(companion, 0f, 0f, 0f, bottomPadding, 7),
                emphasized,
                plain,
                secondary,
                color,
                composer,
                0,
                6,
                0,
            )

            composer.M(1835817405)
            // One title per SectionItems entry, in entry order, so a tab index maps straight to
            // SectionItems.entries.
            val options = SectionItems.entries.map { e3.f_2.c(composer, it.titleRes) }
            composer.E()
            val empty = l1.l_2.a_2.a
            // remembered index of the selected tab
            var selectedState = composer.g()
            // When nothing is stored yet, a holder starting at index 0 is created and stored, so
            // the first tab is selected initially.
            if (selectedState === empty) {
                selectedState = l1.e2_2(0)
                composer.F(selectedState)
            }
            val selected = selectedState as l1.u1_2
            // The stored index must stay within SectionItems.entries, or this lookup throws
            // IndexOutOfBoundsException.
            val titleResource = SectionItems.entries[selected.g()]
            val selectedIndex = selected.g()
            var onTabSelected = composer.g()
            // The selector is built once around the same holder that this section reads.
            if (onTabSelected === empty) {
                onTabSelected = FlightTabSelector(selected)
                composer.F(onTabSelected)
            }
            sectionTabs(
                options,
                selectedIndex,
                onTabSelected as (Int) -> Unit,
                androidx.compose.foundation.layout.f_2.j(companion, 0f, 0f, 0f, 12f, 7),
                composer,
                3456,
            )
            var showState = composer.g()
            if (showState === empty) {
                // The extras start collapsed.
                showState = l1.g4_2.f(false)
                composer.F(showState)
            }
            val expandedState = showState as l1.w1_2<Boolean>
            val ordinal = titleResource.ordinal
            // Ordinal 0 shows flight details and 1 shows extras. Any added SectionItems entry
            // reaches the throw unless it gets a branch here.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw b7.u_2.a(composer, 1835833601)
                }
                composer.M(1835845185)
                val expanded = expandedState.value
                var onToggle = composer.g()
                if (onToggle === empty) {
                    // The toggle is built once around expandedState, so every press flips the same
                    // stored flag.
                    onToggle = StateToggleLambda(0, expandedState)
                    composer.F(onToggle)
                }
                showFlightExtras(aircraft, editable, onSelect, expanded, onToggle as () -> Unit, null, composer, 24576)
                composer.E()
            } else {
                composer.M(1835835055)
                val units = unitsState.value
                val codeType = settingsState.value
                showFlightDetails(aircraft, flightData, phase, units, codeType, detailsEnabled, null, composer, 0)
                composer.E()
            }
        } else {
            composer.y()
        }
    }
}

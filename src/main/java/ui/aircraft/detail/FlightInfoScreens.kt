/*
 * Draws the flight-information parts of an aircraft detail screen with Jetpack Compose.
 * showFlightInfo reads the airport code format and the distance unit from the view model as
 * Compose state and passes them, with the payload, into a section card. showFlightStatus and
 * showFlightDetails branch on whether the payload carries a schedule status. With a status they
 * show the timezone row and a timed timeline card. Without one they fall back to a progress card
 * computed from the aircraft's position. The smaller composables each draw one item: a flight
 * number pill, a low confidence note, and the timezone difference row.
 */
package ui.aircraft.detail

import android.icu.util.TimeZone
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.data.settings.DistanceUnit
import com.dorvenia.planefinder.utils.TimeUtils
import com.dorvenia.planefinder.utils.UnitFormatUtils
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.aircraft.Aircraft
import app.aircraft.ui.AircraftViewModel
import airlines.AirlineRepository
import app.theme.PlaneFinderTheme
import app.theme.emphasized
import app.flight.drawFlightCard as FlightProgressCard
import app.flight.drawCountdown as FlightTimelineCard
import app.flights.accent
import app.flights.background
import app.flights.content
import app.myflights2.FlightPhase
import app.ui2.AirlineLogo
import ui.aircraft.detail.DataCellColumn

@Composable
fun showFlightInfo(data: AircraftPayload, aircraft: Aircraft, troubleshootingEnabled: Boolean, verbosePowerOutput: Boolean, onNavigateToPurchase: (String?) -> Unit, modifier: Modifier = Modifier, viewModel: AircraftViewModel = AircraftViewModel.get()) {
    // collectAsState is called without an initial value, so codeFormatFlow must yield a StateFlow.
    // Keying remember on the view model keeps the same flow across recompositions, so it is not
    // subscribed anew each time.
    val airportCodeType by remember(viewModel) { viewModel.codeFormatFlow() }.collectAsState()
    // stateIn turns the plain data store flow into a StateFlow in viewModelScope. It starts
    // eagerly and is seeded with DistanceUnit.default(), so a unit exists before the store emits.
    // remember stops a new shared flow from being created on each recomposition.
    val distanceUnit by remember(viewModel) { viewModel.dataStore.distanceUnitFlow
        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, DistanceUnit.default()) }
        .collectAsState()

    SectionCard(
        modifier = modifier,
        title = stringResource(R.string.flight_info),
    ) {
        // FlightStatusSection returns a content lambda, which is invoked here with the SectionCard
        // content scope as its argument.
        FlightStatusSection(
            data, aircraft, troubleshootingEnabled, verbosePowerOutput, onNavigateToPurchase, airportCodeType, distanceUnit
        )(this)
    }
}

@Composable
fun showFlightNumber(flightNumber: FlightNumberComponents, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .border(1.dp, PlaneFinderTheme.colors.outline, CircleShape)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // findByCode can find no airline for the carrier, and then AirlineLogo receives a null
        // URL.
        AirlineLogo(AirlineRepository.findByCode(flightNumber.carrier)?.logoUrl, size = 16)
        Text(
            text = flightNumber.toString(),
            style = MaterialTheme.typography.labelLarge
        )
    }
}

@Composable
fun showLowConfidenceMessage(modifier: Modifier = Modifier) {
    // clip comes before background so the tinted fill follows the 10 dp rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(PlaneFinderTheme.colors.tertiaryBackground)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(
            text = stringResource(R.string.low_confidence_message),
            color = PlaneFinderTheme.colors.tertiary,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun showFlightStatus(payload: AircraftPayload, troubleshootingEnabled: Boolean, onNavigateToPurchase: (String?) -> Unit, verbosePowerOutput: Boolean, onMoreInfo: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        val status = payload.status
        // The timezone row needs the scheduled arrival time, so it appears only when a status
        // exists. In that case both airports and both time zones are asserted non-null.
        if (status != null) {
            showTimezoneDifference(
                payload.departureAirport?.timeZone!!,
                payload.departureAirport!!.city,
                payload.arrivalAirport?.timeZone!!,
                status.arrivalTimeBest
            )
        }
        // Keying on onNavigateToPurchase gives the wrapper one identity across recompositions. The
        // wrapper always passes null as the argument.
        val onUpgrade = remember(onNavigateToPurchase) { { onNavigateToPurchase(null) } }
        DataCellColumn {
            // As in showFlightInfo, the returned content lambda is applied to the DataCellColumn
            // scope.
            DataCellColumnContent(payload, troubleshootingEnabled, onUpgrade, verbosePowerOutput, onMoreInfo)(this)
        }
    }
}

@Composable
fun showFlightDetails(aircraftData: AircraftPayload, own: Aircraft, ownPosition: FlightPhase, unit: DistanceUnit, codeType: AirportCodeType, isLive: Boolean, modifier: Modifier = Modifier) {
    // This is captured once per composition and, while isLive, refreshed every 10 seconds
    // (TrackingDataRefresher), so the timeline position and countdown follow the clock.
    val currentTimeState = remember { mutableLongStateOf(TimeUtils.now()) }
    val currentTime by currentTimeState
    // The effect is keyed on isLive, so it is cancelled and restarted whenever live tracking
    // switches on or off. The refresher updates currentTimeState.
    LaunchedEffect(isLive, block = TrackingDataRefresher(isLive, currentTimeState))
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        val status = aircraftData.status
        if (status != null) {
            // getArrivalProgress supplies the background, accent and content colours used for the
            // track, the fill and the text of the timeline.
            val colors = status.getArrivalProgress()
            // Times go in as epoch seconds taken from the best-known departure and arrival. day
            // receives the diversion airport's code in the chosen code type, or null when there is
            // no diversion.
            FlightTimelineCard(
                ownPosition,
                status.departureTimeBest.toEpochSecond(),
                status.arrivalTimeBest.toEpochSecond(),
                status.departureGate,
                status.departureTerminal,
                status.arrivalGate,
                status.arrivalTerminal,
                status.arrivalBaggageClaim,
                currentTime,
                background = Color.Transparent,
                trackColor = colors.background,
                color = colors.accent,
                foreground = colors.accent,
                textColor = colors.content,
                showBorder = true,
                day = aircraftData.diversionAirport?.codeFor(codeType)
            )
        }
        else {
            // Without a status, progress comes from the aircraft's position. It is keyed on the
            // payload and the aircraft, so it is recomputed only when either changes. A null
            // progress becomes 0f and a null distance becomes 0.0, so the card still draws.
            val progress = remember(aircraftData, own) { aircraftData.flightProgress(own)?.toFloat() ?: 0f }
            val distance = remember(aircraftData, own) { aircraftData.distanceFromArrival(own) ?: 0.0 }
            // The N/A text is used only when formatDistance itself returns null. A zero distance
            // from the fallback above is still formatted.
            val distanceText = UnitFormatUtils.formatDistance(distance, unit) ?: stringResource(R.string.n_a)
            FlightProgressCard(
                ownPosition,
                progress,
                distanceText,
                color = PlaneFinderTheme.colors.progressFill,
                trackColor = PlaneFinderTheme.colors.progressTrack,
                textColor = PlaneFinderTheme.colors.primary,
                showBorder = true
            )
        }
        // The route is drawn in both branches and needs both airports present. The status and the
        // diversion airport may be null.
        FlightRoute(
            status = aircraftData.status,
            departureAirport = aircraftData.departureAirport!!,
            arrivalAirport = aircraftData.arrivalAirport!!,
            airport = aircraftData.diversionAirport
        )
        // A null status or score makes the comparison null rather than true, so the note shows
        // only for a known score below 1. For example, 0.8 shows it and 1.0 does not.
        if (aircraftData.status?.confidenceScore?.let { (it < 1f) } == true) {
            showLowConfidenceMessage()
        }
    }
}

@Composable
fun showTimezoneDifference(fromTimezone: TimeZone, fromAirportCity: String, toTimezone: TimeZone, dateTime: ZonedDateTime, modifier: Modifier = Modifier) {
    // Both offsets are taken at the arrival instant, so daylight saving in force then is counted.
    // Part hours are kept: arriving at +5:30 from +1:00 gives 16,200,000 ms, so 4.5 hours.
    val hourDiff = (toTimezone.getOffset(dateTime.toEpochSecond() * 1000) - fromTimezone.getOffset(1000 * dateTime.toEpochSecond())) / 1000 / 3600.0
    // Negative values need no prefix because the number formatter prints their minus sign. Zero
    // takes the no-change texts below.
    val sign = if (hourDiff > 0) "+" else ""

    // The same arrival instant is formatted in both zones. For a 4.5 hour difference, that gives a
    // destination time such as 12:00 next to 07:30 in the departure zone.
    val arrivalTime = UnitFormatUtils.formatTimeInZone(dateTime.toEpochSecond(), toTimezone)
    val myTime = UnitFormatUtils.formatTimeInZone(dateTime.toEpochSecond(), fromTimezone)

    // Only equal offsets give zero, and then the "no change" texts are shown.
    val description = if (hourDiff == 0.0) stringResource(R.string.no_timezone_change) else stringResource(R.string.hour_timezone_change_fmt, "${sign}${java.text.NumberFormat.getInstance().format(hourDiff)}")
    // The description above uses the default-locale NumberFormat, so 4.5 can appear as 4,5.
    // cityDiff fills its format with the destination time, the departure-zone time and the
    // departure city, in that order.
    val cityDiff = if (hourDiff == 0.0) stringResource(R.string.airports_are_in_the_same_timezone) else stringResource(R.string.timzone_difference_city_fmt, arrivalTime, myTime, fromAirportCity)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, PlaneFinderTheme.colors.outline, RoundedCornerShape(16.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it and the two texts carry the meaning.
        Icon(painterResource(R.drawable.ic_timezone_alt), contentDescription = null)
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = description,
                style = MaterialTheme.typography.titleMedium.emphasized()
            )
            Text(
                text = cityDiff,
                color = PlaneFinderTheme.colors.secondary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/*
 * Shows the timeline's aircraft and flight information pages. Each page hands its DataState to
 * LoadedPage, which draws a spinner, a message or a scrolling column, and the page then casts the
 * loaded data to the type it expects. InfoRow draws each label and value. Fields behind the
 * locked-information feature show a premium tag instead, and tapping one reports a TimelineAction
 * to the caller.
 */
package app.timeline.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.Feature
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftInformation
import com.dorvenia.planefinder.api.models.FlightInformation
import com.dorvenia.planefinder.data.auth.AuthState
import hk.FetchResult
import purchase.TimelineAction
import timeline.DataState
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The aircraft's information: registration, type, operator and callsign for everyone; age, serial and line
 * numbers, engines and dates only with the locked-fields feature. A locked field opens the upsell.
 */
@Composable
fun OwnerInfoPage(
    state: DataState,
    authState: AuthState,
    contentPadding: PaddingValues,
    onTimelineAction: (TimelineAction) -> Unit,
) {
    // The state passed here must carry AircraftInformation, because the content casts it with as.
    LoadedPage(state, contentPadding) { data ->
        val info = data as AircraftInformation
        // True when the user lacks the feature; it hides only the rows that receive it, so
        // registration through adshex always show.
        val locked = !authState.hasFeature(Feature.LOCKED_INFORMATION_FIELDS)
        // Shared by the data rows; the age row reports its own action, TimelineAircraftInfoAge.
        val onLockedData = { onTimelineAction(TimelineAction.TimelineAircraftInfoData) }
        InfoRow(stringResource(R.string.registration), info.registration)
        // Falls back to the type code when the full type name is null; InfoRow shows "-" when both
        // are null.
        InfoRow(stringResource(R.string.aircraft_type), info.type ?: info.typeCode)
        // The first non-null wins: the operator name, then the operator object's name, then the
        // airline's name.
        InfoRow(stringResource(R.string.operator), info.operatorName ?: info.operator?.name ?: info.airline?.name)
        InfoRow(stringResource(R.string.callsign), info.atcCallsign)
        InfoRow(stringResource(R.string.adshex), info.adshex)
        InfoRow(stringResource(R.string.aircraft_age), info.formatAge(), locked) {
            onTimelineAction(TimelineAction.TimelineAircraftInfoAge)
        }
        InfoRow(stringResource(R.string.serial_number), info.constructionNumber, locked, onLockedData)
        InfoRow(stringResource(R.string.line_number), info.lineNumber, locked, onLockedData)
        InfoRow(stringResource(R.string.engines), info.engineDescription, locked, onLockedData)
        // Dates go through day() below, which gives year-month-day text; a null date shows "-".
        InfoRow(stringResource(R.string.first_flight), info.firstFlightDate.day(), locked, onLockedData)
        InfoRow(stringResource(R.string.delivered), info.deliveredDate.day(), locked, onLockedData)
    }
}

/**
 * The flight's information: number, airline and airports for everyone; service type and seats only with the
 * locked-fields feature. Its codeshares are listed; tapping one calls [onFlightSelected] with its number.
 */
@Composable
fun FlightsInfoPage(
    state: DataState,
    authState: AuthState,
    contentPadding: PaddingValues,
    onFlightSelected: (String) -> Unit,
    onTimelineAction: (TimelineAction) -> Unit,
) {
    // The state passed here must carry FlightInformation, because the content casts it with as.
    LoadedPage(state, contentPadding) { data ->
        val info = data as FlightInformation
        val locked = !authState.hasFeature(Feature.LOCKED_INFORMATION_FIELDS)
        val onLockedData = { onTimelineAction(TimelineAction.TimelineFlightInfoData) }
        // The IATA number is preferred; the ICAO number is used when it is null.
        InfoRow(stringResource(R.string.flight_number), info.iata ?: info.icao)
        InfoRow(stringResource(R.string.airline), info.airline?.name)
        // Shown as code then name, so code ABC and name Central give "ABC Central"; a null airport
        // shows "-".
        InfoRow(stringResource(R.string.departure), info.departureAirport?.let { "${it.iata} ${it.name}" })
        InfoRow(stringResource(R.string.arrival), info.arrivalAirport?.let { "${it.iata} ${it.name}" })
        InfoRow(stringResource(R.string.service_type), info.serviceType, locked, onLockedData)
        InfoRow(stringResource(R.string.seats), info.seats?.toString(), locked, onLockedData)
        // The heading and list appear only when there is at least one codeshare.
        if (info.codeshares.isNotEmpty()) {
            Text(
                text = stringResource(R.string.codeshares),
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
            )
            info.codeshares.forEach { codeshare ->
                val number = "${codeshare.carrier}${codeshare.number}"
                Text(
                    text = number,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onFlightSelected(number) }
                        .padding(vertical = 8.dp),
                )
            }
        }
    }
}

/** A progress indicator while [state] loads, a message when it failed or is empty, else [content] in a column. */
@Composable
private fun LoadedPage(state: DataState, contentPadding: PaddingValues, content: @Composable (Any) -> Unit) {
    // Only Success and Error are matched; every other FetchResult state falls through to the
    // spinner.
    when (state) {
        is FetchResult.Success -> {
            val data = state.data
            // A successful fetch with null data shows the "no information" message, which differs
            // from the failure message.
            if (data == null) {
                Message(stringResource(R.string.no_information), contentPadding)
            } else {
                // Padding comes after verticalScroll, so it sits inside the scrolled content and
                // scrolls away with the rows.
                Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(contentPadding)) {
                    content(data)
                }
            }
        }
        is FetchResult.Error -> Message(stringResource(R.string.information_failed), contentPadding)
        else -> Box(Modifier.fillMaxSize().padding(contentPadding), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

@Composable
private fun Message(text: String, contentPadding: PaddingValues) {
    // The message is centred inside the content padding, the same way the spinner is.
    Box(Modifier.fillMaxSize().padding(contentPadding), contentAlignment = Alignment.Center) {
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}

/** One label and value; a [locked] value shows the premium tag instead, and tapping it calls [onLockedClick]. */
@Composable
private fun InfoRow(label: String, value: String?, locked: Boolean = false, onLockedClick: () -> Unit = {}) {
    // Only locked rows get a click handler; for unlocked rows, onLockedClick is never attached.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (locked) Modifier.clickable(onClick = onLockedClick) else Modifier)
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label, style = MaterialTheme.typography.bodyMedium)
        Text(
            text = if (locked) stringResource(R.string.premium) else value ?: "-",
            style = MaterialTheme.typography.bodyMedium,
            color = if (locked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        )
    }
    // Every row, locked or not and including the last, ends with a divider.
    HorizontalDivider()
}

/**
 * Keeps only the date part in ISO local form, dropping the time and zone; a null date stays null.
 */
private fun ZonedDateTime?.day(): String? = this?.format(DateTimeFormatter.ISO_LOCAL_DATE)

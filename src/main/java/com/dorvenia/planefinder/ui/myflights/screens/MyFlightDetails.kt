package com.dorvenia.planefinder.ui.myflights.screens

import airlines.AirlineRepository
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.myflights.OperatorInfoSection
import app.myflights.ScheduleInfoSection
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.utils.UnitFormatUtils

/** The detail rows of a tracked flight: its schedule, then its operator, time zone difference and duration. */
@Composable
fun MyFlightDetails(
    flight: MFFlight,
    modifier: Modifier = Modifier,
) {
    // Hours between the arrival and departure offsets, e.g. 3 for Lisbon to Dubai in winter.
    val timezoneDifference = (flight.arrZoneOffset.totalSeconds - flight.depZoneOffset.totalSeconds) / 3600
    val flightDuration = if (flight.hasNonsensicalTimes) null
        else UnitFormatUtils.formatDuration(flight.bestArrTs - flight.bestDepTs)
    Column(modifier = modifier) {
        ScheduleInfoSection(flight)
        OperatorInfoSection(
            operator = AirlineRepository.findAirline(flight.carrier),
            flight = flight,
            timezoneDifference = timezoneDifference,
            flightDuration = flightDuration,
        )
    }
}

/** Stops tracking the flight shown in the detail screen. */
@Composable
fun RemoveFlightButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    OutlinedButton(onClick = onClick, modifier = modifier) {
        Text(stringResource(R.string.remove_flight))
    }
}

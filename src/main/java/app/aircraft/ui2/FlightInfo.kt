/*
 * Draws a flight's route block: the departure and arrival codes, a progress bar between them, and
 * either a diversion banner or a pair of time and distance lines. RouteSection reads the code-type
 * setting and the marker sheet state, then hands the payload and aircraft to ProgressBar and
 * FlightTimes. FlightTimes holds a clock and two distances, refreshing them once a second while
 * the sheet state is 4, and MetaLine turns each pair into one line of text. ProgressBar animates
 * its fill and color toward values taken from the payload and gives them to ProgressTrack to draw.
 */
package app.aircraft.ui2

import android.annotation.SuppressLint
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.aircraft.Aircraft
import app.airport.Airport
import app.map2.MarkerSheetViewModel
import app.aircraft.ui.AircraftViewModel
import app.theme.PlaneFinderTheme
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.DistanceUnit
import com.dorvenia.planefinder.utils.TimeUtils
import com.dorvenia.planefinder.utils.UnitFormatUtils
import kotlin.math.abs
import kotlinx.coroutines.delay

// region Route + meta
@Composable
fun RouteSection(
    data: AircraftPayload,
    aircraft: Aircraft?,
    complete: Boolean,
    distanceUnit: DistanceUnit,
    @SuppressLint("ModifierParameter") remoteContentModifier: Modifier,
    modifier: Modifier = Modifier,
    departureAirport: Airport? = data.departureAirport(),
    arrivalAirport: Airport? = data.arrivalAirport(),
    diversionAirport: Airport? = data.diversionAirport(),
) {
    // The code-type setting is collected as state below, so changing it recomposes every code text
    // in this section.
    val settings = AircraftViewModel.current()
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so this reads the
    // same sheet state as other callers under that owner.
    val sheetViewModel: MarkerSheetViewModel = viewModel()
    // observeAsState yields null until the LiveData has a value, and null is not 4, so live
    // updating starts off.
    val sheetState by sheetViewModel.sheetState.observeAsState()
    // The flight times only tick while the sheet is in state 4
    val updateLive = sheetState == 4
    val airportCodeType by settings.airportCodeType.collectAsState()
    // This one flag shows the banner, hides FlightTimes and dims both arrival texts.
    val hasDiversion = diversionAirport != null

    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // The banner and FlightTimes further down use opposite visibility flags, so once the
        // animations settle only one of them is shown.
        androidx.compose.animation.AnimatedVisibility(visible = hasDiversion) {
            DivertedRow(
                aircraft = diversionAirport,
                airportCodeType = airportCodeType,
                modifier = Modifier,
            )
        }
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The upper row shows IATA codes with an empty fallback, while the row below uses the
            // code type from settings with an "n/a" resource fallback.
            Text(
                text = departureAirport?.iata ?: "",
                modifier = remoteContentModifier,
                color = PlaneFinderTheme.extendedColors.textPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The arrival IATA code is dimmed to the tertiary color while a diversion airport is
            // set.
            Text(
                text = arrivalAirport?.iata ?: "",
                modifier = remoteContentModifier,
                color = if (hasDiversion) {
                    PlaneFinderTheme.extendedColors.textTertiary
                } else {
                    PlaneFinderTheme.extendedColors.textPrimary
                },
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = departureAirport?.code(airportCodeType) ?: stringResource(R.string.n_a),
                modifier = remoteContentModifier,
                style = MaterialTheme.typography.titleLarge.asCodeStyle(),
            )
            // weight(1f) gives the bar all the width left between the two codes, and the
            // horizontal padding keeps it clear of them.
            ProgressBar(
                payload = data,
                aircraft = aircraft,
                complete = complete,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
            )
            Text(
                text = arrivalAirport?.code(airportCodeType) ?: stringResource(R.string.n_a),
                modifier = remoteContentModifier,
                color = if (hasDiversion) {
                    PlaneFinderTheme.extendedColors.textTertiary
                } else {
                    PlaneFinderTheme.extendedColors.textPrimary
                },
                style = MaterialTheme.typography.titleLarge.asCodeStyle(),
            )
        }
        // Hidden while a diversion is set, which also removes FlightTimes and its live loop from
        // the composition.
        androidx.compose.animation.AnimatedVisibility(visible = !hasDiversion) {
            FlightTimes(
                payload = data,
                aircraft = aircraft,
                distanceUnit = distanceUnit,
                updateLive = updateLive,
                complete = complete,
                remoteContentModifier = remoteContentModifier,
            )
        }
    }
}

@Composable
fun MetaLine(
    epochSeconds: Long?,
    nowEpoch: Long,
    distance: Double?,
    modifier: Modifier,
    distanceUnit: DistanceUnit,
    reversed: Boolean = false,
    fallback: String = "--",
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    color: Color = PlaneFinderTheme.extendedColors.textSecondary,
) {
    val distanceText = UnitFormatUtils.formatDistance(distance, distanceUnit)
    // With no timestamp the line carries only the distance part, or the fallback if the distance
    // also formats to null.
    val time = if (epochSeconds == null) {
        null
    } else {
        val context = LocalContext.current
        // Example: epochSeconds 1000 and nowEpoch 1300 give delta -300, so formatDuration gets 300
        // with only the "ago" text. A delta of exactly 0 counts as "in".
        val delta = epochSeconds - nowEpoch
        val inText = if (delta >= 0L) context.getString(R.string.time_in) else null
        val agoText = if (delta < 0L) context.getString(R.string.time_ago) else null
        UnitFormatUtils.formatDuration(abs(delta), inText, agoText)
    }
    // Null parts are dropped. The default order is distance then time; reversed gives time then
    // distance, and an empty list shows the fallback, "--" by default.
    val parts = listOfNotNull(
        distanceText, time
    )
        .let { list -> if (reversed) list.asReversed() else list }

    // Kept to one line and ellipsized, so a long distance or duration is cut off at the end rather
    // than wrapping.
    Text(
        text = if (parts.isEmpty()) fallback else parts.joinToString(" · "),
        style = style,
        color = color,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier,
    )
}
// endregion

// region Diversion
@Composable
fun DivertedRow(
    aircraft: Airport?,
    airportCodeType: AirportCodeType,
    modifier: Modifier,
) {
    // The same shape is used for the clip and the border, so the fill and the outline follow one
    // outline.
    val shape = RoundedCornerShape(10.dp)
    val colors = PlaneFinderTheme.extendedColors
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(shape)
            .border(width = 1.dp, color = colors.divertedPillFill, shape = shape)
            .background(color = colors.divertedBannerFill)
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        Text(
            text = stringResource(R.string.diverting_to_fmt, aircraft?.name ?: ""),
            color = colors.divertedPillFill,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
        )
        // The pill's circle background is drawn before its padding, so the padding sits inside the
        // colored area.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier
                .background(color = colors.divertedPillFill, shape = CircleShape)
                .padding(start = 3.dp, end = 6.dp)
                .padding(vertical = 2.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_mf_pill_diversion),
                contentDescription = null,
                tint = colors.routeDestination,
            )
            Text(
                text = aircraft?.code(airportCodeType) ?: "--",
                color = colors.routeDestination,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

@Composable
fun ProgressBar(
    payload: AircraftPayload,
    aircraft: Aircraft?,
    complete: Boolean,
    modifier: Modifier,
) {
    // Cached per payload and aircraft pair. A null progress becomes 0f, so an unknown flight shows
    // an empty bar.
    val flightProgress = remember(payload, aircraft) {
        payload.flightProgress(aircraft)?.toFloat() ?: 0f
    }
    // When complete, the color fades to transparent and the fill animates to 0 over a green track.
    // Otherwise the arrivals status color is used, or accentOrange when there is no status or no
    // color.
    val targetColor = if (complete) {
        Color.Transparent
    } else {
        payload.flightStatus()?.color(AirportDirection.ARRIVALS)
            ?: PlaneFinderTheme.extendedColors.accentOrange
    }
    val progressColor by animateColorAsState(
        targetValue = targetColor,
    )
    val progressFill by animateFloatAsState(
        targetValue = if (complete) 0f else flightProgress,
    )
    // The fill goes in as a lambda, so ProgressTrack reads the current animated value each time it
    // calls it.
    ProgressTrack(
        { progressFill },
        modifier
            .height(8.dp)
            .clip(RoundedCornerShape(4.dp)),
        progressColor,
        if (complete) PlaneFinderTheme.extendedColors.successGreenBg
        else PlaneFinderTheme.extendedColors.textTertiary,
    )
}
// endregion

// region Flight times
@Composable
fun FlightTimes(
    payload: AircraftPayload,
    aircraft: Aircraft?,
    distanceUnit: DistanceUnit,
    updateLive: Boolean,
    complete: Boolean,
    @SuppressLint("ModifierParameter") remoteContentModifier: Modifier,
    modifier: Modifier = Modifier,
) {
    // Not keyed, so the clock survives payload changes. It only moves inside the loop below, so
    // with updateLive false it keeps its last value.
    val clock = remember {
        mutableLongStateOf(TimeUtils.currentEpochSeconds())
    }
    // Keyed on complete, payload and aircraft, so a new flight or position recomputes the stored
    // distance; the live loop below also refreshes it.
    val distanceFromOrigin = remember(complete, payload, aircraft) {
        // Seeded once when the keys change. Outside live mode this stored value is what the
        // departure line shows.
        mutableStateOf(payload.distanceFromOrigin(aircraft))
    }
    // Same keying as distanceFromOrigin: recomputed when complete, payload or aircraft changes,
    // and also updated by the live loop.
    val distanceToDestination = remember(complete, payload, aircraft) {
        // Seeded the same way and shown on the arrival line.
        mutableStateOf(payload.distanceToDestination(aircraft))
    }
    if (updateLive) {
        // Sits inside the if, so the loop is cancelled as soon as updateLive turns false. It
        // restarts when the payload or the aircraft changes.
        LaunchedEffect(payload, aircraft) {
            // The loop only ends when the effect is cancelled. delay is the suspension point where
            // that cancellation takes effect.
            while (true) {
                // Writing all three states each second recomposes both MetaLines with a fresh "in"
                // or "ago" duration and fresh distances.
                clock.longValue = TimeUtils.currentEpochSeconds()
                distanceFromOrigin.value = payload.distanceFromOrigin(aircraft)
                distanceToDestination.value = payload.distanceToDestination(aircraft)
                delay(1_000L)
            }
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // A missing status or departure time gives a null epoch, so this line falls back to
        // distance only.
        MetaLine(
            epochSeconds = payload.flightStatus()?.departureTime()?.toEpochSecond(),
            nowEpoch = clock.longValue,
            distance = distanceFromOrigin.value,
            modifier = remoteContentModifier,
            distanceUnit = distanceUnit,
        )
        // The arrival side sets reversed, so its time comes before its distance, the reverse of
        // the departure line.
        MetaLine(
            epochSeconds = payload.flightStatus()?.arrivalTime()?.toEpochSecond(),
            nowEpoch = clock.longValue,
            distance = distanceToDestination.value,
            modifier = remoteContentModifier,
            distanceUnit = distanceUnit,
            reversed = true,
        )
    }
}
// endregion

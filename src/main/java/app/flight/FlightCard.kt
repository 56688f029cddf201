/*
 * Builds a flight status card in Compose from a flight phase and a pair of times, given in
 * seconds. drawCountdown turns the phase, start, end and current time into a short countdown or
 * duration string and a 0–1 progress fraction, then passes both to drawFlightCard. drawFlightCard
 * stacks a pill-shaped progress bar from drawFlightProgress under a row holding the phase-specific
 * status line from drawStatusText and, when a start time is given, drawFlightTimes. No state is
 * kept; each value arrives through parameters on every recomposition.
 */
package app.flight

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.myflights2.FlightPhase
import app.theme.ExtendedColorSchemeAccess
import androidx.compose.material3.LinearProgressIndicator
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.TimeUtils
import kotlin.math.max
import kotlin.math.min

@Composable
fun drawFlightProgress(
    flightState: FlightPhase,
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color,
    trackColor: Color,
    showComplete: Boolean,
    showBorder: Boolean,
) {
    // Arrived, or a caller-forced showComplete, draws a green bar with an outline no matter what
    // progress was passed.
    val complete = flightState == FlightPhase.Arrived || showComplete
    // Cancelled is checked first in the progress lambda, so a cancelled flight stays empty even
    // when complete is true, though it still gets the green color and border.
    val dim = flightState == FlightPhase.Cancelled
    val borderModifier =
        if (showBorder || complete)
            Modifier.border(1.dp, ExtendedColorSchemeAccess.current().outline, CircleShape)
        else
            Modifier
    val color2 = if (complete) Color.Green else color
    // The indicator is clipped to CircleShape, and the optional border uses the same shape, so the
    // bar reads as a 42dp pill.
    LinearProgressIndicator(
        progress = {
            if (dim) 0f else if (complete) 1f else progress
        },
        modifier = modifier.height(42.dp).fillMaxWidth().clip(CircleShape).then(borderModifier),
        trackColor = trackColor,
        color = color2,
    )
}

@Composable
fun drawStatusText(
    flightState: FlightPhase,
    modifier: Modifier,
    duration: String,
    subtitle: String?,
    color: Color,
) {
    // The duration argument fills the format strings for the departing, gate-arrival, arrived and
    // landing cases and is ignored by the others.
    Text(
        text = when (flightState) {
            FlightPhase.Cancelled -> stringResource(R.string.flight_cancelled)
            FlightPhase.ScheduledToDepart -> stringResource(R.string.departing_in_fmt, duration)
            FlightPhase.AwaitingGateDeparture -> stringResource(R.string.awaiting_gate_departure)
            FlightPhase.TaxiingForDeparture -> stringResource(R.string.taxiing_for_departure)
            FlightPhase.TaxiingOnArrival -> stringResource(R.string.gate_arrival_in_fmt, duration)
            FlightPhase.AwaitingGateArrival -> stringResource(R.string.awaiting_gate_arrival)
            FlightPhase.Arrived -> stringResource(R.string.flight_duration_fmt, duration)
            else -> subtitle?.let {
                stringResource(R.string.diverting_to_airport_fmt, it)
            } ?: stringResource(R.string.landing_in_fmt, duration)
        },
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.labelMedium,
    )
}

@Composable
fun drawCountdown(
    flightState: FlightPhase,
    startTime: Long,
    endTime: Long,
    time: String?,
    subtitle: String?,
    title: String?,
    airline: String?,
    details: String?,
    now: Long,
    modifier: Modifier = Modifier,
    color: Color,
    trackColor: Color,
    textColor: Color,
    foreground: Color,
    background: Color,
    showBorder: Boolean = false,
    day: String?,
) {
    // A zero or negative span counts as ended; it is passed on as showComplete, which fills the
    // bar, and it suppresses the arrived duration text.
    val ended = endTime <= startTime
    // Moment the countdown refers to, or null when no countdown is shown
    val text = when (flightState) {
        FlightPhase.Cancelled -> null
        FlightPhase.ScheduledToDepart -> startTime
        FlightPhase.AwaitingGateDeparture,
        FlightPhase.TaxiingForDeparture -> null
        FlightPhase.TaxiingOnArrival -> endTime
        FlightPhase.AwaitingGateArrival -> null
        // Arrived shows the total span, not time left: start 1000 and end 8200 give 7200, which
        // formats as just the hours part, "2".
        FlightPhase.Arrived -> if (!ended) endTime - startTime else null
        else -> if (day == null) endTime else null
    }?.let {
        // Values are in seconds; arrived flights show the total duration instead of time left
        var remaining: Long = it
        // For every other phase the target time minus now is the time left, clamped at zero so
        // late flights never show negative values.
        if (flightState != FlightPhase.Arrived) {
            remaining -= now
            if (remaining < 0) remaining = 0
        }

        // Example: 93784 seconds splits into 1 day, 2 hours, 3 minutes, 4 seconds, but only "1
        // day, 2 hours" is shown because minutes and seconds need the day count to be zero.
        val remainingDays = (remaining / 86400).toInt()
        val remainingHours = (remaining % 86400 / 3600).toInt()
        val remainingMinutes = (remaining % 3600 / 60).toInt()
        val remainingSeconds = (remaining % 60).toInt()
        val parts = mutableListOf<String>()
        if (remainingDays > 0)
            parts += "" + remainingDays + " " + pluralStringResource(
                R.plurals.days_concise,
                remainingDays,
            )
        if (remainingHours > 0)
            parts += "" + remainingHours + " " + pluralStringResource(
                R.plurals.hours_concise,
                remainingHours,
            )
        // Seconds appear only under an hour, so 125 gives "2 min, 5 s" and 0 gives "0 s" rather
        // than an empty string.
        if (remainingDays == 0) {
            if (remainingMinutes > 0)
                parts += "" + remainingMinutes + " " +
                        stringResource(R.string.minutes_concise)
            if (remainingHours == 0)
                parts += "" + remainingSeconds + " " +
                        stringResource(R.string.seconds_concise)
        }
        parts.joinToString(", ")
    } ?: ""
    // A set day pins the bar to full; otherwise min and max let reversed times still work, so
    // start 100, end 300 and now 150 give 0.25.
    val progress = if (day != null) {
        1f
    } else {
        val min = min(startTime, endTime)
        val max = max(startTime, endTime)
        ((now - min).toFloat() / (max - min))
            .coerceIn(0f, 1f)
    }

    drawFlightCard(
        flightState = flightState,
        progress = progress,
        text = text,
        modifier = modifier,
        now = now,
        color = color,
        trackColor = trackColor,
        textColor = textColor,
        foreground = foreground,
        background = background,
        showBorder = showBorder,
        startTime = startTime,
        showComplete = ended,
        time = time,
        subtitle = subtitle,
        title = title,
        airline = airline,
        details = details,
        day = day,
    )
}

@Composable
fun drawFlightCard(
    flightState: FlightPhase,
    progress: Float,
    text: String,
    modifier: Modifier = Modifier,
    now: Long = TimeUtils.now(),
    color: Color,
    trackColor: Color,
    textColor: Color,
    foreground: Color = Color.Blue,
    background: Color = Color.Blue,
    showBorder: Boolean,
    startTime: Long? = null,
    showComplete: Boolean = false,
    time: String? = null,
    subtitle: String? = null,
    title: String? = null,
    airline: String? = null,
    details: String? = null,
    day: String? = null,
) {
    // The Box overlays the status row on top of the bar, centered vertically and inset from the
    // rounded ends.
    Box(modifier = modifier) {
        drawFlightProgress(
            flightState = flightState,
            progress = progress,
            color = color,
            trackColor = trackColor,
            showComplete = showComplete,
            showBorder = showBorder,
        )
        Row(
            modifier = Modifier.fillMaxWidth()
                .align(Alignment.CenterStart)
                .padding(start = 16.dp, end = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the single ellipsized status line whatever width the times leave;
            // day, not subtitle, is passed as its subtitle.
            drawStatusText(
                flightState = flightState,
                modifier = Modifier.weight(1f),
                duration = text,
                subtitle = day,
                color = textColor,
            )

            // drawCountdown always supplies startTime, while direct callers default it to null and
            // get a card without the times section.
            startTime?.let {
                drawFlightTimes(
                    flightState,
                    day,
                    it,
                    time,
                    subtitle,
                    title,
                    airline,
                    details,
                    now,
                    Modifier,
                    foreground,
                    background,
                )
            }
        }
    }
}

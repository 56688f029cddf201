package app.aircraft.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.aircraft.Aircraft
import app.aircraft.ui.AircraftViewModel
import app.airport.Airport
import app.theme.PlaneFinderTheme
import coil3.compose.AsyncImage
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.api.models.Photo
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.data.settings.AirportDirection
import hk.FetchResult
import kotlinx.coroutines.flow.StateFlow

/**
 * The preview sheet's head: the aircraft's first photo beside its label, registration and type,
 * and the airline or operator. [photos] is the photo lookup for the registration (loading, a list
 * or an error); while [placeholder] the texts carry [modifier] (the placeholder fill).
 */
@Composable
fun AircraftDetails(
    payload: AircraftPayload,
    aircraft: Aircraft?,
    photos: FetchResult<*>,
    placeholder: Boolean,
    modifier: Modifier,
) {
    val photo = ((photos as? FetchResult.SuccessResult<*>)?.data as? List<*>)?.firstOrNull() as? Photo
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        AircraftPhoto(photo, placeholder, PlaneFinderTheme.extendedColors.cardBackground.value.toLong(), Modifier.size(96.dp, 64.dp), 2f)
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            val title = aircraft?.let { AircraftPayload.aircraftLabels(it).first() } ?: payload.registration.orEmpty()
            Text(text = title, modifier = modifier, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Registration and type as the server names them; a part it does not know is left out.
            val registration = payload.registration ?: aircraft?.reg?.takeIf { it.isNotBlank() }
            val type = payload.aircraft?.type ?: payload.aircraft?.typeCode
            Text(
                text = listOfNotNull(registration, type).joinToString(" · "),
                modifier = modifier,
                style = MaterialTheme.typography.bodyMedium,
                color = PlaneFinderTheme.extendedColors.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            val airline = payload.operator?.name ?: payload.airline?.name
            if (airline != null) {
                Text(text = airline, modifier = modifier, style = MaterialTheme.typography.bodySmall, maxLines = 1)
            }
        }
    }
}

/** The photo in a rounded card of [color]; without a photo (or while [selected] loads) the card stays empty. */
@Composable
fun AircraftPhoto(photo: Photo?, selected: Boolean, color: Long, modifier: Modifier, elevation: Float) {
    val shape = RoundedCornerShape(8.dp)
    Box(modifier.shadow(elevation.dp, shape).clip(shape).background(Color(color.toULong()))) {
        val url = photo?.url?.takeIf { it.isNotEmpty() }
        if (url != null && !selected) {
            AsyncImage(model = url, contentDescription = photo.authorText, contentScale = ContentScale.Crop, modifier = Modifier.matchParentSize())
        }
    }
}

/** Airport codes in the route row: the title style in a fixed-width face so the codes line up. */
fun TextStyle.asCodeStyle(): TextStyle = copy(fontFamily = FontFamily.Monospace)

/** A bar of [trackColor] filled from the start to [progress] (0..1, read when drawn) in [color]. */
@Composable
fun ProgressTrack(progress: () -> Float, modifier: Modifier, color: Color, trackColor: Color) {
    androidx.compose.material3.LinearProgressIndicator(
        progress = progress, modifier = modifier, color = color, trackColor = trackColor,
        gapSize = 0.dp, drawStopIndicator = {},
    )
}

/** The settings the route row reads, from the aircraft view model of the screen. */
@Composable
fun AircraftViewModel.Companion.current(): AircraftViewModel = get()

/** The airport code setting (IATA until the store yields one), one collection per view model. */
val AircraftViewModel.airportCodeType: StateFlow<AirportCodeType>
    @Composable get() = remember(this) { codeFormatFlow() }

fun AircraftPayload.departureAirport(): Airport? = departureAirport
fun AircraftPayload.arrivalAirport(): Airport? = arrivalAirport
fun AircraftPayload.diversionAirport(): Airport? = diversionAirport
fun AircraftPayload.flightStatus(): FlightStatus? = status
fun AircraftPayload.distanceFromOrigin(aircraft: Aircraft?): Double? = distanceFromDeparture(aircraft)
fun AircraftPayload.distanceToDestination(aircraft: Aircraft?): Double? = distanceFromArrival(aircraft)
fun Airport.code(type: AirportCodeType): String = codeFor(type)

@Composable
fun FlightStatus.color(direction: AirportDirection): Color = getDelayColor(direction)
fun FlightStatus.departureTime() = departureTimeBest
fun FlightStatus.arrivalTime() = arrivalTimeBest

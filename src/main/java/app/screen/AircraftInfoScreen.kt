/*
 * Shows a compact card for one aircraft. AircraftInfoScreen reads LiveData and flows from an
 * AircraftViewModel, works out the current payload and the flight progress, and passes plain
 * values to the stateless AircraftDetailsCard. The card shows a flag, identifiers, speed and
 * altitude, and a photo. Below them come a progress bar and a bottom row with the route or
 * category label, a type string and the ActionMenu overflow menu. Data only flows down, and user
 * actions go back up only through the click lambdas threaded from the screen to ActionMenu.
 */
package app.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.aircraft.Aircraft
import app.aircraft.ui.AircraftViewModel
import app.category.AircraftCategory
import app.data.Resource
import app.image.RemoteImage
import app.theme.ExtendedColorSchemeAccess as ExtendedColorSchemeAccessor
import app.ui.DefaultLabel
import app.ui.Flag
import app.ui.FlightProgressBar
import app.ui.OverflowMenu
import app.ui.OverflowMenuItem
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.api.models.Photo
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils

/**
 * Until the view model emits a selection, the card falls back to initialAircraft, so it always has
 * something to show.
 */
@Composable
fun AircraftInfoScreen(
    initialAircraft: Aircraft,
    onOpenSFPClick: () -> Unit,
    onOpenInfoClick: () -> Unit,
    onOpenFlightTimelineClick: (() -> Unit)?,
    onOpenAircraftTimelineClick: () -> Unit,
    onRestartFlightClick: () -> Unit,
    viewModel: AircraftViewModel = AircraftViewModel.create()
) {
    // observeAsState yields null until the LiveData emits, so both values must be treated as
    // possibly absent.
    val aircraftPayload by viewModel.aircraftLiveData.observeAsState()
    val aircraftSelection by viewModel.aircraftSelectionLiveData.observeAsState()

    // Copying the delegated state into a local lets Kotlin smart-cast it to Resource.Success,
    // which is not possible on a delegated property.
    val payloadResource = aircraftPayload
    // A missing, loading or failed resource gives a null payload, so the card shows only what the
    // Aircraft object itself carries.
    val currentPayload = if (payloadResource is Resource.Success) {
        // This runs on every recomposition while the resource is a Success, before the payload is
        // used below.
        aircraftSelection?.updateHistoricRefs(payloadResource.data)
        payloadResource.data
    } else {
        null
    }

    val airportCodeType by viewModel.airportCodeTypeFlow.collectAsState()
    val speedUnit by viewModel.speedUnitFlow.collectAsState()
    val altitudeUnit by viewModel.altitudeUnitFlow.collectAsState()
    val photos by viewModel.photosFlow.collectAsState()
    // Sorted ascending once and remembered. Because the card takes the first match, the
    // lowest-mask category wins: with bits 1 and 4 both set, the category with mask 1 is shown.
    val categories = remember { AircraftCategory.entries.sortedBy { it.mask } }
    // Starts at 0 and is only updated by the effect below, so the first frame after a change still
    // shows the previous value.
    var progress by remember { mutableFloatStateOf(0f) }

    // Restarts whenever the payload or selection changes. Progress falls back to 0 when there is
    // no selection or no progress value.
    LaunchedEffect(currentPayload, aircraftSelection) {
        progress = aircraftSelection?.flightProgress(currentPayload) ?: 0f
    }

    InfoCardContainer(null) {
        // The card's parameter names differ from what is passed: settings receives the photos
        // resource, zoom the progress, and labels the sorted categories.
        AircraftDetailsCard(
            aircraft = aircraftSelection ?: initialAircraft,
            payload = currentPayload,
            settings = photos,
            airportCodeType = airportCodeType,
            speedUnit = speedUnit,
            altitudeUnit = altitudeUnit,
            zoom = progress,
            labels = categories,
            onOpenSFPClick = onOpenSFPClick,
            onOpenInfoClick = onOpenInfoClick,
            onOpenFlightTimelineClick = onOpenFlightTimelineClick,
            onOpenAircraftTimelineClick = onOpenAircraftTimelineClick,
            onRestartFlightClick = onRestartFlightClick,
            modifier = Modifier
        )
    }
}

@Composable
fun AircraftDetailsCard(
    aircraft: Aircraft,
    payload: AircraftPayload?,
    settings: Resource<List<Photo>>,
    airportCodeType: AirportCodeType,
    speedUnit: SpeedUnit,
    altitudeUnit: AltitudeUnit,
    zoom: Float?,
    labels: List<AircraftCategory>,
    onOpenSFPClick: () -> Unit,
    onOpenInfoClick: () -> Unit,
    onOpenFlightTimelineClick: (() -> Unit)?,
    onOpenAircraftTimelineClick: () -> Unit,
    onRestartFlightClick: () -> Unit,
    modifier: Modifier
) {
    // Identifiers are read by position: the first is the id, the second the model and the third
    // the operator. Any missing positions become null, and their labels are skipped.
    val nonEmptyIdentifiers = aircraft.nonEmptyIdentifiers()

    val aircraftId = nonEmptyIdentifiers.getOrNull(0) ?: stringResource(R.string.unknown)
    val aircraftModel = nonEmptyIdentifiers.getOrNull(1)
    val operator = nonEmptyIdentifiers.getOrNull(2)

    val departureCode = payload?.departureAirport?.codeFor(airportCodeType)
    val arrivalCode = payload?.arrivalAirport?.codeFor(airportCodeType)
    // The route is shown only when both codes resolve for the chosen code type. For example, "AAA"
    // and "BBB" give "AAA - BBB", and one missing side drops the route entirely.
    val route = if (departureCode != null && arrivalCode != null) {
        "$departureCode - $arrivalCode"
    } else {
        null
    }

    // First category whose bit is set in the aircraft's category mask
    val labelRes = if (payload != null) {
        // The category mask is converted to Int so it can be ANDed with categoryMask. For example,
        // mask 4 against categoryMask 6 gives 4, which is non-zero, so it matches. No label is
        // chosen without a payload.
        labels.firstOrNull { (it.mask.toInt() and aircraft.categoryMask) != 0 }?.labelRes
    } else {
        null
    }
    // Falls back to an empty string, so the bottom row never receives null.
    val labelName = labelRes?.let { stringResource(it) }.orEmpty()

    // The payload's aircraft type, shown right-aligned in the bottom row. It is empty when there
    // is no payload.
    val flagId = payload?.aircraft?.type.orEmpty()

    Column(modifier = modifier.fillMaxWidth().padding(12.dp)) {
        Row(modifier = Modifier.padding(bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // An empty country code is passed as null rather than as an empty string.
            Flag(
                aircraft.countryCode.ifEmpty { null },
                Modifier.padding(end = 12.dp).size(24.dp),
                24
            )
            // Weight 1 makes this column take the leftover width, so the photo keeps its fixed
            // size at the end of the row.
            Column(
                modifier = Modifier.weight(1f).padding(end = 8.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        aircraftId,
                        modifier = Modifier.padding(end = 6.dp),
                        style = MaterialTheme.typography.titleMedium
                    )
                    if (aircraftModel != null) {
                        DefaultLabel(aircraftModel, Modifier.padding(end = 6.dp))
                    }
                    if (operator != null) {
                        DefaultLabel(operator)
                    }
                }
                Row {
                    // A null speed renders as empty text. A null altitude hides both the bullet
                    // separator and the altitude, so no dangling separator appears.
                    val speedText = UnitFormatUtils.formatSpeed(aircraft.speed, speedUnit)
                    val altitudeText = UnitFormatUtils.formatAltitude(aircraft.altitude, altitudeUnit)
                    Text(
                        speedText ?: "",
                        color = ExtendedColorSchemeAccessor.currentExtendedColorScheme().highlightText,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    if (altitudeText != null) {
                        Text(" \u2022 ", style = MaterialTheme.typography.bodyMedium)
                        Text(
                            altitudeText,
                            color = ExtendedColorSchemeAccessor.currentExtendedColorScheme().highlightText,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
            // Only the first photo of a successful result is used. Loading, error or an empty list
            // all leave the placeholder alone.
            AircraftPhoto(photo = if (settings is Resource.Success) settings.data.firstOrNull() else null)
        }

        // Progress is passed as a lambda and defaults to 0 when zoom is null.
        FlightProgressBar(
            { zoom ?: 0f },
            Modifier.height(2.dp).fillMaxWidth(),
            ExtendedColorSchemeAccessor.currentExtendedColorScheme().progressIndicator,
            ExtendedColorSchemeAccessor.currentExtendedColorScheme().progressTrack
        )

        Row(modifier = Modifier.fillMaxWidth().padding(top = 7.dp)) {
            // The route takes priority over the category label. With neither available, this text
            // is empty.
            val info = route ?: labelName
            Text(
                info,
                color = ExtendedColorSchemeAccessor.currentExtendedColorScheme().secondaryText,
                style = MaterialTheme.typography.bodyMedium
            )
            // Weight 1 with end alignment pushes the type text against the menu, and long values
            // are cut with an ellipsis on a single line.
            Text(
                flagId,
                modifier = Modifier.weight(1f),
                color = ExtendedColorSchemeAccessor.currentExtendedColorScheme().secondaryText,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            ActionMenu(
                onOpenSFPClick = onOpenSFPClick,
                onOpenInfoClick = onOpenInfoClick,
                onOpenFlightTimelineClick = onOpenFlightTimelineClick,
                onOpenAircraftTimelineClick = onOpenAircraftTimelineClick,
                onRestartFlightClick = onRestartFlightClick
            )
        }
    }
}

/**
 * Builds the entries in a fixed order: information, single flight playback, aircraft timeline,
 * flight timeline, then restart. The flight timeline entry exists only when its callback is
 * non-null, so the menu has four or five entries.
 */
@Composable
fun ActionMenu(
    onOpenSFPClick: () -> Unit,
    onOpenInfoClick: () -> Unit,
    onOpenFlightTimelineClick: (() -> Unit)?,
    onOpenAircraftTimelineClick: () -> Unit,
    onRestartFlightClick: () -> Unit
) {
    val infoItem = OverflowMenuItem(
        stringResource(R.string.aircraft_information),
        onOpenInfoClick,
        AircraftMenuIcons.Info
    )
    val singleFlightPlaybackItem = OverflowMenuItem(
        stringResource(R.string.single_flight_playback),
        onOpenSFPClick,
        AircraftMenuIcons.SingleFlightPlayback
    )
    val aircraftTimelineItem = OverflowMenuItem(
        stringResource(R.string.aircraft_timeline),
        onOpenAircraftTimelineClick,
        AircraftMenuIcons.AircraftTimeline
    )
    val flightTimelineItem = if (onOpenFlightTimelineClick != null) {
        OverflowMenuItem(
            stringResource(R.string.flight_timeline),
            onOpenFlightTimelineClick,
            AircraftMenuIcons.FlightTimeline
        )
    } else {
        null
    }
    // Marked destructive and kept last in the list.
    val restartFlightItem = OverflowMenuItem(
        stringResource(R.string.restart_flight),
        onRestartFlightClick,
        AircraftMenuIcons.RestartFlight,
        isDestructive = true
    )

    // listOfNotNull drops the flight timeline entry when it was not created, while the others keep
    // their order.
    val items = listOfNotNull(
        infoItem,
        singleFlightPlaybackItem,
        aircraftTimelineItem,
        flightTimelineItem,
        restartFlightItem
    )

    // The menu starts collapsed every time it enters composition.
    OverflowMenu(
        items = items,
        modifier = Modifier.size(36.dp),
        backgroundColor = ExtendedColorSchemeAccessor.currentExtendedColorScheme().menuBackground,
        cornerRadius = 20,
        initiallyExpanded = false
    )
}

/**
 * Draws a fixed 77 by 44 dp slot, so the header row's layout does not shift whether or not a photo
 * exists.
 */
@Composable
fun AircraftPhoto(
    photo: Photo?
) {
    val photoModifier = Modifier.width(77.dp).height(44.dp)
    // The Int overload of RoundedCornerShape takes a percentage, so the corners are 16 percent of
    // the shorter side.
    val shape = RoundedCornerShape(16)
    // Inside a Box, later children draw on top, so the placeholder sits underneath and shows
    // through until the image covers it.
    Box(modifier = Modifier.width(77.dp)) {
        // Placeholder shown behind the photo, or alone when there is none
        Spacer(
            photoModifier
                .clip(shape)
                .background(ExtendedColorSchemeAccessor.currentExtendedColorScheme().imagePlaceholder)
        )
        if (photo != null) {
            // The scaled URL is requested with the same 77 used for the dp width. Cropping fills
            // the 77 by 44 slot without distorting the image.
            RemoteImage(
                url = photo.getScaledUrl(77),
                contentDescription = stringResource(R.string.aircraft_image_content_desc),
                modifier = photoModifier.clip(shape),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/*
 * Renders flight details from a fetch result: a spinner while loading, the empty-state placeholder
 * on error, and on success a scrolling column with a header, optional departure and arrival rows
 * and a codeshare list. Each row is a divider followed by a titled section block, and an airport
 * row holds a button that passes its airport to the supplied callback. Only the bottom inset of
 * the caller's padding is used, and each branch applies it separately.
 */
package app.lansavik

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.FlightInformation
import com.dorvenia.planefinder.data.auth.AuthState
import app.airport.Airport
import app.auth.Feature
import app.theme.ExtendedColorSchemeAccess as ExtendedColorSchemeAccessor
import app.ui2.ButtonStyles
import app.ui2.SettingsComponents
import hk.FetchResult
import androidx.compose.ui.res.stringResource

/**
 * The divider is drawn before the block so that stacked rows stay visually separated from whatever
 * sits above them.
 */
@Composable
fun TimeRow(
    s: String,
    airport: Airport,
    onClick: (Airport) -> Unit,
    modifier: Modifier = Modifier
) {
    SettingsComponents.divider()
    SettingsComponents.sectionBlock(
        modifier = Modifier,
        title = s,
        color = ExtendedColorSchemeAccessor.currentExtendedColorScheme.textSecondary,
        content = { AirportButton(airport, onClick) }
    )
}

@Composable
fun CodeshareSection(list: List<String>, modifier: Modifier = Modifier) {
    // An empty list draws nothing, not even the divider, so no titled block appears without
    // contents.
    if (list.isEmpty()) {
        return
    }
    SettingsComponents.divider()
    SettingsComponents.sectionBlock(
        modifier = Modifier,
        title = stringResource(R.string.codeshares),
        color = ExtendedColorSchemeAccessor.currentExtendedColorScheme.textSecondary,
        content = { CodeshareList(list) }
    )
}

@Composable
fun FlightInfoContent(
    result: FetchResult<FlightInformation>,
    auth: AuthState,
    modifier: Modifier = Modifier,
    innerPadding: PaddingValues,
    onDepartureClick: (Airport) -> Unit,
    onArrivalClick: (Airport) -> Unit
) {
    // Only the bottom inset is read here; the top and side insets of innerPadding are never
    // applied.
    val padding = innerPadding.calculateBottomPadding()
    Box(modifier = Modifier.fillMaxSize()) {
        when (result) {
            is FetchResult.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier.padding(bottom = padding).align(Alignment.Center)
                )
            }
            is FetchResult.ErrorResult -> {
                EmptyState(modifier = Modifier.padding(bottom = padding))
            }
            is FetchResult.SuccessResult -> {
                // The scroll modifier comes before the padding, so the bottom inset becomes part
                // of the scrolled content and the last section can scroll clear of it.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = padding)
                ) {
                    val flightInfo = result.data
                    // isLocked is true when the auth state lacks LOCKED_INFORMATION_FIELDS, so
                    // having that feature unlocks the fields.
                    FlightHeader(
                        information = flightInfo,
                        isLocked = !auth.hasFeature(Feature.LOCKED_INFORMATION_FIELDS),
                        onClick = onArrivalClick
                    )
                    val departureAirport = flightInfo.departureAirport
                    // A null airport skips both its row and its divider.
                    if (departureAirport != null) {
                        TimeRow(
                            s = stringResource(R.string.departure),
                            airport = departureAirport,
                            onClick = onDepartureClick
                        )
                    }
                    val arrivalAirport = flightInfo.arrivalAirport
                    if (arrivalAirport != null) {
                        TimeRow(
                            s = stringResource(R.string.arrival),
                            airport = arrivalAirport,
                            onClick = onArrivalClick
                        )
                    }
                    CodeshareSection(flightInfo.codeshares)
                }
            }
        }
    }
}

/**
 * This is the first block in the success column, so it has no leading divider; the 6dp top padding
 * spaces it from the column's top edge.
 */
@Composable
fun FlightHeader(
    information: FlightInformation,
    isLocked: Boolean,
    onClick: (Airport) -> Unit,
    modifier: Modifier = Modifier
) {
    val s = stringResource(R.string.flight)
    SettingsComponents.sectionBlock(
        modifier = Modifier.padding(top = 6.dp),
        title = s,
        color = ExtendedColorSchemeAccessor.currentExtendedColorScheme.textSecondary,
        content = { FlightHeaderContent(information, isLocked, onClick) }
    )
}

@Composable
fun AirportButton(airport: Airport, onClick: (Airport) -> Unit, modifier: Modifier = Modifier) {
    // The lambda captures this airport, so the callback receives the same airport the button was
    // built with.
    Button(
        onClick = { onClick(airport) },
        modifier = modifier,
        colors = ButtonStyles.buttonColors(),
        content = { AirportButtonLabel(airport) }
    )
}

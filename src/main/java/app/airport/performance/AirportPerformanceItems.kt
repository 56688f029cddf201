/*
 * Builds the rows of an airport performance list. performanceSection picks a row builder by
 * category, and each builder resolves its code through a lookup: the airline repository, the
 * aircraft type repository or a country locale. The builder turns that result into a title and
 * subtitle, then passes them to titledRow along with its own leading widget. titledRow lays out
 * the widget, the two texts and either the count or an arrow button between two vertical dividers.
 * noDataPlaceholder draws a taller row in the same divider frame for the empty case.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.airport.performance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import aircraft.AircraftTypeRepository
import airlines.AirlineRepository
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.PerformanceCategory
import com.dorvenia.planefinder.utils.ContextUtils
import purchase.TimelineAction
import app.theme.extendedColors
import app.ui2.AirlineLogo
import app.ui2.FlagLabel

/**
 * A row for an airline.
 */
@Composable
private fun routeItem(
    code: String,
    count: Int,
    isNavigable: Boolean,
    onNavigate: (TimelineAction) -> Unit,
) {
    // remember is keyed on the code, so the lookup runs again when a different code reaches this
    // composition slot.
    val airline = remember(code) { AirlineRepository.findAirline(code) }

    // With both codes present, for example iata "AB" and icao "ABC", the subtitle is "AB • ABC";
    // with only iata it is "AB". An icao code without an iata code falls through to the empty
    // string, because the second branch checks iata alone.
    val subtitle = when {
        airline?.iata != null && airline.icao != null -> "${airline.iata} • ${airline.icao}"
        airline?.iata != null -> airline.iata
        else -> ""
    }
    // When the lookup finds nothing, the title falls back to the localised unknown string.
    val airlineName = airline?.name ?: stringResource(R.string.unknown)

    titledRow(airlineName, subtitle, count, isNavigable, onNavigate) {
        // The logo gets the raw code rather than the looked-up airline, so it is requested even
        // when the lookup returned null.
        AirlineLogo(logo = code)
    }
}

/**
 * A row for an aircraft type.
 */
@Composable
private fun aircraftItem(
    code: String,
    count: Int,
    isNavigable: Boolean,
    onNavigate: (TimelineAction) -> Unit,
) {
    // Cached and keyed on the code, like the airline lookup, so it follows the current code in this
    // slot.
    val aircraft = remember(code) { AircraftTypeRepository.findAircraft(code)?.details }

    // The description is only appended when both parts are non-empty
    val subtitle = if (aircraft != null && !aircraft.typeName.isNullOrEmpty() && aircraft.description.isNotEmpty()) {
        "${aircraft.typeName} • ${aircraft.description}"
    } else {
        // If typeName is "X1" and description is empty, the subtitle is just "X1". An empty
        // typeName with a non-empty description shows the empty typeName and drops the
        // description.
        aircraft?.typeName ?: ""
    }

    // The title is the manufacturer, not the type name, which goes into the subtitle instead.
    titledRow(
        title = aircraft?.manufacturer ?: stringResource(R.string.unknown),
        subtitle = subtitle,
        count = count,
        isNavigable = isNavigable,
        onNavigate = onNavigate,
    ) {
        // The icon receives the lookup result as is, including null when the code is not found.
        AircraftTypeIcon(aircraft = aircraft)
    }
}

/**
 * A row for a country, titled with its localised name.
 */
@Composable
private fun countryItem(
    code: String,
    count: Int,
    isNavigable: Boolean,
    onNavigate: (TimelineAction) -> Unit,
) {
    // Resolved once per code, keyed on it, just like the other lookups.
    val locale = remember(code) { ContextUtils.localeForCountry(code) }
    val countryName = locale.displayCountry

    // The subtitle is the raw country code, and the unknown fallback applies only when the locale
    // yields a null display name.
    titledRow(countryName ?: stringResource(R.string.unknown), code, count, isNavigable, onNavigate) {
        FlagLabel(code)
    }
}

/**
 * A performance row dispatched on the category.
 */
@Composable
fun performanceSection(
    type: PerformanceCategory,
    key: String,
    count: Int,
    isNavigable: Boolean,
    onNavigateToPurchase: (TimelineAction) -> Unit,
) {
    // The key is passed unchanged as the code for whichever builder the category selects.
    when (type) {
        // Airline and route categories both render as airline rows, so a route key is looked up as
        // an airline code.
        PerformanceCategory.AIRLINES, PerformanceCategory.ROUTE -> routeItem(key, count, isNavigable, onNavigateToPurchase)
        PerformanceCategory.AIRCRAFT -> aircraftItem(key, count, isNavigable, onNavigateToPurchase)
        PerformanceCategory.COUNTRY -> countryItem(key, count, isNavigable, onNavigateToPurchase)
    }
}

/**
 * A row with a leading widget, a title and subtitle, and the count, or an action button when [isNavigable] is set.
 */
@Composable
private fun titledRow(
    title: String,
    subtitle: String,
    count: Int,
    isNavigable: Boolean,
    onNavigate: (TimelineAction) -> Unit,
    leading: @Composable () -> Unit,
) {
    // Every data row is 56dp tall with 16dp of horizontal padding, keeping rows of all categories
    // the same size.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Dividers on both edges frame the content, the same frame used by noDataPlaceholder.
        VerticalDivider(
            modifier = Modifier.padding(end = 16.dp),
            color = extendedColors().divider,
        )

        leading()

        // The weight gives the texts all remaining width, which pushes the count or the button to
        // the trailing end.
        Column(modifier = Modifier.weight(1f).padding(start = 16.dp)) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodyMedium,
                color = extendedColors().secondaryText,
            )
        }

        // A navigable row shows an arrow button in place of the count, so the count is not
        // displayed then.
        if (isNavigable) {
            // Providing null for the ripple configuration turns off the ripple on this button
            // only.
            CompositionLocalProvider(LocalRippleConfiguration provides null) {
                // The callback always receives TimelineAction.Search, whatever the row's code or
                // category.
                IconButton(onClick = { onNavigate(TimelineAction.Search) }) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                }
            }
        } else {
            Text(
                text = count.toString(),
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        VerticalDivider(
            modifier = Modifier.padding(start = 16.dp),
            color = extendedColors().divider,
        )
    }
}

/**
 * Placeholder row shown when there is no data.
 */
@Composable
fun noDataPlaceholder() {
    // This row is 180dp tall, much taller than the 56dp data rows, so the message has room to
    // centre.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        VerticalDivider(
            modifier = Modifier.padding(end = 16.dp),
            color = extendedColors().divider,
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.no_data),
                style = MaterialTheme.typography.titleMedium,
                color = extendedColors().secondaryText,
            )
            // The fixed 200dp width makes longer descriptions wrap, and the text is centred within
            // that width.
            Text(
                text = stringResource(R.string.no_data_description),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .width(200.dp),
                color = extendedColors().secondaryText,
                textAlign = TextAlign.Center,
            )
        }

        VerticalDivider(
            modifier = Modifier.padding(start = 16.dp),
            color = extendedColors().divider,
        )
    }
}

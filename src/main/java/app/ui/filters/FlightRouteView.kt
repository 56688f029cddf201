/*
 * Shows a flight route as a row with a combined flag icon followed by the departure and arrival
 * labels. showRouteSummary lays out the row and calls showRouteAirports. That function stacks both
 * flags in one 24 by 16 dp slot and clips the arrival flag to its right half with
 * ContentHalfDrawer. The icon therefore reads as departure on the left and arrival on the right.
 */
package app.ui.filters

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.dp
import app.ui2.flagImage
import com.dorvenia.planefinder.data.filters.models.FlightRoute

@Composable
fun showRouteAirports(
    route: FlightRoute,
    modifier: Modifier
) {
    val iconSize = 24.dp
    val modifier2 = Modifier.size(width = iconSize, height = 16.dp)
    val departureIcao = route.departure.resolveCode()
    val arrivalIcao = route.arrival.resolveCode()

    val flags = arrayOf(departureIcao, arrivalIcao)
    val flagsList = flags.toList()

    Box(modifier) {
        // The list always has exactly two entries, so these null checks skip a flag only when its
        // resolved code is itself null.
        val countryLauncherIcon = flagsList.firstOrNull()
        if (countryLauncherIcon != null) {
            flagImage(countryLauncherIcon, modifier2)
        }

        val launcherIcon = flagsList.getOrNull(1)
        if (launcherIcon != null) {
            // Remembering the drawer passes the same lambda instance to drawWithContent on every
            // recomposition.
            val halfDrawer = remember { ContentHalfDrawer() }
            flagImage(launcherIcon, modifier2.drawWithContent(halfDrawer))
        }
    }
}

@Composable
fun showRouteSummary(
    routeValue: FlightRoute,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier.defaultMinSize(minHeight = 56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        showRouteAirports(
            routeValue,
            Modifier.padding(start = 16.dp)
        )
        // label(true) is used for both ends, joined by an en dash, and weight(1f) gives the text
        // all the width left after the flags.
        Text(
            routeValue.departure.label(true) + " – " + routeValue.arrival.label(true),
            Modifier
                .padding(horizontal = 16.dp)
                .weight(1f)
        )
    }
}

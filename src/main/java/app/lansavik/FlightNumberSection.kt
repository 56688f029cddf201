/*
 * Lists the carriers behind a flight's number components, one row each, with the component text as
 * the title and the airline's name, IATA tag and optional 16dp logo.
 */
package app.lansavik

import airlines.AirlineRepository
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import app.ui3.settingRow

@Composable
fun ColumnScope.FlightNumberSection(
    components: List<FlightNumberComponents>,
) {
    // A component whose carrier AirlineRepository cannot find produces no row, so an empty list or
    // a list of unknown carriers renders nothing; repeated components each get their own row.
    components.forEach { component ->
        (AirlineRepository.findAirline(component.carrier)?.let { airline ->
            settingRow(
                title = component.toString(),
                subtitle = airline.airlineName,
                tag = airline.iataCode,
                contentContainer = {
                    airline.logo?.let { logo ->
                        Image(
                            modifier = Modifier.size(16.dp),
                            painter = painterResource(logo),
                            contentDescription = "${airline.airlineName} logo",
                        )
                    }
                },
            )
        })
    }
}

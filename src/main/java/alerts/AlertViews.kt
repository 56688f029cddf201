/*
 * Draws the leading visual for a custom alert row: a flag for aircraft and airline alerts,
 * otherwise a 24 dp drawable chosen by alert type. AlertRow centers that choice in a Box, and
 * falls back to AlertIcon when an aircraft alert has a value but no resolved aircraft type.
 */
package alerts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui2.flagWithDefaults
import app.ui2.showFlag
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AlertType
import com.dorvenia.planefinder.api.models.CustomAlert
import com.dorvenia.planefinder.data.aircraft.AircraftType

@Composable
fun AlertRow(
    alert: CustomAlert,
    modifier: Modifier = Modifier,
    type: AircraftType?,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        when (alert.type) {
            AlertType.Aircraft -> {
                // The generic aircraft icon is used only when a value is set but no type was
                // resolved; otherwise the manufacturer flag is drawn, with an empty slug if type
                // is null.
                if (type == null && alert.value.isNotBlank()) {
                    AlertIcon(alert.type)
                } else {
                    flagWithDefaults(type?.manufacturerSlug ?: "", size = 24)
                }
            }
            AlertType.Airline -> showFlag(
                alert.value,
                size = 24,
            )
            else -> AlertIcon(alert.type)
        }
    }
}

@Composable
fun AlertIcon(type: AlertType) {
    // Every type not matched above gets the squawk drawable.
    val resId = when (type) {
        AlertType.Aircraft -> R.drawable.ic_alert_aircraft
        AlertType.Registration -> R.drawable.ic_alert_reg
        AlertType.HexCode -> R.drawable.ic_alert_hex
        AlertType.FlightNumber -> R.drawable.ic_alert_flight_number
        else -> R.drawable.ic_alert_squawk
    }
    Icon(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
    )
}

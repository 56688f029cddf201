/*
 * Draws one custom alert as a clickable row of fixed 72 dp height, holding a switch, the alert's
 * AlertRow and two lines of text. For aircraft and airline alerts the raw value is first looked up
 * in the aircraft registry or the airline repository. The title is chosen from those results, and
 * the aircraft type found is also passed on to AlertRow. A tap on the row goes to onClick, and the
 * switch reports its changes through onCheckedChange.
 */
package alerts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.aircraft.AircraftRegistry2
import airlines.AirlineRepository
import app.theme.ExtendedColorSchemeAccess
import androidx.compose.material3.Switch

import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AlertType
import com.dorvenia.planefinder.api.models.CustomAlert

@Composable
internal fun CustomAlertItem(
    alert: CustomAlert,
    showToggle: Boolean,
    onClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The lookup is keyed on the alert's type and value, so it is redone when the item shows a
    // different alert.
    val aircraftType = remember(alert.type, alert.value) {
        if (alert.type == AlertType.Aircraft) {
            AircraftRegistry2.types[alert.value]
        } else {
            null
        }
    }

    // Only airline alerts are looked up, and the result is remembered under the same keys as the
    // aircraft lookup. Any other type gives null.
    val airline = remember(alert.type, alert.value) {
        if (alert.type == AlertType.Airline) {
            AirlineRepository.findAirline(alert.value)
        } else {
            null
        }
    }

    // For aircraft and airline alerts this is null when the lookup finds nothing. For example, an
    // airline alert whose value is not found ends up titled with its raw value.
    val secondaryText = when (alert.type) {
        AlertType.Aircraft -> aircraftType?.name
        AlertType.Airline -> airline?.name
        else -> alert.value
    }

    // Prefer the alert's own name, then the resolved type or airline name, then the raw value.
    val text = if (!alert.name.isNullOrEmpty()) {
        alert.name
    } else {
        secondaryText ?: alert.value
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp)
            .clickable(onClick = onClick)
            .padding(start = 8.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The switch only shows on when showToggle is true and the alert is enabled. With
        // showToggle false, an enabled alert is shown off, but the switch still calls
        // onCheckedChange.
        Switch(
            checked = showToggle && alert.enabled,
            onCheckedChange = onCheckedChange,
        )

        AlertRow(
            alert = alert,
            modifier = Modifier.padding(start = 8.dp),
            type = aircraftType
        )

        // The weight gives this column the width left over after the switch and AlertRow.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = text,
                style = MaterialTheme.typography.bodyLarge,
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The small location icon appears only when the alert has bounds set.
                if (!alert.isBoundsUnset) {
                    Icon(
                        painter = painterResource(R.drawable.ic_location_small),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(12.dp),
                        tint = ExtendedColorSchemeAccess.colors().secondary
                    )
                }
                // The second line always shows the raw value, even when the title already shows
                // it.
                Text(
                    text = alert.value,
                    style = MaterialTheme.typography.bodyMedium,
                    color = ExtendedColorSchemeAccess.colors().secondary
                )
            }
        }
    }
}

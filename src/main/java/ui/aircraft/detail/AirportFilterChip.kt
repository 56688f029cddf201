/*
 * Composable function object that draws the airport filter button with its icon and label. It
 * shows as selected while payload.isOperated is true, and it forwards taps to whatever onClick is
 * given when it is invoked.
 */
package ui.aircraft.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.R

class AirportFilterChip(
    @JvmField val payload: AircraftPayload
) : @Composable (() -> Unit) -> Unit {

    @Composable
    override fun invoke(onClick: () -> Unit) {
        IconTextButton(
            icon = painterResource(
                id = R.drawable.ic_filter_airport
            ),
            text = stringResource(R.string.airports),
            onClick = onClick,
            selected = payload.isOperated,
        )
    }
}

/*
 * Shows a button label as a single Text, formatting the airport's IATA code into the
 * view_airport_fmt string resource.
 */
package app.lansavik

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.airport.Airport
import com.dorvenia.planefinder.R

class AirportButtonLabel(val airport: Airport) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(stringResource(R.string.view_airport_fmt, airport.iata))
    }
}

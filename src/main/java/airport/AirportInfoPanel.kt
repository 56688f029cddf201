/*
 * Shows an airport section inside an AppSurface, tinted with the placeholder color while its data
 * is not yet loaded.
 */
package airport

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.api.models.AirportPayload
import app.aircraft.ui.AppSurface
import app.aircraft.ui.placeholderColor

@Composable
fun AirportInfoPanel(data: AirportPayload, showDetails: Boolean) {
    // Here showDetails true means the placeholder look.
    val modifier = if (showDetails) placeholderColor() else Modifier
    AppSurface {
        AirportSection(data, modifier)
    }
}

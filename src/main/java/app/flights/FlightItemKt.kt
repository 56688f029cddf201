/*
 * Renders one flight as a themed button whose click behaviour comes from flightClickAction for the
 * current context and flight.
 */
package app.flights

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dorvenia.planefinder.api.models.MFFlight

@Composable
fun flightItem(
    flight: MFFlight,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors()
) {
    val context = LocalContext.current
    // Keyed on context and flight, so the click lambda is rebuilt only when either changes, not on
    // every recomposition.
    val clickAction = remember(context, flight) {
        flightClickAction(context, flight)
    }
    Button(
        onClick = clickAction,
        modifier = modifier,
        colors = colors,
        contentPadding = ButtonDefaults.ContentPadding
    ) {
        FlightItemContent()
    }
}

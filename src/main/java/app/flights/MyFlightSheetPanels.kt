package app.flights

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.ButtonSection
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight

// The add sheet's panels (app.myflights.MyFlightsBottomSheet), one per step of the add-flight view model.

private val panelModifier = Modifier.padding(16.dp).fillMaxWidth()

@Composable
fun LoadingSheetContent() {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator(modifier = Modifier.padding(24.dp))
    }
}

/**
 * A title over the flight on its My Flights card and one button: the sheet's fixed height holds the three.
 * While the add runs a spinner replaces the button.
 */
@Composable
private fun FlightCardPanel(title: String, flight: MFFlight, buttonText: String, onClick: () -> Unit, loading: Boolean = false) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(bottom = 8.dp))
        MyFlightCard(flight = flight, modifier = Modifier.padding(horizontal = 16.dp))
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        } else {
            Button(onClick = onClick, modifier = Modifier.padding(16.dp).fillMaxWidth()) { Text(buttonText) }
        }
    }
}

/** The fetched flight with the add button. */
@Composable
fun FlightSheetContent(flight: MFFlight, loading: Boolean, onConfirm: () -> Unit, title: String, buttonText: String) =
    FlightCardPanel(title, flight, buttonText, onConfirm, loading)

/** The flight was not found. */
@Composable
fun ErrorSheetContent(onDismiss: () -> Unit) {
    ButtonSection(
        stringResource(R.string.myflight_not_found),
        stringResource(R.string.myflight_not_found_description),
        stringResource(R.string.close),
        onDismiss,
        panelModifier,
    )
}

/** The flight has already arrived, so it can't be added. */
@Composable
fun FailedSheetContent(flight: MFFlight, onDismiss: () -> Unit) {
    FlightCardPanel(stringResource(R.string.myflight_complete), flight, stringResource(R.string.close), onDismiss)
}

@Composable
fun AddedSheetContent(flight: MFFlight, onViewMyFlights: () -> Unit) {
    FlightCardPanel(stringResource(R.string.myflight_added), flight, stringResource(R.string.view_my_flights), onViewMyFlights)
}

/** The free limit: the upsell, or My Flights for a premium user held at it (not signed in). */
@Composable
fun UpsellSheetContent(isPremium: Boolean, onViewMyFlights: () -> Unit, onGoPremium: () -> Unit) {
    ButtonSection(
        stringResource(R.string.free_limit_reached),
        stringResource(R.string.free_limit_reached_description),
        stringResource(if (isPremium) R.string.view_my_flights else R.string.go_premium),
        if (isPremium) onViewMyFlights else onGoPremium,
        panelModifier,
    )
}

@Composable
fun LimitSheetContent(onViewMyFlights: () -> Unit) {
    ButtonSection(
        stringResource(R.string.myflight_limit_reached),
        stringResource(R.string.myflight_limit_reached_description),
        stringResource(R.string.view_my_flights),
        onViewMyFlights,
        panelModifier,
    )
}

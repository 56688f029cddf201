/*
 * Builds row content that shows one saved flight as a padded card whose click calls the given
 * dismiss callback.
 */
package app.myflights

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.flights.MyFlightCard
import com.dorvenia.planefinder.api.models.MFFlight

/**
 * The dismiss callback is handed straight to the card as its click handler, so clicking the card
 * dismisses.
 */
fun DismissibleFlightRow(flight: MFFlight, onDismiss: (MFFlight) -> Unit): @Composable RowScope.() -> Unit = {
    MyFlightCard(flight, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), onClick = onDismiss)
}

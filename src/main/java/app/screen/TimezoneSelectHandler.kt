/*
 * Wraps a selection callback so the chosen airport is reported right away and the dismiss callback
 * then runs in a coroutine launched on the given scope.
 */
package app.screen

import app.airport.Airport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.SoftwareKeyboardController

class TimezoneSelectHandler(val onSelected: (Airport) -> Unit, val scope: CoroutineScope, val viewModel: SoftwareKeyboardController, val onDismiss: () -> Unit) : (Airport) -> Unit {
    override operator fun invoke(airport: Airport) {
        onSelected(airport)
        // Dismissal is launched only after onSelected has returned.
        scope.launch {
            onDismiss()
        }
    }
}

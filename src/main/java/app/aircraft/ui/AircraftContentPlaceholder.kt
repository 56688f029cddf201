/*
 * Adapts OverlayButton to an AnimatedVisibility content lambda: it ignores the scope argument and
 * draws the button at 8.dp with the given click.
 */
package app.aircraft.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui2.OverlayButton

/** Button shown inside an animated visibility block. */
class AircraftContentPlaceholder(private val onClick: () -> Unit) :
    @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        OverlayButton(onClick, size = 8.dp)
    }
}

/*
 * Returns a box-scoped composable lambda that draws a bar track in the given colour, filling the
 * whole box.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

fun BarFill(barColor: Color): @Composable BoxScope.() -> Unit = {
    drawBarTrack(color = barColor, modifier = Modifier.fillMaxSize())
}

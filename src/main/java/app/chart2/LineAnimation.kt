/*
 * Holds a line's animation spec, color, progress and current path, and animateIn replays progress
 * from 0 to 1.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure

class LineAnimation(
    val spec: FiniteAnimationSpec<Float>,
    val color: Color
) {
    val pathPoints = PathMeasure()
    /**
     * Starts at 1, so lines show fully before any animateIn.
     */
    val progress = Animatable(1f)
    var pathState: State<Path> = mutableStateOf(Path())

    suspend fun animateIn() {
        progress.snapTo(0f)
        progress.animateTo(1f, spec)
    }
}

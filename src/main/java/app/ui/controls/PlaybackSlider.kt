package app.ui.controls

import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The position along a playback, from 0 (start) to 1 (end): dragging or tapping the track reports
 * the new position through [onValueChange], and [onValueChangeFinished] (when given) once the drag ends.
 */
@Composable
fun PlaybackSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    colors: SliderColors,
    onValueChangeFinished: (() -> Unit)?,
) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        onValueChangeFinished = onValueChangeFinished,
        colors = colors,
    )
}

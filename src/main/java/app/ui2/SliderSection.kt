/*
 * Draws only a slider's track, as a 2dp bar coloured by the given SliderColors and enabled flag.
 * There is no gap around the thumb and no stop indicator. The caller supplies the SliderState, so
 * one section can serve any slider that passes its state in.
 */
package app.ui2

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class SliderSection(
    val colors: SliderColors,
    val enabled: Boolean,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        sliderState: SliderState,
    ) {
        SliderDefaults.Track(
            sliderState = sliderState,
            modifier = Modifier.height(2.dp),
            enabled = (enabled),
            colors = (colors),
            drawStopIndicator = remember<DrawScope.(Offset) -> Unit> { {} },
            thumbTrackGapSize = 0.dp,
        )
    }

}

/*
 * Composes a slider track for a given SliderState, using the stored colours and a remembered
 * track-drawing block that draws nothing. The state arrives as the first argument, the Composer as
 * the second and the change flags as the third. The flags are completed before deciding whether to
 * recompose or skip.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.devtools

import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.settings.shouldExecute
import app.settings.ComposeCalls

class SliderStateContent(
    val sliderStyle: SliderColors,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val sliderState = p1 as SliderState
        val composer = p2 as Composer
        var flags = p3 as Int
        // When bits 2 and 4 are both clear, they are filled in here: bit 8 selects an identity
        // check over an equality check, and a change sets 4, otherwise 2. For example, flags 16
        // with an unchanged state become 18, so (18 and 19) equals 18 and shouldExecute gets
        // false.
        if ((flags and 6) == 0) {
            val changed =
                if ((flags and 8) == 0) composer.changed(sliderState) else composer.changedInstance(sliderState)
            flags = flags or if (changed) 4 else 2
        }
        if (composer.shouldExecute((flags and 19) != 18, flags and 1)) {
            val sliderDefaults = SliderDefaults
            var track = composer.rememberedValue()
            // No keys are checked, so the empty block is created once and reused for the life of
            // this slot.
            if (track === Composer.Empty) {
                val lambda = EmptyTrackBlock()
                composer.updateRememberedValue(lambda)
                track = lambda
            }
            ComposeCalls.sliderTrack(
                sliderState,
                null,
                false,
                sliderStyle,
                track as DrawScope.(Offset) -> Unit,
                null,
                0.0f,
                0.0f,
                composer,
                0x6006008 or (flags and 14),
                230,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

/*
 * Draws a slider track for the given SliderState with the captured colours. It passes a
 * stop-indicator drawer that is created on first use and then remembered across recompositions.
 * Before deciding whether to skip, it fills in the state's change bits when the caller left them
 * unset.
 */
package app.settings

import androidx.compose.runtime.Composer
import app.settings.ScopedContent as ScopedContentLambda
import material.SliderColors
import material.SliderDefaults
import material.SliderState
import sliders.StopIndicatorDrawer

class SliderContent(@JvmField val sliderColors: SliderColors) : ScopedContentLambda {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val sliderState = p1 as SliderState
        val composer = p2 as Composer
        var changed = p3 as Int
        // Record whether the slider state changed when the caller did not supply it
        if ((changed and 6) == 0) {
            // Bit 8 chooses an instance comparison over an equality check; a changed state sets 4,
            // an unchanged one 2, e.g. changed=0 with a new state gives 4.
            changed = changed or (if (if ((changed and 8) == 0) composer.changed(sliderState) else composer.changedInstance(sliderState)) 4 else 2)
        }
        // When the masked flags equal 18 the composer may skip and keep the last drawn track.
        if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
            var drawStopIndicator = composer.rememberedValue()
            if (drawStopIndicator == Composer.Empty) {
                drawStopIndicator = StopIndicatorDrawer(2)
                composer.updateRememberedValue(drawStopIndicator)
            }
            // The masked bits (changed and 0xe) forward the state's change information to Track.
            SliderDefaults.Track(
                sliderState, null, false, sliderColors, drawStopIndicator as Function2<*, *, *>, null,
                0.0f, 0.0f,
                composer, 0x6006008 or (changed and 0xe), 230
            )
        } else composer.skipToGroupEnd()
        return Unit
    }
}

/*
 * Exposes material3 Button, AnimatedVisibility, Slider, SliderDefaults.Track and the slider and
 * radio colour defaults to callers that pass a Composer, changed flags and a default mask
 * explicitly. Each composable adapter reads the mask through given and swaps a left-out or null
 * argument for material3's default. It then makes the material3 call inside composeIn with the
 * caller's composer. Content and track lambdas are forwarded by invoking them with currentComposer
 * and 0. The file-wide opt-in covers the experimental SliderState-based Slider and Track.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * material3 Button and AnimatedVisibility in the form the compiled settings bodies call them: the
 * composer, the changed flags and the default mask last. Bit n of the mask set means parameter n
 * was left out (Button: onClick 0, modifier 1, enabled 2, shape 3, colors 4 ...; AnimatedVisibility:
 * visible 0, modifier 1, enter 2, exit 3, label 4).
 */
object ComposeCalls {

    /**
     * Infix and binds tighter than ==, so this tests one bit and is true when the bit is clear,
     * i.e. the argument was passed. Example: mask 2 with bit 1 gives 2 and 2 = 2, so false
     * (modifier left out); with bit 2 it gives 2 and 4 = 0, so true.
     */
    private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

    @JvmStatic
    fun Button(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Any?,
        colors: ButtonColors?,
        elevation: Any?,
        border: Any?,
        contentPadding: Any?,
        content: Function3<RowScope, Composer, Int, Any?>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        composeIn(composer) {
            // Example: default 22 (bits 1, 2 and 4) yields Modifier, enabled true and
            // buttonColors(). Button parameters not named here keep Button's own defaults. The
            // content runs with the RowScope receiver.
            Button(
                onClick = onClick,
                modifier = if (given(default, 1) && modifier != null) modifier else Modifier,
                enabled = if (given(default, 2)) enabled else true,
                colors = if (given(default, 4) && colors != null) colors else ButtonDefaults.buttonColors(),
            ) { content.invoke(this, currentComposer, 0) }
        }
    }

    @JvmStatic
    fun AnimatedVisibility(
        visible: Boolean,
        modifier: Modifier?,
        enter: Any?,
        exit: Any?,
        label: String?,
        content: Function3<AnimatedVisibilityScope, Composer, Int, Any?>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        composeIn(composer) {
            // A label that is left out or null becomes "AnimatedVisibility"; enter and exit keep
            // the library's defaults.
            AnimatedVisibility(
                visible = visible,
                modifier = if (given(default, 1) && modifier != null) modifier else Modifier,
                label = if (given(default, 4) && label != null) label else "AnimatedVisibility",
            ) { content.invoke(this, currentComposer, 0) }
        }
    }

    /** SliderDefaults.colors(thumbColor, activeTrackColor, inactiveTrackColor), read through the composer. */
    @JvmStatic
    fun sliderColors(thumbColor: Color, activeTrackColor: Color, inactiveTrackColor: Color, composer: Composer): SliderColors {
        // SliderDefaults.colors is composable, so it is wrapped in a composable lambda and run
        // with the given composer instead of being called from this plain function.
        val read: @Composable () -> SliderColors = {
            SliderDefaults.colors(thumbColor = thumbColor, activeTrackColor = activeTrackColor, inactiveTrackColor = inactiveTrackColor)
        }
        @Suppress("UNCHECKED_CAST")
        return (read as Function2<Composer, Int, SliderColors>).invoke(composer, 1)
    }

    /**
     * RadioButtonDefaults.colors(selectedColor, unselectedColor), read through the composer; the colours come as
     * packed longs (ExtendedColorScheme's selectedControl and unselectedControl, its blue and tertiary).
     */
    @JvmStatic
    fun radioButtonColors(selectedColor: Long, unselectedColor: Long, composer: Composer): RadioButtonColors {
        // Color(ULong) takes each long as the Color's packed value with its bits unchanged, not as
        // an ARGB int.
        val read: @Composable () -> RadioButtonColors = {
            RadioButtonDefaults.colors(selectedColor = Color(selectedColor.toULong()), unselectedColor = Color(unselectedColor.toULong()))
        }
        @Suppress("UNCHECKED_CAST")
        return (read as Function2<Composer, Int, RadioButtonColors>).invoke(composer, 1)
    }

    /**
     * Slider with a custom track: value, onValueChange, modifier, enabled (bit 3), colors (bit 5),
     * interactionSource (bit 6), steps (bit 7), thumb (bit 8), track (bit 9), valueRange (bit 10).
     */
    @JvmStatic
    fun Slider(
        value: Float,
        onValueChange: (Float) -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        colors: SliderColors?,
        interactionSource: Any?,
        steps: Int,
        thumb: Any?,
        track: Function3<SliderState, Composer, Int, Any?>,
        valueRange: ClosedFloatingPointRange<Float>,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        composeIn(composer) {
            // Here value and onValueChange take bits 0 and 1, so modifier is bit 2. Left-out steps
            // become 0, and valueRange is always passed. The track lambda invokes the caller's
            // Function3 for each SliderState.
            Slider(
                value = value,
                onValueChange = onValueChange,
                modifier = if (given(default, 2) && modifier != null) modifier else Modifier,
                enabled = if (given(default, 3)) enabled else true,
                colors = if (given(default, 5) && colors != null) colors else SliderDefaults.colors(),
                steps = if (given(default, 7)) steps else 0,
                track = { state -> track.invoke(state, currentComposer, 0) },
                valueRange = valueRange,
            )
        }
    }

    /**
     * SliderDefaults.Track: sliderState, modifier (bit 1), enabled (bit 2), colors (bit 3),
     * drawStopIndicator (bit 4); the tick drawing and the gap and corner sizes keep their defaults.
     */
    @JvmStatic
    fun sliderTrack(
        sliderState: SliderState,
        modifier: Modifier?,
        enabled: Boolean,
        colors: SliderColors,
        drawStopIndicator: (DrawScope.(Offset) -> Unit)?,
        drawTick: Any?,
        thumbTrackGapSize: Float,
        trackInsideCornerSize: Float,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        composeIn(composer) {
            // When bit 4 is clear, drawStopIndicator is forwarded even if it is null, so a null
            // that was passed explicitly reaches Track as null.
            if (given(default, 4)) {
                SliderDefaults.Track(
                    sliderState = sliderState,
                    modifier = if (given(default, 1) && modifier != null) modifier else Modifier,
                    enabled = if (given(default, 2)) enabled else true,
                    colors = colors,
                    drawStopIndicator = drawStopIndicator,
                )
            } else {
                // When drawStopIndicator was left out, the argument is omitted so that Track draws
                // its own default stop indicator.
                SliderDefaults.Track(
                    sliderState = sliderState,
                    modifier = if (given(default, 1) && modifier != null) modifier else Modifier,
                    enabled = if (given(default, 2)) enabled else true,
                    colors = colors,
                )
            }
        }
    }
}

/*
 * A shared callback whose mode picks how it treats its two states: mode 0 handles a text change,
 * and any other mode positions a graphics layer. Each cast assumes the states and the value hold
 * the types that the mode expects.
 */
package app.settings

import android.content.res.Resources
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class MultiModeTextCallback(
    val primaryState: MutableState<*>,
    secondaryState: MutableState<*>,
    val mode: Int
) : (Any?) -> Unit {
    val secondaryState: State<*> = secondaryState

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (mode) {
            // Stores the new text and clears the second text state
            0 -> {
                val cleared = secondaryState as MutableState<String>
                val text = value as String
                (primaryState as MutableState<String>).value = text
                cleared.value = ""
            }
            // Shifts the layer by the second state's fraction of the width minus 2dp
            else -> {
                val width = primaryState as MutableIntState
                val layer = value as GraphicsLayerScope
                // This is the width in pixels minus 2dp in pixels, truncated. For example, a width
                // of 400 at density 3 gives 400 - 6 = 394, so a fraction of 0.5 shifts the layer
                // by 197.
                val range: Float = (width.intValue - (2 * Resources.getSystem().displayMetrics.density).toInt()).toFloat()
                layer.translationX = (secondaryState.value as Number).toFloat() * range
            }
        }
    }
}

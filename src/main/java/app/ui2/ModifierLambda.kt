package app.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable

// kind 0: layout block placing the payload placeable at the origin;
// otherwise: graphicsLayer block taking alpha from the payload state
class ModifierLambda(val kind: Int, val payload: Any?) : (Any?) -> Any? {
    /**
     * Payload and argument are cast to the types kind expects; a mismatch throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val p = payload as Placeable
                val scope = p1 as Placeable.PlacementScope
                with(scope) { p.place(0, 0) }
                return Unit
            }
            else -> {
                val state = payload as State<*>
                val gs = p1 as GraphicsLayerScope
                // Alpha is clamped to 0..1, e.g. 1.5 becomes 1.0 and -0.2 becomes 0.
                gs.alpha = (state.value as Number).toFloat().coerceIn(0f, 1f)
                return Unit
            }
        }
    }
}

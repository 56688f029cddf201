/*
 * Graphics-layer block that sets the layer's alpha from a state, read at each invocation.
 */
package app.ar2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaLambda(val alpha: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(p0: GraphicsLayerScope) {
        p0.alpha = alpha.value
    }
}

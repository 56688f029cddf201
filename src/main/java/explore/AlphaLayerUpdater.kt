package explore

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics layer block that sets the layer's alpha from the given provider.
 */
class AlphaLayerUpdater(
    private val alpha: () -> Float,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layerScope: GraphicsLayerScope) {
        // The provider is called on every invocation, so each update reads its current value.
        layerScope.alpha = this.alpha()
    }
}

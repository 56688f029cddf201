/*
 * Graphics-layer block that sets the layer's alpha from the supplied Float each time it runs.
 */
package app.ui.filter

import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaLayerBlock(private val block: () -> Float) : (GraphicsLayerScope) -> Unit {
  override fun invoke(scope: GraphicsLayerScope) {
    scope.alpha = block.invoke()
  }
}

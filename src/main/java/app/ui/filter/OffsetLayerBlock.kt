/*
 * Graphics-layer callback that shifts its content horizontally by the provider's value scaled by
 * sizeState, then back by half of widthState, reading both states on every call.
 */
package app.ui.filter

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.Unit

// Moves the layer to the provided fraction of the size, centred on its own width.
class OffsetLayerBlock(offsetProvider: () -> Number, sizeState: MutableIntState, widthState: MutableIntState) : Function1<GraphicsLayerScope, Unit> {
    private val offsetProvider: () -> Number
    private val sizeState: MutableIntState
    private val widthState: MutableIntState

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val floatValue: Double = this.sizeState.intValue.toDouble()
        // Example: provider 0.5, size 400 and width 40 give 200 - 20 = 180. The halving is integer
        // division, so a width of 41 also subtracts 20.
        graphicsLayer.translationX = (this.offsetProvider.invoke().toDouble() * floatValue).toFloat() - this.widthState.intValue / 2
    }

    init {
        this.offsetProvider = offsetProvider
        this.sizeState = sizeState
        this.widthState = widthState
    }
}

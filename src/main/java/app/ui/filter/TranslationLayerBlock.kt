/*
 * Graphics-layer callback that sets translationX to the provider's value times factorState,
 * reading both on every call.
 */
package app.ui.filter

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.Unit

// Moves the layer to the provided fraction of the size.
class TranslationLayerBlock(offsetProvider: () -> Number, factorState: MutableIntState) : Function1<GraphicsLayerScope, Unit> {
    private val offsetProvider: () -> Number
    private val factorState: MutableIntState

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val floatValue: Double = this.factorState.intValue.toDouble()
        // Example: provider 0.25 and factor 800 give 200. Unlike OffsetLayerBlock, no half-width
        // is subtracted, so the shift is not centred on the content.
        graphicsLayer.translationX = (this.offsetProvider.invoke().toDouble() * floatValue).toFloat()
    }

    init {
        this.offsetProvider = offsetProvider
        this.factorState = factorState
    }
}

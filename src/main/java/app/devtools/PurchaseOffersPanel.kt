/*
 * Function3 adapter whose kind picks one of two private handlers. Kind 0 casts its arguments to
 * padding, composer and change bits, then lays out two settings sections for the
 * PurchaseViewModel2 target. Any other kind runs a layout step on its three cast arguments and
 * returns the result of scope.O. The kind 0 handler always returns Unit.
 */
package app.devtools

import androidx.compose.foundation.layout.PaddingValues
import app.ui2.SettingsComponents
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import androidx.compose.runtime.Composer
import app.settings.shouldExecute
import app.settings.ComposeNodes

class PurchaseOffersPanel(val kind: Int, val target: Any?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> invoke(p0 as PaddingValues, p1 as Composer, p2 as Int)
            else -> invoke(p0 as androidx.compose.ui.layout.q_2, p1 as w2.c0_2, p2 as x3.b_2)
        }
    }

    private fun invoke(
        padding: PaddingValues,
        composer: Composer,
        changed: Int
    ): Any {
        val viewModel = target as PurchaseViewModel2
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The retention offer and historic subscriber offer appear as two titled sections in
            // that order. The content of each is wrapped by ComposeNodes.create around a content
            // class that receives the view model.
            SettingsComponents.section(
                null, "Retention Offer", 0L, 0.0f,
                ComposeNodes.create(-838060003, true, RetentionOfferContent(viewModel), composer), composer,
                24624, 13
            )
            SettingsComponents.section(
                null, "Historic Subscriber Offer", 0L, 0.0f,
                ComposeNodes.create(-1988238316, true, HistoricSubscriberOfferContent(viewModel), composer), composer,
                24624, 13
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun invoke(
        scope: androidx.compose.ui.layout.q_2,
        measurable: w2.c0_2,
        constraints: x3.b_2
    ): Any {
        val sliderState = target as h1.eg_2
        val placeable = measurable.A(constraints.a)
        // When x3.h_2.c(NaN, NaN) is true, offset is half of placeable.a_5 if sliderState.l equals
        // a0.x2_2.Vertical, and half of placeable.b otherwise. This uses integer division, so 101
        // gives 50. When the check is false, offset comes from scope.o1(NaN).
        val offset: Int = if (x3.h_2.c(Float.NaN, Float.NaN)) {
            if (sliderState.l == a0.x2_2.Vertical) placeable.a_5 / 2 else placeable.b / 2
        } else {
            scope.o1(Float.NaN)
        }
        val width = placeable.a_5
        val height = placeable.b
        val alignmentLine = h1.tf_2.f
        val position: Int = offset
        // The offset is the only entry in the map, keyed by h1.tf_2.f, and the width and height
        // are passed through from the placeable unchanged.
        return scope.O(width, height, mapOf(Pair(alignmentLine, position)), h1.kf_2(0, placeable))
    }
}

/*
 * A layout modifier that forces its content into a square that fits the incoming maximum bounds,
 * placed at the top-left.
 */
package app.ui2

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class SquareMeasurePolicy : LayoutModifier {

    // Measures the content as a square sized to the smaller maximum dimension
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val min = minOf(constraints.maxWidth, constraints.maxHeight)
        // With maxWidth 200 and maxHeight 120, the child is measured at exactly 120 by 120 and the
        // layout reports that size.
        val hack = measurable.measure(Constraints.fixed(min, min))
        return layout(hack.width, hack.height) {
            hack.place(0, 0)
        }
    }
}

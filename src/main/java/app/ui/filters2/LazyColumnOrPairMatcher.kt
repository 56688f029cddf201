/*
 * Function object whose behaviour depends on kind. Kind 0 treats the argument as a LazyListScope,
 * adds one item per manufacturer in AircraftRegistry2 and returns Unit. Any other kind treats the
 * argument as a Pair and returns whether its first element equals payload.
 */
package app.ui.filters2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavHostController
import app.aircraft.AircraftRegistry2

internal class LazyColumnOrPairMatcher(private val kind: Int, private val payload: Any) :
    (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val lazyColumn = value as LazyListScope
                val items = AircraftRegistry2.manufacturers
                val size = items.size
                // When kind is 0, payload must be a NavHostController, or this cast throws.
                val row = ManufacturerListItem(payload as NavHostController)
                lazyColumn.items(
                    count = size,
                    itemContent = { index -> row(this, index) }
                )
                return Unit
            }
            else -> {
                val pair = value as Pair<*, *>
                return pair.first == (payload as String)
            }
        }
    }
}

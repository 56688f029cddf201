/*
 * Fills a lazy list with one entry per airport, keying entries through ItemLabelMapper and drawing
 * each with AirportItemRenderer using the given color and click callback.
 */
package app.screen

import androidx.compose.foundation.lazy.LazyListScope
import app.airport.Airport

class AlertListContent(
    private val items: List<Airport>,
    private val color: Long,
    private val onItemClick: (Airport) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = items.size,
            key = ItemLabelMapper(items),
            itemContent = AirportItemRenderer(items, color, onItemClick)
        )
    }
}

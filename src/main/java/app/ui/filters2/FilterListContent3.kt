/*
 * Packs three unrelated lambda bodies into one Function1, picked by kind, and casts the payload to
 * what that body needs. Kind 0 fills a lazy list with one airport group row per area, kind 1 maps
 * an index to an item key, and any other kind forwards pointer drags to a 2D draggable state. The
 * caller must pair kind and payload correctly, since a mismatch fails the cast with a
 * ClassCastException.
 */
package app.ui.filters2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.navigation.NavHostController
import app.airport.AirportRepository
import app.ui2.MetadataSearchResult
import androidx.compose.foundation.gestures.Draggable2DState

@OptIn(ExperimentalFoundationApi::class)
class FilterListContent3(val kind: Int, val payload: Any?) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val navHostController = payload as NavHostController
                val lazyColumn = arg as LazyListScope
                val size = AirportRepository.airportsByArea.size
                lazyColumn.items(size) { index ->
                    AirportGroupItem(navHostController)(this, index)
                }
                return Unit
            }
            // item key lookup by index
            1 -> return ((payload as List<*>)[arg as Int] as MetadataSearchResult).identifier
            else -> {
                val observer = payload as Draggable2DState
                val change = arg as PointerInputChange
                observer.dispatchRawDelta(change.positionChange())
                change.consume()
                return Unit
            }
        }
    }
}

/*
 * Fills a lazy list with one item per place. No key provider is given, so items are tracked by
 * position. Each item gets the selected index, the click callback and the places list, which is
 * passed twice.
 */
package app.airport.performance

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance

class PerformanceLazyRow(
   val placesList: List<Any?>,
   val selectedIndex: Int,
   val onItemClick: (Any?) -> Unit
) : (LazyListScope) -> Unit {
   @Suppress("UNCHECKED_CAST")
   override fun invoke(scope: LazyListScope) {
      val places = this.placesList
      val size = places.size
      val contentTypeProvider = IndexedGetLambda(places)
      val rowItem = PerformanceRowItem(places, selectedIndex, onItemClick, places)
      scope.items(size, null, contentTypeProvider as (Int) -> Any?, composable<LazyIndexedItem>(composableLambdaInstance(2039820996, true, rowItem)))
   }
}

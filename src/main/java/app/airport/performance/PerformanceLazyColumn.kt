/*
 * Fills the airport performance list in a fixed order: the direction and timeframe selector, the
 * performance card, the airline breakdown section, one row per place, an empty-state item when
 * there are no places, and a bottom item. Each item receives only the inputs it uses. Settings,
 * expandedState, listState and dataReadyState reach more than one item, so those items share that
 * state.
 */
package app.airport.performance

import android.icu.util.TimeZone
import app.airport.AirportInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlinx.coroutines.CoroutineScope
import com.dorvenia.planefinder.api.models.Stat
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.AirportSettings
import com.dorvenia.planefinder.data.settings.AirportTimeframe
import java.time.ZoneOffset

class PerformanceLazyColumn(
   val placesList: List<Any?>,
   val directionNames: Map<AirportDirection, String>,
   val settings: AirportSettings,
   val onDirectionSelected: (Any?) -> Unit,
   val timeframeNames: Map<AirportTimeframe, String>,
   val performanceScope: CoroutineScope,
   val expandedState: MutableState<Boolean>,
   val onTimeframeChanged: (Any?) -> Unit,
   listState: PagerState,
   val performanceLoader: AirportInfo,
   val dataReadyState: MutableState<Boolean>,
   val stat: Stat,
   val timeZone: TimeZone?,
   val zoneOffset: ZoneOffset,
   val useLocalTime: Boolean,
   val currentTime: Long,
   val onItemSelected: (Any?) -> Unit,
   val chartEntries: List<Any?>,
   val breakdownNames: Map<Any?, String>,
   val onBreakdownSelected: (Any?) -> Unit
) : (LazyListScope) -> Unit {
   /**
    * Both the selector item and the card item get this same pager state.
    */
   val listState: PagerState = listState

   @Suppress("UNCHECKED_CAST")
   override fun invoke(scope: LazyListScope) {
      val sectionItem = AirportSectionItem(
         directionNames, settings, onDirectionSelected, timeframeNames, performanceScope,
         expandedState, onTimeframeChanged, listState, performanceLoader, dataReadyState
      )
      // The three leading items have no key and no content type.
      scope.item(null, null, composable<LazyItem>(composableLambdaInstance(1235289976, true, sectionItem)))
      val cardItem = PerformanceCardItem(
         settings, stat, timeZone, zoneOffset, useLocalTime, expandedState,
         currentTime, onItemSelected, chartEntries, listState, dataReadyState
      )
      scope.item(null, null, composable<LazyItem>(composableLambdaInstance(-1141552529, true, cardItem)))
      val places = placesList
      // The same places list gives both the breakdown section's count and the rows below.
      val airlineItem = AirlineSectionItem(places, breakdownNames, settings, onBreakdownSelected)
      scope.item(null, null, composable<LazyItem>(composableLambdaInstance(-171949904, true, airlineItem)))
      // Rows are keyed by the first value of each pair
      val keySelector = PairFirstSelector()
      val size = places.size
      // Lazy lists reject duplicate keys, so the first values must be unique among the places.
      val keyProvider = IndexedMapLambda(keySelector, places)
      val contentTypeProvider = IndexedGetLambda(places)
      val listItem = PerformanceListItem(places, settings, useLocalTime, onItemSelected)
      scope.items(size, keyProvider as (Int) -> Any, contentTypeProvider as (Int) -> Any?, composable<LazyIndexedItem>(composableLambdaInstance(802480018, true, listItem)))
      // The empty-state item follows zero rows, so with no places it comes right after the
      // breakdown section.
      if (places.isEmpty()) {
         scope.item(null, null, PerformanceScreenSingletons.emptyListContent)
      }

      // The bottom item is added whether or not there are places.
      scope.item(null, null, PerformanceScreenSingletons.bottomContent)
   }
}

package app.airport.performance

import android.icu.util.TimeZone
import app.airport.PerformanceLoader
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
   val performanceScope: mp.i0_2,
   val expandedState: l1.w1_2,
   val onTimeframeChanged: (Any?) -> Unit,
   listState: j0.e_2,
   val performanceLoader: PerformanceLoader,
   val dataReadyState: l1.w1_2,
   val stat: Stat,
   val timeZone: TimeZone,
   val zoneOffset: ZoneOffset,
   val useLocalTime: Boolean,
   val currentTime: Long,
   val onItemSelected: (Any?) -> Unit,
   val chartEntries: List<Any?>,
   val breakdownNames: Map<Any?, String>,
   val onBreakdownSelected: (Any?) -> Unit
) : (g0.g0_2) -> Unit {
   val listState: j0.c1_2 = listState

   override fun invoke(scope: g0.g0_2) {
      // Items are emitted in a fixed order: selectors, stats card, airline header, one row per
      // place, then the empty placeholder and the footer.
      val sectionItem = AirportSectionItem(
         directionNames, settings, onDirectionSelected, timeframeNames, performanceScope,
         expandedState, onTimeframeChanged, listState, performanceLoader, dataReadyState
      )
      g0.g0_2.a(scope, null, null, t1.f_2(1235289976, true, sectionItem), 3)
      val cardItem = PerformanceCardItem(
         settings, stat, timeZone, zoneOffset, useLocalTime, expandedState,
         currentTime, onItemSelected, chartEntries, listState, dataReadyState
      )
      g0.g0_2.a(scope, null, null, t1.f_2(-1141552529, true, cardItem), 3)
      val places = placesList
      // The header count and the rows below both come from the same list, so they always agree.
      val airlineItem = AirlineSectionItem(places, breakdownNames, settings, onBreakdownSelected)
      g0.g0_2.a(scope, null, null, t1.f_2(-171949904, true, airlineItem), 3)
      // Rows are keyed by the first value of each pair
      val keySelector = PairFirstSelector()
      val size = places.size
      // The key selector takes a Pair, so every entry in places is expected to be one whose first
      // value differs from all others.
      val keyProvider = ItemKeyProvider(keySelector, places)
      val contentTypeProvider = ItemContentTypeProvider(places)
      val listItem = PerformanceListItem(places, settings, useLocalTime, onItemSelected)
      scope.b(size, keyProvider, contentTypeProvider, t1.f_2(802480018, true, listItem))
      // Shown only when there are no rows; the footer after it is always added.
      if (places.isEmpty()) {
         g0.g0_2.a(scope, null, null, PerformanceScreenSingletons.emptyListContent, 3)
      }

      g0.g0_2.a(scope, null, null, PerformanceScreenSingletons.bottomContent, 3)
   }
}

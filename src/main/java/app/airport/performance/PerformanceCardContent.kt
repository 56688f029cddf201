package app.airport.performance

import android.icu.util.TimeZone
import androidx.compose.ui.Modifier
import app.common.StateSetterLambda
import com.dorvenia.planefinder.api.models.Stat
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.AirportSettings
import java.time.ZoneOffset

class PerformanceCardContent(
   val settings: AirportSettings,
   val stat: Stat,
   val timeZone: TimeZone,
   val zoneOffset: ZoneOffset,
   val useLocalTime: Boolean,
   val expandedState: l1.w1_2,
   val currentTime: Long,
   val onItemSelected: (Any?) -> Unit,
   val chartEntries: List<Any?>,
   val listState: j0.c1_2,
   val dataReadyState: l1.w1_2
) : dp.n_2 {

   override fun invoke(cardScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
      val composer = composerArg as l1.l_2
      val changed = changedArg as Int
      if (composer.D(changed and 1, (changed and 0x11) != 16)) {
         val settings = this.settings
         val direction: AirportDirection = settings.direction
         val timeframe = settings.timeframe
         val expandedState: l1.r4_2 = this.expandedState
         // expandedState and dataReadyState must hold Booleans; these casts throw otherwise.
         val expanded = expandedState.getValue() as Boolean
         val expandedInvalid = composer.L(expandedState)
         var onExpandChange = composer.g()
         val empty = l1.l_2.a_2.a
         // Both callbacks here close over expandedState alone, so each is rebuilt only when the
         // check on it flags a change or the slot is still empty.
         if (expandedInvalid || onExpandChange === empty) {
            onExpandChange = StateSetterLambda(1, expandedState)
            composer.F(onExpandChange)
         }

         val timeZone = this.timeZone
         val useLocalTime = this.useLocalTime
         val currentTime = this.currentTime
         val onItemSelected = this.onItemSelected
         @Suppress("UNCHECKED_CAST")
         AirportStatsPanel.renderStats(
            stat, direction, timeframe, timeZone, zoneOffset, useLocalTime, expanded,
            onExpandChange as (Any?) -> Unit, null, currentTime, 0L, 0L, 0L, onItemSelected,
            composer, 805306368, 0, 7424
         )
         // The chart reads settings and expanded state from the same sources as the stats panel,
         // so both show the same timeframe and expansion.
         val chartTimeframe = settings.timeframe
         val chartExpanded = expandedState.getValue() as Boolean
         // This is the same state AirportSelectionHandler sets to false when the timeframe
         // changes.
         val dataReady = dataReadyState.getValue() as Boolean
         val modifier = androidx.compose.foundation.layout.g_2.e(Modifier, 240f)
         val toggleInvalid = composer.L(expandedState)
         var onToggle = composer.g()
         if (toggleInvalid || onToggle === empty) {
            onToggle = h1.kf_2(2, expandedState)
            composer.F(onToggle)
         }

         @Suppress("UNCHECKED_CAST")
         AirportPerformanceScreenKt2.airportPerformance(
            chartEntries,
            listState,
            chartTimeframe,
            timeZone,
            chartExpanded,
            onToggle as (Any?) -> Unit,
            useLocalTime,
            onItemSelected,
            modifier,
            dataReady,
            currentTime,
            0L,
            0L,
            0L,
            composer,
            100663296
         )
      } else {
         composer.y()
      }

      return Unit
   }
}

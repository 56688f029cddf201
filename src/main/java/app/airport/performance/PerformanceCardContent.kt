/*
 * Draws the body of the performance card: a stats panel, then a chart screen fixed at 240 dp tall.
 * Both take the direction and timeframe from settings and share expandedState. Each gets its own
 * remembered callback, which is rebuilt only when the state holder itself changes. The chart also
 * gets the pager state and the current data-ready flag.
 */
package app.airport.performance

import android.icu.util.TimeZone
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.settings.shouldExecute
import com.dorvenia.planefinder.api.models.Stat
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.AirportSettings
import java.time.ZoneOffset

class PerformanceCardContent(
   val settings: AirportSettings,
   val stat: Stat,
   val timeZone: TimeZone?,
   val zoneOffset: ZoneOffset,
   val useLocalTime: Boolean,
   val expandedState: MutableState<Boolean>,
   val currentTime: Long,
   val onItemSelected: (Any?) -> Unit,
   val chartEntries: List<Any?>,
   val listState: PagerState,
   val dataReadyState: MutableState<Boolean>
) : Function3<Any?, Any?, Any?, Any?> {

   override fun invoke(cardScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
      val composer = composerArg as Composer
      val changed = changedArg as Int
      if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
         val settings = this.settings
         val direction: AirportDirection = settings.direction
         val timeframe = settings.timeframe
         val expandedState: MutableState<Boolean> = this.expandedState
         // Reading the value during composition makes this body recompose when expandedState
         // changes.
         val expanded = expandedState.value
         val expandedInvalid = composer.changed(expandedState)
         var onExpandChange = composer.rememberedValue()
         val empty = Composer.Empty
         if (expandedInvalid || onExpandChange === empty) {
            // Whatever argument it gets, this callback only sets the flag to false, so the stats
            // panel can collapse but not expand.
            onExpandChange = { _: Any? -> expandedState.value = false }
            composer.updateRememberedValue(onExpandChange)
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
         // The timeframe and expanded value are read again here, after the stats panel call,
         // instead of reusing the earlier locals.
         val chartTimeframe = settings.timeframe
         val chartExpanded = expandedState.value
         // dataReadyState is read here, so clearing it on a timeframe change recomposes the card.
         val dataReady = dataReadyState.value
         val modifier = Modifier.height(240.dp)
         val toggleInvalid = composer.changed(expandedState)
         // This is the second remembered slot of this group, so the two rememberedValue calls must
         // keep this order.
         var onToggle = composer.rememberedValue()
         if (toggleInvalid || onToggle === empty) {
            // This one stores the boolean it receives, so the chart can both expand and collapse.
            onToggle = { focused: Boolean -> expandedState.value = focused }
            composer.updateRememberedValue(onToggle)
         }

         @Suppress("UNCHECKED_CAST")
         AirportPerformanceScreen(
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
         composer.skipToGroupEnd()
      }

      return Unit
   }
}

/*
 * Wraps the performance card body in a padded PFCard as a lazy list item. It adds no logic of its
 * own. Each field goes unchanged into a PerformanceCardContent, and ComposeNodes.create turns that
 * into the card's content, so the body composes inside the card.
 */
package app.airport.performance

import android.icu.util.TimeZone
import androidx.compose.ui.Modifier
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.settings.shouldExecute
import app.airport.performance.PerformanceComposeCalls.PFCard
import app.settings.ComposeNodes
import app.settings.Modifiers
import com.dorvenia.planefinder.api.models.Stat
import com.dorvenia.planefinder.data.settings.AirportSettings
import java.time.ZoneOffset

class PerformanceCardItem(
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

   override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
      val composer = composerArg as Composer
      val changed = changedArg as Int
      if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
         // A new content object is built on every run of this body, carrying the same values this
         // item holds.
         val content = PerformanceCardContent(
            settings, stat, timeZone, zoneOffset, useLocalTime, expandedState,
            currentTime, onItemSelected, chartEntries, listState, dataReadyState
         )
         PFCard(
            Modifiers.paddingSymmetric(16f, 0f, 2, Modifier),
            ComposeNodes.create(1868057363, true, content, composer),
            composer,
            54
         )
      } else {
         // When skipped, neither the content object nor the card is rebuilt.
         composer.skipToGroupEnd()
      }

      return Unit
   }
}

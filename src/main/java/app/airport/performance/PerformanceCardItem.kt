package app.airport.performance

import android.icu.util.TimeZone
import androidx.compose.ui.Modifier
import app.ui.PFCard
import com.dorvenia.planefinder.api.models.Stat
import com.dorvenia.planefinder.data.settings.AirportSettings
import java.time.ZoneOffset

class PerformanceCardItem(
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

   override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
      val composer = composerArg as l1.l_2
      val changed = changedArg as Int
      // Same gate as the other items: when it is false, the card and everything inside it are
      // skipped.
      if (composer.D(changed and 1, (changed and 0x11) != 16)) {
         // A new content object is built on every pass that is not skipped, carrying every value
         // the stats panel and chart read.
         val content = PerformanceCardContent(
            settings, stat, timeZone, zoneOffset, useLocalTime, expandedState,
            currentTime, onItemSelected, chartEntries, listState, dataReadyState
         )
         PFCard(
            androidx.compose.foundation.layout.f_2.h(16f, 0f, 2, Modifier),
            t1.g_2.c(1868057363, true, content, composer),
            composer,
            54
         )
      } else {
         composer.y()
      }

      return Unit
   }
}

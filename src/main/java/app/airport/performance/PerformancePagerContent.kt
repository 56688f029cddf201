/*
 * Renders one pager page of the performance graph for the page index it receives. It takes that
 * page's Stat and builds a label from the Stat's epoch-second timestamp: a day for MONTHS, a time
 * for HOURS, and the uppercased now string for the last hourly page. It then hands the label, plus
 * a StatCardLambda built from the offsets, the Stat and four colors, to the pager tab.
 */
package app.airport.performance

import android.icu.util.TimeZone
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.Stat
import app.airport.performance.PerformanceGraphOffsets
import com.dorvenia.planefinder.data.settings.SettingMode
import com.dorvenia.planefinder.utils.UnitFormatUtils
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.settings.shouldExecute
import res.StringResources
import java.time.Instant
import java.util.Date
import java.util.Locale
import ui.airport.pager.showPagerTab as PagerItem

class PerformancePagerContent(
    val stats: List<*>,
    val timeframe: SettingMode,
    val zone: TimeZone?,
    val isFocused: Boolean,
    val pagerState: PagerState,
    val statsItems: PerformanceGraphOffsets,
    val surfaceColor: Long,
    val accentColor: Long,
    val lineColor: Long,
    val labelColor: Long
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val index = o as Int
        val composer = o1 as Composer
        var changed = o2 as Int
        // When the index's two low bits are unset, the composer compares the index itself and sets
        // 4 if it changed or 2 if it did not.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(index)) 4 else 2
        }
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            // The index must lie within stats; a page outside that range throws here.
            val stat = stats[index] as Stat
            val label: String
            when (timeframe) {
                SettingMode.MONTHS -> {
                    composer.startReplaceGroup(1799715)
                    composer.endReplaceGroup()
                    // A missing zone falls back to UTC. The zone is set on the formatter right
                    // before formatting, so the label uses this page's zone.
                    val formatZone = zone ?: TimeZone.getTimeZone("UTC")
                    val format = UnitFormatUtils.dayFormat
                    format.setTimeZone(formatZone)
                    label = format.format(Date.from(Instant.ofEpochSecond(stat.timestamp)))
                }
                SettingMode.HOURS -> {
                    composer.startReplaceGroup(55977539)
                    // The most recent page is labelled as the current moment
                    if (index == stats.lastIndex) {
                        composer.startReplaceGroup(56032564)
                        label = StringResources.stringResource(composer, R.string.now).uppercase(Locale.ROOT)
                        composer.endReplaceGroup()
                    } else {
                        // Each branch has its own replace group, even an empty one, so switching
                        // between the now label and a time label does not reuse the other branch's
                        // slots.
                        composer.startReplaceGroup(1811374)
                        composer.endReplaceGroup()
                        val formatZone = zone ?: TimeZone.getTimeZone("UTC")
                        val format = UnitFormatUtils.timeFormat
                        format.setTimeZone(formatZone)
                        label = format.format(Date.from(Instant.ofEpochSecond(stat.timestamp)))
                    }
                    composer.endReplaceGroup()
                }
            }
            val pageContent = composableLambda(
                composer,
                -909655947, true,
                StatCardLambda(statsItems, stat, surfaceColor, accentColor, lineColor, labelColor)
            )
            // Only the index's change bits are passed through; the other flags have fixed values
            // in this call.
            PagerItem(index, isFocused, pagerState, null, true, null, label, pageContent, composer, (changed and 0xe) or 0xc06000, 40)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

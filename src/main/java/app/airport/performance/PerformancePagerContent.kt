package app.airport.performance

import android.icu.util.TimeZone
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.Stat
import com.dorvenia.planefinder.data.settings.SettingMode
import com.dorvenia.planefinder.utils.UnitFormatUtils
import j0.c1_2
import java.time.Instant
import java.util.Date
import java.util.Locale
import pager.PagerItem

/**
 * Renders the pager page for one stat index, with a date label for the daily timeframe and a time
 * label for the hourly one.
 */
class PerformancePagerContent(
    val stats: List<*>,
    val timeframe: SettingMode,
    val zone: TimeZone?,
    val isFocused: Boolean,
    val pagerState: c1_2,
    val statsItems: AirportPerformanceContentOffsets,
    val surfaceColor: Long,
    val accentColor: Long,
    val lineColor: Long,
    val labelColor: Long
) : dp.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val index = o as Int
        val composer = o1 as l1.l_2
        var changed = o2 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.i(index)) 4 else 2
        }
        if (composer.D(changed and 1, (changed and 0x13) != 18)) {
            // index must be within stats, and every element must be a Stat or the cast throws.
            val stat = stats[index] as Stat
            val label: String
            when (timeframe.ordinal) {
                0 -> {
                    composer.M(1799715)
                    composer.E()
                    // With no airport zone, the label is formatted in UTC.
                    val formatZone = zone ?: TimeZone.getTimeZone("UTC")
                    val format = UnitFormatUtils.dateFormat
                    // The formatter is shared and keeps the last zone set on it, so the zone is
                    // set right before each format call.
                    format.setTimeZone(formatZone)
                    // stat.timestamp is in epoch seconds.
                    label = format.format(Date.from(Instant.ofEpochSecond(stat.timestamp)))
                }
                1 -> {
                    composer.M(55977539)
                    // The most recent page is labelled as the current moment
                    if (index == stats.lastIndex) {
                        composer.M(56032564)
                        // Locale.ROOT keeps the uppercase result independent of the device locale.
                        label = e3.f_2.c(composer, R.string.now).uppercase(Locale.ROOT)
                        composer.E()
                    } else {
                        composer.M(1811374)
                        composer.E()
                        val formatZone = zone ?: TimeZone.getTimeZone("UTC")
                        val format = UnitFormatUtils.timeFormat
                        format.setTimeZone(formatZone)
                        label = format.format(Date.from(Instant.ofEpochSecond(stat.timestamp)))
                    }
                    composer.E()
                }
                else -> throw b7.u_2.a(composer, 1797255)
            }
            val pageContent = t1.g_2.c(
                -909655947, true,
                PerformancePageContent(statsItems, stat, surfaceColor, accentColor, lineColor, labelColor), composer
            )
            PagerItem(index, isFocused, pagerState, null, true, null, label, pageContent, composer, (changed and 0xe) or 0xc06000, 40)
        } else {
            composer.y()
        }
        return Unit
    }
}

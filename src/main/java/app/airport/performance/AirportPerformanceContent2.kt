package app.airport.performance

import app.airport.AirportInfo
import android.icu.util.TimeZone
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.ads.pa3
import com.dorvenia.planefinder.api.models.Stat
import com.dorvenia.planefinder.data.settings.AirportSettings
import e0.g2_2
import j0.f1_2
import java.time.ZoneOffset
import l1.g4_2
import l1.v4_2
import l1.w1_2

/**
 * Content lambda for the performance screen body. It receives the inner padding, the composer and
 * the change flags, and builds a column with the pager-driven list.
 */
class AirportPerformanceContent2(
    val stats: AirportInfo,
    val settings: AirportSettings,
    val statsByTimeframe: Map<*, *>,
    val onSelect: Function1<*, *>,
    val summaryByTimeframe: Map<*, *>,
    val scope: mp.i0_2,
    val onPageChange: Function1<*, *>,
    val zone: TimeZone?,
    val offset: ZoneOffset,
    val showDetails: Boolean,
    val onNavigate: Function1<*, *>,
    val detailsByTimeframe: Map<*, *>,
    val onRetry: Function1<*, *>
) : dp.n_2<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val timeframe = settings.timeframe
        val innerPadding = o as g2_2
        val composer = o1 as l1.l_2
        var changed = o2 as Int
        // When the caller has not said whether innerPadding changed, the low field is set to 4 if
        // it differs from the last pass and 2 if it is the same.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.L(innerPadding)) 4 else 2
        }
        if (composer.D(changed and 1, (changed and 0x13) != 18)) {
            val topPadding = innerPadding.c()
            val columnModifier = androidx.compose.foundation.layout.f_2.j(Modifier.a_2.b, 0.0f, topPadding, 0.0f, 0.0f, 13)
            val measurePolicy = e0.v_2.a(e0.e_2.c, z1.d_2.a_2.m, composer, 0)
            val keyHash = composer.z().hashCode()
            val localMap = composer.B()
            val materializedModifier = androidx.compose.ui.c_2.c(columnModifier, composer)
            val createNode = y2.g_2.a_2.b_4
            // The node cannot be created without this, so composition stops with a
            // NullPointerException when composer.v() is null.
            if (composer.v() == null) {
                pa3.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.w(createNode)
            } else {
                composer.C()
            }
            v4_2.a(measurePolicy, y2.g_2.a_2.f, composer)
            v4_2.a(localMap, y2.g_2.a_2.e_4, composer)
            val setKeyHash = y2.g_2.a_2.g
            // The key hash is written only for a new node or when the stored value differs, so
            // unchanged nodes are not rewritten.
            if (composer.m() || composer.g() != keyHash) {
                v.o0_2.a(keyHash, composer, keyHash, setKeyHash)
            }
            v4_2.a(materializedModifier, y2.g_2.a_2.d_4, composer)

            val airportInfo = stats
            val dailyStats = airportInfo.dailyStats
            val hourlyStats = airportInfo.hourlyStats
            // Ordinal 0 reads the daily stats and 1 the hourly stats. Any other timeframe throws.
            val statList: List<Any?> = when (timeframe.ordinal) {
                0 -> (dailyStats as Map<*, *>).values.toList()
                1 -> (hourlyStats as Map<*, *>).values.toList()
                else -> throw mo.k_2(0)
            }
            // The pager opens a few pages before the most recent entry
            val size = statList.size
            // statList must not be empty: with size 0 the range 0..-1 is empty and coerceIn throws
            // IllegalArgumentException. With 10 entries the pager starts on page 6; with 2 it
            // starts on page 0.
            val initialPage = (size - 4).coerceIn(IntRange(0, size - 1))
            val listChanged = composer.l(statList)
            var pageCount = composer.g()
            val empty = l1.l_2.a_2.a
            // The page-count lambda is remembered and replaced only when the list instance
            // changes. It reads statList.size, so the pager always sees the current count.
            if (listChanged || pageCount === empty) {
                pageCount = { statList.size }
                composer.F(pageCount)
            }
            val pagerState = f1_2.b(initialPage, 0, 2, pageCount as Function0<Int>, composer)
            var expandedValue = composer.g()
            // Created once and kept across recompositions; it starts expanded.
            if (expandedValue === empty) {
                expandedValue = g4_2.f(true)
                composer.F(expandedValue)
            }
            val expandedState = expandedValue as w1_2<Boolean>
            var selectionInitializer = composer.g()
            if (selectionInitializer === empty) {
                selectionInitializer = PagerSelectionStateInitializer()
                composer.F(selectionInitializer)
            }
            val followPager = w1.e_2.b(arrayOf<Any?>(), selectionInitializer as Function0<Any?>, composer, 48) as w1_2<Boolean>
            // The pager's current page counts as the selection only while followPager holds true.
            val selectedPage: Int? = if (followPager.value) pagerState.k() else null

            // Falls back to the timeframe summary when no page is selected
            val stat: Stat = when (timeframe.ordinal) {
                // elementAtOrNull returns null for an index past the end, so a stale page also
                // falls back to the summary.
                0 -> if (selectedPage != null) {
                    (dailyStats as Map<*, *>).values.elementAtOrNull(selectedPage) as Stat? ?: airportInfo.dailySummary
                } else {
                    airportInfo.dailySummary
                }
                1 -> if (selectedPage != null) {
                    (hourlyStats as Map<*, *>).values.elementAtOrNull(selectedPage) as Stat? ?: airportInfo.hourlySummary
                } else {
                    airportInfo.hourlySummary
                }
                else -> throw mo.k_2(0)
            }
            val breakdown: List<Pair<String, Int>> = stat.breakdown(settings.units)
            val highlightColor = g2.e0_2.c(4281648985L)
            val contentPadding = androidx.compose.foundation.layout.f_2.b(0.0f, 0.0f, 0.0f, innerPadding.a(), 7)
            // Uses `or` rather than `||`, so every comparison runs on each pass instead of
            // stopping at the first change.
            val invalid = composer.L(statsByTimeframe) or composer.L(settings) or
                composer.L(onSelect) or
                composer.L(summaryByTimeframe) or
                composer.l(scope) or composer.L(followPager) or
                composer.L(onPageChange) or composer.L(pagerState) or composer.l(airportInfo) or composer.l(stat) or
                composer.l(zone) or
                composer.l(offset) or
                composer.d(showDetails) or
                composer.L(onNavigate) or composer.l(statList) or composer.l(breakdown) or
                composer.L(detailsByTimeframe) or
                composer.L(onRetry)
            var listContent = composer.g()
            // The list content is rebuilt only when an input changed or nothing is stored yet;
            // otherwise the remembered instance is reused.
            if (invalid || listContent === empty) {
                listContent = AirportPerformanceListContent(
                    breakdown, statsByTimeframe, settings, onSelect, summaryByTimeframe, scope, followPager,
                    onPageChange, pagerState, airportInfo, expandedState, stat, zone, offset, showDetails,
                    highlightColor, onNavigate, statList, detailsByTimeframe, onRetry
                )
                composer.F(listContent)
            }
            g0.d_2.a(null, null, contentPadding, null, null, null, false, null, listContent as Function1<Any?, Unit>, composer, 0, 507)
            composer.K()
        } else {
            composer.y()
        }
        return Unit
    }
}

/*
 * Renders the airport performance body as a column that takes the top of the incoming padding, and
 * fills that column with a lazy list. The settings' timeframe decides whether daily or hourly
 * stats are used, and a pager is set up over those entries. The shown Stat is the pager's current
 * page when the saved follow flag is on, and the timeframe summary otherwise. That Stat's
 * breakdown, the pager state, an expanded flag and every constructor input are packed into a
 * remembered PerformanceLazyColumn, which is rebuilt only when one of them changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.airport.performance

import app.airport.AirportInfo
import android.icu.util.TimeZone
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import app.settings.ComposeNodes
import app.settings.Modifiers
import app.settings.shouldExecute
import com.dorvenia.planefinder.data.settings.SettingMode
import com.dorvenia.planefinder.data.settings.AirportDirection
import kotlinx.coroutines.CoroutineScope
import com.dorvenia.planefinder.api.models.Stat
import com.dorvenia.planefinder.data.settings.AirportSettings
import java.time.ZoneOffset
import app.airport.performance.PerformanceComposeCalls

/**
 * The untyped maps and callbacks are cast to concrete types only when they are passed to
 * PerformanceLazyColumn, so a value of the wrong type fails there with ClassCastException.
 */
class AirportPerformanceContent2(
    val stats: AirportInfo,
    val settings: AirportSettings,
    val statsByTimeframe: Map<*, *>,
    val onSelect: Function1<*, *>,
    val summaryByTimeframe: Map<*, *>,
    val scope: CoroutineScope,
    val onPageChange: Function1<*, *>,
    val zone: TimeZone?,
    val offset: ZoneOffset,
    val showDetails: Boolean,
    val onNavigate: Function1<*, *>,
    val detailsByTimeframe: Map<*, *>,
    val onRetry: Function1<*, *>
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * o is the padding, o1 the composer and o2 the incoming change flags, and the method returns
     * Unit in every path.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val timeframe = settings.timeframe
        val innerPadding = o as PaddingValues
        val composer = o1 as Composer
        var changed = o2 as Int
        // When the padding's two low bits carry no verdict, the composer compares the padding
        // itself and sets 4 if it differs from the last composition or 2 if it does not; for
        // example, flags of 0 with new padding become 4.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(innerPadding)) 4 else 2
        }
        // The body runs only when shouldExecute allows it; otherwise the else branch skips the
        // whole group and the previous output stays.
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            val topPadding = innerPadding.calculateTopPadding()
            // Only the top inset goes on the column, while the bottom inset is passed to the list
            // as content padding further down.
            val columnModifier = Modifiers.padding(Modifier, 0.0f, topPadding.value, 0.0f, 0.0f, 13)
            val measurePolicy = ComposeNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposeNodes.materializeModifier(columnModifier, composer)
            val createNode = ComposeNodes.nodeConstructor()
            // The node cannot be created without this, so composition stops with a
            // NullPointerException when composer.applier is null.
            if (composer.applier == null) {
                ComposeNodes.invalidApplier()
                throw NullPointerException()
            }
            // On first composition a fresh node is built from the constructor; later compositions
            // reuse the existing node, and the setters below update it in place.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            PerformanceComposeCalls.set(measurePolicy, ComposeNodes.SetMeasurePolicy, composer)
            PerformanceComposeCalls.set(localMap, ComposeNodes.SetResolvedCompositionLocals, composer)
            val setKeyHash = ComposeNodes.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeNodes.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            PerformanceComposeCalls.set(materializedModifier, ComposeNodes.SetModifier, composer)

            val airportInfo = stats
            val dailyStats = airportInfo.dailyStats
            val hourlyStats = airportInfo.hourlyStats
            // The daily timeframe reads the daily stats and the hourly one the hourly stats.
            val statList: List<Any?> = when (timeframe) {
                SettingMode.MONTHS -> (dailyStats as Map<*, *>).values.toList()
                SettingMode.HOURS -> (hourlyStats as Map<*, *>).values.toList()
            }
            // The pager opens a few pages before the most recent entry
            val size = statList.size
            // Example: 10 entries give page 6, and 2 entries give -2, which is raised to 0. With
            // no entries the range 0..-1 is empty and coerceIn throws, so the list must hold at
            // least one entry.
            val initialPage = (size - 4).coerceIn(IntRange(0, size - 1))
            val listChanged = composer.changedInstance(statList)
            // Remembered slots are read in a fixed order, so these remember steps must keep their
            // order and must not become conditional. The page-count lambda is recreated whenever
            // statList is a new instance, so the pager reads the current list's size.
            var pageCount = composer.rememberedValue()
            val empty = Composer.Empty
            if (listChanged || pageCount === empty) {
                pageCount = { statList.size }
                composer.updateRememberedValue(pageCount)
            }
            val pagerState = PerformanceComposeCalls.rememberPagerState(initialPage, pageCount as Function0<Int>, composer)
            var expandedValue = composer.rememberedValue()
            if (expandedValue === empty) {
                // The expanded flag starts true and lasts across recompositions; unlike the follow
                // flag below, it is not saveable.
                expandedValue = mutableStateOf(true)
                composer.updateRememberedValue(expandedValue)
            }
            val expandedState = expandedValue as MutableState<Boolean>
            var selectionInitializer = composer.rememberedValue()
            if (selectionInitializer === empty) {
                selectionInitializer = FalseStateSupplier()
                composer.updateRememberedValue(selectionInitializer)
            }
            // The follow flag goes through rememberSaveable, and its first value comes from the
            // remembered FalseStateSupplier.
            val followPager = PerformanceComposeCalls.rememberSaveable(selectionInitializer as Function0<Any?>, composer) as MutableState<Boolean>
            // While following is off, selectedPage is null and the summary is shown whatever the
            // pager position.
            val selectedPage: Int? = if (followPager.value) pagerState.currentPage else null

            // Falls back to the timeframe summary when no page is selected
            val stat: Stat = when (timeframe) {
                SettingMode.MONTHS -> if (selectedPage != null) {
                    (dailyStats as Map<*, *>).values.elementAtOrNull(selectedPage) as Stat? ?: airportInfo.dailySummary
                } else {
                    airportInfo.dailySummary
                }
                SettingMode.HOURS -> if (selectedPage != null) {
                    (hourlyStats as Map<*, *>).values.elementAtOrNull(selectedPage) as Stat? ?: airportInfo.hourlySummary
                } else {
                    airportInfo.hourlySummary
                }
            }
            // The breakdown is recomputed on each composition from the chosen Stat and the
            // breakdown setting, and it also takes part in the change check below.
            val breakdown: List<Pair<String, Int>> = stat.breakdown(settings.breakdown)
            val highlightColor = Color(4281648985L).value.toLong()
            val contentPadding = androidx.compose.foundation.layout.PaddingValues(bottom = innerPadding.calculateBottomPadding())
            // The non-short-circuit or runs every comparison on each pass, so each changed call
            // keeps its own slot, and any single change rebuilds the list content.
            val invalid = composer.changed(statsByTimeframe) or composer.changed(settings) or
                composer.changed(onSelect) or
                composer.changed(summaryByTimeframe) or
                composer.changedInstance(scope) or composer.changed(followPager) or
                composer.changed(onPageChange) or composer.changed(pagerState) or composer.changedInstance(airportInfo) or composer.changedInstance(stat) or
                composer.changedInstance(zone) or
                composer.changedInstance(offset) or
                composer.changed(showDetails) or
                composer.changed(onNavigate) or composer.changedInstance(statList) or composer.changedInstance(breakdown) or
                composer.changed(detailsByTimeframe) or
                composer.changed(onRetry)
            var listContent = composer.rememberedValue()
            if (invalid || listContent === empty) {
                listContent = PerformanceLazyColumn(
                    breakdown, statsByTimeframe as Map<AirportDirection, String>, settings, onSelect as (Any?) -> Unit, summaryByTimeframe as Map<SettingMode, String>, scope, followPager,
                    onPageChange as (Any?) -> Unit, pagerState, airportInfo, expandedState, stat, zone, offset, showDetails,
                    highlightColor, onNavigate as (Any?) -> Unit, statList, detailsByTimeframe as Map<Any?, String>, onRetry as (Any?) -> Unit
                )
                composer.updateRememberedValue(listContent)
            }
            // The list is laid out inside the column node, and endNode closes that node.
            PerformanceComposeCalls.LazyColumn(contentPadding, listContent as LazyListScope.() -> Unit, composer)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

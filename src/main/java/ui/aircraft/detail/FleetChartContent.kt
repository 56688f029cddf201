/*
 * Draws a bar chart of how many aircraft in an airline's fleet first flew in each year, for the
 * aircraft detail screen. drawFleetChart asks the view model to load the fleet. On success it
 * counts entries per first-flight year, derives the average age and the axis maximum, and flags
 * the bars for this aircraft's year and the average year, packing everything into FleetStats.
 * drawFleetSection places drawAxisLabels beside drawFleetBars, which stacks grid lines under a
 * scrolling row of drawFleetRow columns. Labels, grid lines and bars each measure their own height
 * and compute integer pixels per unit as height / axisMax, so they line up only while their areas
 * share one height and one bottom label strip.
 */
package ui.aircraft.detail

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AgeRangeAircraft
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.api.models.FleetStats
import app.aircraft.ui.AircraftViewModel
import app.state.LoadState
import app.theme.ExtendedColorSchemeAccess
import app.ui.appTextStyle
import ui.aircraft.detail.AircraftDetailComponents.MessageBlock
import ui.aircraft.detail.AircraftDetailComponents.SectionCard
import java.time.LocalDate
import java.time.Period
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

// Horizontal dashed marker line.
@Composable
fun drawBarTrack(color: Color, modifier: Modifier) {
    // The line spans the full width at the canvas's vertical middle, 1 dp thick, with 4 dp dashes
    // and gaps; as the average overlay it fills the whole bar area, so its position does not
    // depend on any count.
    val density = LocalDensity.current
    val strokeWidth = with(density) { 1.dp.toPx() }
    val dashLength = with(density) { 4.dp.toPx() }
    Canvas(modifier = modifier) {
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2f),
            end = Offset(size.width, size.height / 2f),
            strokeWidth = strokeWidth,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, dashLength)),
        )
    }
}

// One bar of the chart with its year label below.
@Composable
fun drawFleetRow(
    value: Int,
    maxValue: Int,
    label: String,
    modifier: Modifier,
    highlighted: Boolean,
    barColor: Color =
        if (highlighted) {
            // Defaults may read highlighted because it is declared earlier; the highlighted bar
            // and its label share the highlight colour.
            ExtendedColorSchemeAccess.currentExtendedColorScheme().highlight
        } else {
            ExtendedColorSchemeAccess.currentExtendedColorScheme().chartBar
        },
    textColor: Color =
        if (highlighted) {
            ExtendedColorSchemeAccess.currentExtendedColorScheme().highlight
        } else {
            ExtendedColorSchemeAccess.currentExtendedColorScheme().textSecondary
        },
    labelHeight: Dp,
    showEndDivider: Boolean,
    animate: Boolean,
    overlay: (@Composable BoxScope.() -> Unit)?,
) {
    Column(
        modifier = modifier.fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This is 0 on the first pass, so the bar starts at zero height; onSizeChanged stores the
        // measured bar area height, which recomposes with the real value.
        var barAreaHeight by remember { mutableIntStateOf(0) }
        // The division truncates: a 352 px area with maxValue 10 gives unitPx 35, so a count of 4
        // draws 140 px. A maxValue of 0 would divide by zero, but drawFleetChart always passes an
        // axisMax of at least 5.
        val unitPx = barAreaHeight / maxValue
        val barHeight = with(LocalDensity.current) { (value * unitPx).toDp() }
        // The animation starts from the first target, zero, so when animate is true the bar grows
        // once the area has been measured.
        val animatedBarHeight by animateDpAsState(targetValue = barHeight)
        // This box takes the height the label row leaves, and bottom alignment makes bars grow
        // upward.
        Box(
            modifier = Modifier.weight(1f).onSizeChanged { barAreaHeight = it.height },
            contentAlignment = Alignment.BottomCenter,
        ) {
            Box(
                modifier =
                    Modifier
                        .padding(horizontal = 8.dp)
                        .width(24.dp)
                        .height(if (animate) animatedBarHeight else barHeight)
                        .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                        .background(barColor),
            )
            // The overlay is drawn after the bar in the same box, so it sits on top of it.
            overlay?.invoke(this)
        }
        // Each column draws a divider on its left, and only the last also draws one on its right,
        // so neighbours share one line.
        Row(
            modifier = Modifier.fillMaxWidth().height(labelHeight),
        ) {
            drawDivider()
            Text(
                text = label,
                modifier = Modifier.weight(1f).padding(top = 4.dp),
                color = textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = appTextStyle(MaterialTheme.typography.bodySmall),
            )
            if (showEndDivider) {
                drawDivider()
            }
        }
    }
}

/**
 * Only the grid is drawn until the width has been measured, and also while stats is null.
 */
@Composable
fun drawFleetBars(
    stats: FleetStats?,
    labelHeight: Dp,
    averageColor: Color,
    modifier: Modifier,
) {
    val density = LocalDensity.current
    var chartWidth by remember { mutableIntStateOf(0) }
    Box(
        modifier = modifier.fillMaxWidth().onSizeChanged { chartWidth = it.width },
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Bottom padding of labelHeight gives the grid the same height as each column's bar area,
        // so both get the same unitPx and lines meet bar tops of equal value.
        drawGridLines(stats, Modifier.padding(bottom = labelHeight))
        if (chartWidth > 0) {
            if (stats != null) {
                val bars = stats.bars
                // The list opens at stats.initialIndex, with negative values clamped to the first
                // bar.
                val listState = rememberLazyListState(stats.initialIndex.coerceAtLeast(0))
                // At most seven bars fit the width; more bars scroll.
                val barWidth =
                    if (bars.size > 7) {
                        // With a 739 px width this gives 739 / 7.385, about 100 px per bar, so
                        // seven bars take about 700 px and part of the next shows.
                        with(density) { (chartWidth / (7 * 1.055f)).toDp() }
                    } else {
                        // Integer division drops the leftover pixels; bars is not empty here
                        // because drawFleetChart builds stats only when some year has a count.
                        with(density) { (chartWidth / bars.size).toDp() }
                    }
                // The flag stays true only until the effect runs after the first composition, so
                // rows composed later, such as ones scrolled into view, skip the grow animation.
                var animateBars by remember { mutableStateOf(true) }
                LaunchedEffect(Unit) {
                    animateBars = false
                }
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                ) {
                    // Only the bar flagged as the average year gets the dashed track overlay.
                    itemsIndexed(bars) { index, bar ->
                        val averageMarker: (@Composable BoxScope.() -> Unit)? =
                            if (bar.isAverage) {
                                { drawBarTrack(averageColor, Modifier.matchParentSize()) }
                            } else {
                                null
                            }
                        // maxValue is the shared axis maximum, so bar heights compare with each
                        // other and with the grid.
                        drawFleetRow(
                            value = bar.count,
                            maxValue = stats.axisMax,
                            label = bar.year.toString(),
                            modifier = Modifier.width(barWidth),
                            highlighted = bar.isCurrentAircraft,
                            labelHeight = labelHeight,
                            showEndDivider = index == bars.lastIndex,
                            animate = animateBars,
                            overlay = averageMarker,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The 200 dp chart row gives the same 24 dp label height to axis labels and bars so their bottom
 * strips align; null stats draws the frame with no bars, lines or axis values.
 */
@Composable
fun drawFleetSection(
    title: String?,
    stats: FleetStats?,
    modifier: Modifier = Modifier,
) {
    SectionCard {
        Column {
            if (title != null) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Row(modifier = Modifier.fillMaxWidth().height(200.dp)) {
                drawAxisLabels(stats, 24.dp)
                drawFleetBars(
                    stats = stats,
                    labelHeight = 24.dp,
                    averageColor = ExtendedColorSchemeAccess.currentExtendedColorScheme().highlight,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

// Vertical dashed separator.
@Composable
fun drawDivider(
    color: Color = ExtendedColorSchemeAccess.currentExtendedColorScheme().divider,
    modifier: Modifier = Modifier,
) {
    // The line runs down the canvas's horizontal middle, 1 dp thick with 2 dp dashes, spanning the
    // height of the row holding it.
    val density = LocalDensity.current
    val strokeWidth = with(density) { 1.dp.toPx() }
    val dashLength = with(density) { 2.dp.toPx() }
    Canvas(modifier = modifier.fillMaxHeight()) {
        drawLine(
            color = color,
            start = Offset(size.width / 2f, 0f),
            end = Offset(size.width / 2f, size.height),
            strokeWidth = strokeWidth,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, dashLength)),
        )
    }
}

/**
 * This is shown on a load error and when no fleet entry has a first flight date.
 */
@Composable
fun drawEmptyState() {
    MessageBlock(
        icon = R.drawable.ic_weather_graph,
        message = stringResource(R.string.no_fleet_data_to_display),
    )
}

/**
 * With Unit as the key, the load runs once on entering composition; a new data argument does not
 * reload.
 */
@Composable
fun drawFleetChart(
    data: AircraftPayload,
    vm: AircraftViewModel = viewModel(),
) {
    val fleetState by vm.fleetState.collectAsState()
    LaunchedEffect(Unit) {
        vm.loadFleet(data)
    }
    // While loading, the section is drawn with null stats, so the title and empty frame show
    // before the data arrives.
    when (val state = fleetState) {
        is LoadState.Loading -> drawFleetSection(data.aircraft?.airlineName, null)
        is LoadState.Error -> drawEmptyState()
        is LoadState.Success -> {
            val fleet = state.data
            val firstFlightDate = data.aircraft?.firstFlightDate
            val currentYear = LocalDate.now().year
            // Entries without a first flight date are left out of the counts and the average; if
            // none have one, stats is null.
            val years = fleet.mapNotNull { it.firstFlightDate?.year }
            val stats =
                if (years.isEmpty()) {
                    null
                } else {
                    val minYear = years.minOrNull() ?: currentYear
                    val maxYear = years.maxOrNull() ?: currentYear
                    // These are whole years from first flight to today: ages 3, 4 and 6 average
                    // 4.33, which rounds to 4, so averageYear is the current year minus 4.
                    val ages =
                        fleet.mapNotNull { entry ->
                            entry.firstFlightDate?.let { Period.between(it.toLocalDate(), LocalDate.now()).years }
                        }
                    val averageAge = if (ages.isEmpty()) null else ages.average().roundToInt()
                    // Being based on whole-year ages, this can miss every year from minYear to
                    // maxYear, and then no bar carries the average flag.
                    val averageYear = averageAge?.let { currentYear - it }
                    // Without a date this is 0, so only a bar for year 0 could be flagged as this
                    // aircraft.
                    val aircraftYear = firstFlightDate?.year ?: 0
                    // Each year from minYear to maxYear inclusive gets one entry, holding the
                    // number of fleet years equal to it.
                    val yearBars =
                        (minYear..maxYear).associateWith { year ->
                            AgeRangeAircraft(
                                year,
                                years.filter { it == year }.size,
                                year == aircraftYear,
                                year == averageYear,
                            )
                        }
                    val maxCount = yearBars.values.maxOfOrNull { it.count }
                    // Axis maximum rounded up to a multiple of the step.
                    val step = 5.0
                    // This rounds up to a multiple of 5, with 5 as the minimum: a top count of 12
                    // gives ceil(2.4) = 3, so 15; a count of 0 becomes 1, giving 5.
                    val axisMax = ceil(max(1, maxCount ?: 0) / step).toInt() * step.toInt()
                    // Axes up to 10 use four steps, larger ones three.
                    val axisSteps = if (axisMax <= 10) 4 else 3
                    // Empty years are dropped unless flagged, so bars need not be consecutive
                    // years.
                    FleetStats(
                        fleet.size,
                        averageAge,
                        averageYear,
                        axisMax,
                        axisSteps,
                        yearBars.values
                            .filter { it.count > 0 || it.isCurrentAircraft || it.isAverage }
                            .sortedBy { it.year },
                    )
                }
            // drawFleetSection returns Unit, so let is non-null and the empty state appears only
            // for null stats.
            stats?.let { drawFleetSection(data.aircraft?.airlineName, it) } ?: drawEmptyState()
        }
    }
}

// Horizontal grid lines at the axis values.
@Composable
fun BoxScope.drawGridLines(
    stats: FleetStats?,
    modifier: Modifier,
    color: Color = ExtendedColorSchemeAccess.currentExtendedColorScheme().divider,
) {
    // Int.MAX_VALUE makes the integer division below give 0 instead of dividing by zero when stats
    // is null, and the empty list draws nothing.
    val axisMax = stats?.axisMax ?: Int.MAX_VALUE
    val axisValues = stats?.axisValues ?: emptyList()
    val density = LocalDensity.current
    var gridHeight by remember { mutableIntStateOf(0) }
    val unitPx = gridHeight / axisMax
    val strokeWidth = with(density) { 1.dp.toPx() }
    Canvas(
        modifier = modifier.matchParentSize().onSizeChanged { gridHeight = it.height },
    ) {
        // y counts up from the bottom: height 352 and axisMax 10 give unitPx 35, so value 5 is
        // drawn at 352 - 175 = 177.
        axisValues.forEach { value ->
            val y = size.height - unitPx.toFloat() * value
            drawLine(
                color = color,
                start = Offset(0f, y),
                end = Offset(size.width, y),
                strokeWidth = strokeWidth,
            )
        }
    }
}

/**
 * The bottom spacer of labelHeight keeps the label area as tall as the bar area, so labels match
 * the grid lines.
 */
@Composable
fun drawAxisLabels(
    stats: FleetStats?,
    labelHeight: Dp,
    modifier: Modifier = Modifier,
) {
    // Int.MAX_VALUE again avoids dividing by zero when stats is null.
    val axisMax = stats?.axisMax ?: Int.MAX_VALUE
    val axisValues = stats?.axisValues ?: emptyList()
    val density = LocalDensity.current
    var labelAreaHeight by remember { mutableIntStateOf(0) }
    val unitPx = labelAreaHeight / axisMax
    val axisLabelHeight = 16.dp
    Column(
        modifier = modifier.padding(start = 4.dp),
    ) {
        Box(
            modifier = Modifier.onSizeChanged { labelAreaHeight = it.height }.weight(1f),
        ) {
            for (value in axisValues) {
                // This is the value's distance from the top; the 16 dp label then moves up half
                // its height so it is centred on the line. Before measuring, every label sits 8 dp
                // above the top.
                val offsetPx = labelAreaHeight - unitPx.toFloat() * value
                Text(
                    text = value.toString(),
                    modifier =
                        Modifier
                            .height(axisLabelHeight)
                            .offset(0.dp, with(density) { offsetPx.toDp() } - axisLabelHeight / 2),
                    color = ExtendedColorSchemeAccess.currentExtendedColorScheme().textSecondary,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    style = appTextStyle(MaterialTheme.typography.bodySmall),
                )
            }
        }
        Spacer(modifier = Modifier.height(labelHeight))
    }
}

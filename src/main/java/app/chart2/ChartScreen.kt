/*
 * Draws a flight's altitude and speed chart from path samples. ChartPanel loads ChartData from the
 * samples into a state holder and passes it to ChartRow, which places the series area with a time
 * axis below it and a value axis to its right. The selected ChartState decides which series is
 * drawn highlighted, on top and with a gradient fill, and which maximum the value-axis labels
 * count up to. The time axis height is measured and copied as a spacer under the value axis so
 * both columns end at the same line. While chartData is null, only the grids and an empty time
 * label are drawn.
 */
package app.chart2

import android.icu.util.TimeZone
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme.ExtendedColorSchemeAccess
import app.ui2.GridLayer
import app.ui2.resolveTextStyle
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils
import java.time.Instant
import java.util.Date
import ui.aircraft.detail.ChartState
import kotlin.math.abs

@Composable
fun ChartPanel(
    samples: List<flightpath.PolylinePoint>,
    selectedChartOption: ChartState,
    altitudeUnit: AltitudeUnit,
    speedUnit: SpeedUnit,
    modifier: Modifier
) {
    // Kept across recompositions with no key, and written only by the loader below.
    val chartData = remember { mutableStateOf<ChartData?>(null) }

    LaunchedEffect(samples) {
        // The effect is cancelled and restarted whenever samples is no longer equal to the
        // previous list, so each new list gets its own load.
        AltitudeSpeedChartDataLoader(samples, chartData).load()
    }

    ChartRow(
        chartData = chartData.value,
        selectedChartOption = selectedChartOption,
        altitudeUnit = altitudeUnit,
        speedUnit = speedUnit,
        modifier = modifier
    )
}


@Composable
fun ChartLabel(text: String, modifier: Modifier = Modifier) {
    // Labels are uppercased and kept to one unwrapped line, so a long label cannot add height to
    // an axis row.
    val editedText = text.uppercase()
    Text(
        text = editedText,
        modifier = modifier.padding(4.dp),
        color = ExtendedColorSchemeAccess.currentExtendedColorScheme().labelColor,
        style = MaterialTheme.typography.bodySmall.resolveTextStyle(),
        softWrap = false,
        maxLines = 1
    )
}

@Composable
private fun ChartRow(
    chartData: ChartData?,
    selectedChartOption: ChartState,
    altitudeUnit: AltitudeUnit,
    speedUnit: SpeedUnit,
    modifier: Modifier
) {

    // spacer under the value axis matches the time axis height
    val timeAxisHeight = remember { mutableIntStateOf(0) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // The weight gives this column all the width the value-axis column leaves, which sizes to
        // its labels and is at least 56dp wide.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The series area takes the weight so that the time axis below keeps its natural
            // height.
            SeriesBars(chartData, selectedChartOption, Modifier.weight(1f))
            // The measured pixel height is stored for the spacer in the value-axis column.
            TimeAxis(chartData, modifier = Modifier.onSizeChanged { size ->
                timeAxisHeight.intValue = size.height
            })
        }

        Column {
            ValueAxis(
                chartData,
                selectedChartOption,
                altitudeUnit,
                speedUnit,
                modifier = Modifier.weight(1f)
            )

            // Converts the stored pixel height to dp with the current density. On the first frame
            // it is 0 until onSizeChanged reports.
            Spacer(with(LocalDensity.current) {
                Modifier.height(timeAxisHeight.intValue.toDp())
            })
        }
    }
}

@Composable
private fun SeriesBars(
    chartData: ChartData?,
    selectedChartOption: ChartState,
    modifier: Modifier
) {
    // The exhaustive when in ValueAxis shows ChartState has exactly Altitude and Speed, so exactly
    // one of these flags is true.
    val displayAltitude = selectedChartOption == ChartState.Altitude
    val displaySpeed = selectedChartOption == ChartState.Speed

    // Starts at the first selection and is handed to the animator, which owns any later changes to
    // it.
    val internalChartState = remember { mutableStateOf<ChartState?>(selectedChartOption) }

    val altColor = ExtendedColorSchemeAccess.currentExtendedColorScheme().unselectedLineColor
    val sc4Color = ExtendedColorSchemeAccess.currentExtendedColorScheme().unselectedLineColor

    // Both line animations start from the unselected color.
    val altOldTop = rememberLineAnimation(color = altColor)
    val newTop = rememberLineAnimation(color = sc4Color)

    // Keyed on the selection, so a new choice cancels any running animation and starts another.
    LaunchedEffect(selectedChartOption) {
        LineVisibilityAnimator(
            selectedChartOption,
            altOldTop,
            newTop,
            internalChartState,
        ).run()
    }

    Box(modifier = modifier) {

        // Four steps and five segments match the tick count in TimeAxis and the label count in
        // ValueAxis.
        GridLayer(
            steps = 4,
            segments = 5,
            drawTopLine = false,
            drawStartLine = false,
        )

        Box(modifier = Modifier.fillMaxWidth(1f)) {
            chartData?.let {

                val altitudePrimaryColor = ExtendedColorSchemeAccess.currentExtendedColorScheme().selectedLineColor
                val altitudeSecondaryColor = ExtendedColorSchemeAccess.currentExtendedColorScheme().unselectedLineColor
                val altitudeColor = if (displayAltitude) altitudePrimaryColor  else altitudeSecondaryColor

                val speedPrimaryColor = ExtendedColorSchemeAccess.currentExtendedColorScheme().selectedLineColor
                val speedSecondaryColor = ExtendedColorSchemeAccess.currentExtendedColorScheme().unselectedLineColor
                val speedColor = if (displaySpeed) speedPrimaryColor  else speedSecondaryColor

                // altitude chart
                val altitudeGradient = createGradient(altitudeColor, displayAltitude)
                // Both series use the same fixed 0 to 1 Y range. The zIndex puts the selected line
                // above the other one.
                ChartLine(
                    data = chartData.altitudePoints,
                    lineColor = altitudeColor,
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(if (displayAltitude) 1f else 0f),
                    minY = 0.0, maxY = 1.0,
                    strokeStyle = altitudeGradient,
                    lineAnimation = altOldTop,
                )

                val speedGradient = createGradient(speedColor, displaySpeed)
                ChartLine(
                    data = chartData.speedPoints,
                    lineColor = speedColor,
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(if (displaySpeed) 1f else 0f),
                    minY = 0.0, maxY = 1.0,
                    strokeStyle = speedGradient,
                    lineAnimation = newTop,
                )
            }
        }
    }
}

// creates a vertical gradient under a chart line, only for the selected series
private fun createGradient(color: androidx.compose.ui.graphics.Color, displayAltitude: Boolean): Brush? {
    // Fades from 25% alpha at the top to 5% at the bottom. Null leaves the unselected series
    // unfilled.
    return if (displayAltitude) {
        Brush.verticalGradient(
            listOf(
                color.copy(alpha = .25f),
                color.copy(alpha = .05f),
            )
        )
    } else {
        null
    }
}

@Composable
private fun TimeAxis(chartData: ChartData?, modifier: Modifier) {
    Box(modifier = modifier.fillMaxWidth()) {

        GridLayer(
            steps = 4,
            segments = 1,
            drawTopLine = false,
            drawStartLine = false,
            drawEndLine = false,
        )

        Row(modifier = Modifier.fillMaxWidth()) {
            val labelModifier = Modifier.weight(1f)

            // Spreads the ticks over the time span in quarters. For example, minT 1000 and maxT
            // 2000 give span 1000 and gridSec 250, so the range is 1000, 1250, 1500, 1750, 2000,
            // and take(4) drops 2000. The last label therefore marks three quarters of the span,
            // not the end. When the span is below 4 seconds, gridSec is 1 and fewer ticks fit. If
            // minT equals maxT, the result is a single tick.
            val tickEpochSecs = chartData?.let {
                val points = chartData.points
                // With no points there are no ticks, so the empty-label fallback below is used.
                if (points.isEmpty()) return@let null

                val minT = points.minOf { it.timestamp.toLong() }
                val maxT = points.maxOf { it.timestamp.toLong() }

                val spanSec = abs(maxT - minT).coerceAtLeast(1L)
                val gridSec = (spanSec / 4).coerceAtLeast(1L)

                (minT..maxT step gridSec).take(4).map { it.toDouble() }
            }

            // Each tick label gets an equal share of the width. With no data or no ticks, one
            // blank label keeps the row at label height so the measured spacer is not zero.
            tickEpochSecs?.let {
                tickEpochSecs.forEachIndexed { index, value ->
                    val mini = if (index == 0) Modifier.padding(start = 2.dp) else Modifier

                    // The shared formatter has its time zone set to the device default before each
                    // use, and the tick is read as epoch seconds.
                    ChartLabel(
                        text = UnitFormatUtils
                            .hourMinuteFormat.also { it.timeZone = TimeZone.getDefault() }
                            .format(Date.from(Instant.ofEpochSecond(value.toLong()))),
                        modifier = labelModifier.then(mini)
                    )
                }
            } ?: ChartLabel(
                text = "",
                modifier = labelModifier
            )
        }
    }
}

@Composable
private fun ValueAxis(
    chartData: ChartData?,
    selectedChartOption: ChartState,
    altitudeUnit: AltitudeUnit,
    speedUnit: SpeedUnit,
    modifier: Modifier
) {
    Box(modifier = modifier.fillMaxHeight()) {

        GridLayer(
            steps = 1,
            segments = 5,
            drawTopLine = false,
            drawBottomLine = false,
            drawStartLine = false,
        )

        // A minimum width keeps the axis from collapsing before data arrives.
        Column(modifier = Modifier.fillMaxHeight().defaultMinSize(minWidth = 56.dp)) {
            chartData?.let {
                // Labels scale to the maximum of the selected series only.
                val maxV = when (selectedChartOption) {
                    ChartState.Altitude -> chartData.maxAltitude
                    ChartState.Speed -> chartData.maxSpeed
                }

                // Divides the maximum into fifths and lists them top down. For example, a maxV of
                // 40000 gives labels 32000, 24000, 16000, 8000, 0, so the top label is four fifths
                // of the maximum, not the maximum itself.
                val gridSize = maxV / 5.0
                val labelValues = (0..<5).map { it * gridSize }.reversed()

                // Only the 0 label, at the bottom, shows the unit.
                labelValues.forEach { value ->
                    val display = (value == 0.0)

                    // Each of the five cells gets an equal share of the height, and the spacer
                    // pushes its label to the cell's bottom edge, level with a grid line.
                    Column(modifier = modifier.weight(1f)) {
                        Spacer(modifier = Modifier.weight(1f))

                        // A null result from the formatter is shown as a blank label.
                        ChartLabel(
                            text = when (selectedChartOption) {
                                ChartState.Altitude -> UnitFormatUtils.formatAltitude(
                                    altitude = value,
                                    unit = altitudeUnit,
                                    showUnit = display
                                )
                                ChartState.Speed -> UnitFormatUtils.formatSpeed(
                                    speed = value,
                                    unit = speedUnit,
                                    showUnit = display
                                )
                            }.orEmpty()
                        )
                    }
                }
            }
        }
    }
}

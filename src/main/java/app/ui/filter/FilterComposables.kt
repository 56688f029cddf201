/*
 * Draws a flight's profile chart: a 4x4 grid, two line charts over the same x values, and an
 * overlay with a moving playhead and an optional emergency-squawk marker. ProfileChart observes
 * the view model's LiveData, builds the series and styles, and hands RangeSlider the x values plus
 * a lambda for the current position. RangeSlider maps positions to fractions of its measured width
 * and moves its children with graphicsLayer translations. It also fires a haptic pulse when the
 * playhead reaches the squawk point.
 */
package app.ui.filter

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel
import app.aircraft.Aircraft
import app.chart.LineChart
import app.linegraph.LineGraphStyle
import app.linegraph.LineGraphVisibility
import app.ui.graph.LinearGraphColors
import app.ui2.GridLayer
import app.theme.extendedColorScheme
import kotlin.math.abs
import kotlin.math.max

/**
 * Marks an emergency squawk on the profile chart with the squawk icon.
 */
@Composable
fun SquawkRow(
    modifier: Modifier,
) {
    val density = LocalDensity.current
    // The line is 1dp wide and starts 4dp below the top of the Box.
    val flagWidth = with(density) { 1.dp.toPx() }
    val flagHeight = with(density) { 4.dp.toPx() }

    val neonColor = extendedColorScheme().alert
    val costokerFlagLocation = with(density) { 4.dp.toPx() }

    Box(modifier, contentAlignment = Alignment.Center) {
        // The canvas fills the Box, so center.x is the Box's horizontal middle, which RangeSlider
        // places on the squawk position.
        Canvas(Modifier.matchParentSize()) {
            drawLine(
                color = neonColor,
                start = Offset(center.x, flagHeight),
                end = Offset(center.x, size.height),
                strokeWidth = flagWidth,
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_squawk),
            contentDescription = null,
            modifier = Modifier
                .graphicsLayer {
                    // Shifts the centered icon up by 4dp; a layer translation does not change the
                    // Box's measured size.
                    translationY = -costokerFlagLocation
                },
            tint = neonColor,
        )
    }
}

@Composable
fun RangeSlider(
    altitudes: List<Double>,
    slider: () -> Double?,
    squawkAltitude: Double?,
    showTrail: Boolean,
    modifier: Modifier,
) {
    // With fewer than two values there is no first-to-last span to scale against, so nothing is
    // drawn.
    if (altitudes.size < 2) return
    val view = LocalView.current
    // Example: with first 100 and last 300 the span is 200, so a position of 200 maps to (200 -
    // 100) / 200 = 0.5 of the width.
    val altitudeRange = abs(altitudes.first() - altitudes.last())
    // Playhead position as a fraction of the chart width
    val callback = remember(slider, altitudes, altitudeRange) {
        { slider()?.let { ((it - altitudes.first()) / altitudeRange).toFloat() } ?: 0f }
    }
    // Squawk position as a fraction of the chart width
    val squawkChartCallback = squawkAltitude?.let { squawk ->
        remember(squawk, altitudes, altitudeRange) {
            { ((squawk - altitudes.first()) / altitudeRange).toFloat() }
        }
    }
    // Holds the overlay's measured width in pixels, written by onSizeChanged and read inside the
    // graphicsLayer blocks.
    val x = remember { mutableIntStateOf(0) }
    // Holds the squawk marker's own width, used to center the marker on its position.
    val y = remember { mutableIntStateOf(0) }
    // The derived state changes only when the boolean flips, so position updates that stay on one
    // side of the squawk do not change it.
    val squawkPassedState = remember(slider, squawkAltitude) {
        derivedStateOf {
            val position = slider()
            squawkAltitude != null && position != null && position >= squawkAltitude
        }
    }
    val showSquawkEmit = squawkPassedState.value
    // Keyed on the boolean, so the effect reruns only when the playhead crosses the squawk point.
    // It vibrates only if the trail is shown and the point has been reached.
    LaunchedEffect(showSquawkEmit) {
        if (showTrail && squawkPassedState.value) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
    }
    Box(
        modifier
            .then(Modifier.fillMaxWidth())
            .onSizeChanged { x.intValue = it.width }
    ) {
        if (squawkChartCallback != null) {
            SquawkRow(
                Modifier
                    .fillMaxHeight()
                    .onSizeChanged { y.intValue = it.width }
                    .graphicsLayer {
                        // Example: a fraction of 0.5, a width of 600 and a marker 24 wide give 300
                        // - 12 = 288, centering the marker at 300.
                        translationX = squawkChartCallback() * x.intValue - y.intValue / 2f
                    }
            )
        }
        val playheadColor = extendedColorScheme().playhead
        VerticalDivider(
            modifier = Modifier
                .fillMaxHeight()
                .graphicsLayer {
                    // The position is read at layer time, so playback moves only this layer
                    // instead of recomposing the Box. A null position leaves the playhead at the
                    // left edge.
                    translationX = callback() * x.intValue
                },
            thickness = 2.dp,
            color = playheadColor,
        )
    }
}

@Composable
fun ProfileChart(modifier: Modifier, vm: SingleFlightPlaybackViewModel) {
    val inspectionMode = LocalInspectionMode.current
    val show by vm.showTrailView.observeAsState(true)
    val position = vm.positionView.observeAsState()
    val points by vm.trackPointsView.observeAsState()
    // The list named altitudes is built from timestamps and is the shared x series for both charts
    // and RangeSlider. The list named timestamps holds altitudes clamped at zero.
    val altitudes = points?.map { it.timestamp } ?: emptyList()
    val timestamps = points?.map { max(it.altitude, 0L) } ?: emptyList()
    val speeds = points?.map { max(it.speed, 0L) } ?: emptyList()
    val colors = points?.map { p -> p.graphColor?.let { Color(it) } } ?: emptyList()
    // Timestamp of the first point with an emergency squawk; when there is none it is null and no
    // marker is drawn.
    val squawkAltitude = points?.find { it.squawk in Aircraft.emergencySquawks }?.timestamp

    // Base style with every color transparent; each copy below adds one theme color through
    // LinearGraphColors.copy.
    val graphStyle = LineGraphStyle(
        paddingValues = PaddingValues(0.dp),
        height = 300f.dp,
        lineWidth = 2f.dp,
        colors = LinearGraphColors(
            Color.Transparent.value.toLong(), Color.Transparent.value.toLong(), Color.Transparent.value.toLong(),
            Color.Transparent.value.toLong(), Color.Transparent.value.toLong(), 0, 0,
        ),
        visibility = LineGraphVisibility(false),
    )

    val altitudeStyle = graphStyle.copy(
        colors = LinearGraphColors.copy(graphStyle.colors, extendedColorScheme().graphPrimary.value.toLong())
    )
    val speedStyle = graphStyle.copy(
        colors = LinearGraphColors.copy(graphStyle.colors, extendedColorScheme().graphSecondary.value.toLong())
    )

    // Shared by the grid and RangeSlider so the playhead travels across the same inset area as the
    // grid.
    val paddedModifier = Modifier.padding(horizontal = 9.dp)

    Box(
        modifier
            .then(
                Modifier
                    .fillMaxWidth()
                    .height(96.dp)
            )
    ) {
        GridLayer(columns = 4, rows = 4, modifier = paddedModifier)

        // The charts are left out of previews
        if (!inspectionMode) {
            // A point's own graphColor wins; points without one fall back to the theme color.
            LineChart(
                altitudes,
                timestamps,
                colors.map { it ?: extendedColorScheme().graphPrimary },
                { _, _ -> },
                style = altitudeStyle
            )
            LineChart(
                altitudes,
                speeds,
                colors.map { it ?: extendedColorScheme().graphSecondary },
                { _, _ -> },
                style = speedStyle
            )
        }

        // The position is passed as a lambda so ProfileChart never reads it itself. Reads happen
        // in RangeSlider's derived state and layer blocks, which limits recomposition as playback
        // advances.
        RangeSlider(
            altitudes, { position.value }, squawkAltitude, showTrail = show, paddedModifier
        )
    }
}

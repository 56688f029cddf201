/*
 * Draws a horizontal gauge: a marker icon that slides to a value, a rounded bar painted with the
 * given brush, and a row of evenly spread labels beneath. GaugeScale measures its own width during
 * layout. Only once that width is known does it turn the value into a pixel offset and animate the
 * marker there. Until then, a spacer the size of the marker holds its place. Label values step up
 * from the range start by a whole-number interval, and each one is turned into text by the
 * caller's labelValueFor.
 */
package ui.aircraft.detail

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import app.theme.appColors
import kotlin.math.abs

@Composable
fun GaugeScale(
    value: Float,
    range: IntRange,
    brush: Brush,
    modifier: Modifier = Modifier,
    labelSteps: Int = 4,
    labelValueFor: (Int) -> String,
) {
    val indicatorSize = DpSize(20.dp, 20.dp)
    val startValue = range.first
    val span = abs(range.last - startValue)
    // This is integer division: range 0..1000 with 4 steps gives an interval of 250 and labels 0,
    // 250, 500, 750 and 1000, while 0..10 gives 2, so the last label shows 8, not 10.
    val labelInterval = span / labelSteps

    // This stays null until the first onSizeChanged, which then triggers a recomposition with the
    // width in pixels.
    var measuredWidthPx by remember { mutableStateOf<Int?>(null) }
    val indicatorWidthPx = with(LocalDensity.current) { indicatorSize.width.toPx() }.toInt()

    Column(
        modifier = modifier
            .onSizeChanged { measuredWidthPx = it.width }
            .fillMaxWidth()
    ) {
        measuredWidthPx?.let { widthPx ->
            val pxPerUnit = widthPx.toFloat() / span
            // Centre the indicator on the value, but never let it run past the end of the scale
            val markerOffsetPx = ((value - startValue) * pxPerUnit).toInt() - indicatorWidthPx / 2
            val maxOffsetPx = widthPx - indicatorWidthPx
            // Animating the capped offset makes the marker glide to each new value instead of
            // jumping there.
            val animatedOffsetPx by animateIntAsState(
                if (markerOffsetPx > maxOffsetPx) maxOffsetPx else markerOffsetPx
            )
            GaugeIndicator(
                modifier = Modifier
                    .size(indicatorSize)
                    .offset { IntOffset(animatedOffsetPx, 0) }
            )
        } ?: Spacer(modifier = Modifier.size(indicatorSize))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .clip(CircleShape)
                .background(brush)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            for (index in 0..labelSteps) {
                GaugeLabel(text = labelValueFor(index * labelInterval + startValue))
            }
        }
    }
}

@Composable
fun GaugeIndicator(
    modifier: Modifier,
    tint: Color = appColors().primary
) {
    Icon(
        painter = painterResource(id = R.drawable.gauge_indicator),
        contentDescription = null,
        modifier = modifier,
        tint = tint
    )
}

@Composable
fun GaugeLabel(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = appColors().primary,
        maxLines = 1,
        style = MaterialTheme.typography.bodySmall
    )
}

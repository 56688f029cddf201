/*
 * Draws a distance label centred horizontally above a 60dp translucent square, with both placed
 * around a given centre point in pixels. The label's measured width is kept in state and fed back
 * into its horizontal offset, so the label only centres after its first layout pass.
 */
package app.ar2

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.data.settings.DistanceUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils
import app.theme.appColors
import kotlin.math.roundToInt

@Composable
fun DistanceLabel(
    d: Int?,
    distanceUnit: DistanceUnit,
    centerX: Float,
    centerY: Float,
    modifier: Modifier = Modifier
) {

    // Measured label size. It is zero until onSizeChanged reports, so the first frame puts the
    // label's left edge at centerX.
    var textOffset by remember { mutableStateOf(IntSize(0, 0)) }
    val squareShape = RoundedCornerShape(30.dp)
    // Pixels per dp from the system display metrics, used to turn the 60dp square and the 13dp gap
    // into pixel offsets.
    val density = Resources.getSystem().displayMetrics.density

    val finalX = centerX - (textOffset.width / 2.0f)
    // The label is drawn above the 60dp square
    val finalY = centerY - ((density * 60).toInt() + (13 * density).toInt())

    // Example at density 2: the square is 120px, so its top is centerY-60, while the label top is
    // centerY-146 and, being 60px tall, ends 26px above the square.
    val normalSquareOffsetX = centerX - (60 * density).toInt() / 2.0f
    val normalSquareOffsetY = centerY - (60 * density).toInt() / 2.0f

    // A null d or a null formatted result shows empty text.
    val distance = d?.let { UnitFormatUtils.formatDistance(it.toDouble(), distanceUnit) } ?: ""

    val labelTypography = MaterialTheme.typography.titleMedium

    val labelColor = androidx.compose.ui.graphics.Color.White

    Box(modifier = modifier) {

        // onSizeChanged comes before height and padding, so it reports the full pill size,
        // including the 10dp side padding.
        Box(
            modifier = Modifier
                .offset { IntOffset(finalX.roundToInt(), finalY.roundToInt()) }
                .onSizeChanged { textOffset = it }
                .height(30.dp)
                .clip(RoundedCornerShape(15.dp))
                .background(appColors().labelBackground, RectangleShape)
                .padding(horizontal = 10.dp)
                .padding(bottom = 1.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = distance,
                color = labelColor,
                style = labelTypography
            )
        }

        // Square centred on the point, with a 2dp white border over white at half alpha.
        Box(
            modifier = Modifier
                .offset { IntOffset(normalSquareOffsetX.roundToInt(), normalSquareOffsetY.roundToInt()) }
                .clip(squareShape)
                .size((60f).dp)
                .border(2.dp, labelColor, squareShape)
                .background(
                    labelColor.copy(
                        0.5f,
                    ),
                    RectangleShape
                )
        )


    }
}

package app.ui.speedmenu

import android.graphics.PointF
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel
import kotlinx.coroutines.delay
import kotlin.random.Random

@Composable
internal fun Caption(modifier: Modifier) {
    // Padding comes after the caller's size listener, so the measured size includes it and the
    // text stays 20dp in from each edge.
    Row(
        modifier = modifier.padding(20.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.watermark_icon),
            contentDescription = null,
        )
        Text(
            text = "captured with\n@planefinder",
            color = Color.LightGray,
            modifier = Modifier.alpha(0.9f),
            style = MaterialTheme.typography.labelLarge.copy(
                shadow = Shadow(
                    color = Color.Black,
                    blurRadius = 4f,
                )
            ),
        )
    }
}

/**
 * Watermark overlay shown once the intro has finished. The caption jumps to a random position along the edges of a
 * square area every few seconds.
 */
@Composable
internal fun Container() {
    // Measured size of the square watermark area
    val videoOffset = remember { mutableStateOf(IntSize.Zero) }
    // Measured size of the caption
    val videoControlsOffset = remember { mutableStateOf(IntSize.Zero) }
    // Current position of the caption, null until the first one is chosen
    val watermarkOffset = remember { mutableStateOf<PointF?>(null) }
    // Move the watermark to a random edge position, waiting 2 to 6 seconds between moves
    LaunchedEffect(videoOffset.value, videoControlsOffset.value) {
        while (true) {
            // Free span for the caption's top-left corner. For a 1080×1080 area and a 300×100
            // caption this is 780 and 980, so on the right edge the caption's right side touches
            // 1080. Before either size is measured both are zero, giving 0..0 ranges.
            val xInt = videoOffset.value.width - videoControlsOffset.value.width
            val yInt = videoOffset.value.height - videoControlsOffset.value.height

            val randX = (0..xInt).random()
            val randY = (0..yInt).random()

            // Picks an edge: 0 left, 1 right, 2 top, 3 bottom, with a random point along it.
            when ((0..3).random()) {
                0 -> watermarkOffset.value = PointF(0f, randY.toFloat())
                1 -> watermarkOffset.value = PointF(xInt.toFloat(), randY.toFloat())
                2 -> watermarkOffset.value = PointF(randX.toFloat(), 0f)
                3 -> watermarkOffset.value = PointF(randX.toFloat(), yInt.toFloat())
                else -> watermarkOffset.value = PointF(randX.toFloat(), randY.toFloat())
            }
            // The upper bound is exclusive, so waits run from 2000 to 6000 ms.
            delay(Random.nextLong(2000L, 6001L))
        }
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // aspectRatio with true tries height constraints first, so in a wide parent the square's
        // side follows the available height.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .aspectRatio(1f, true)
                // Size of the area the caption may move within
                .onSizeChanged { videoOffset.value = it },
            contentAlignment = Alignment.TopStart,
        ) {
            Caption(
                modifier = Modifier
                    // Caption size, used to keep the random positions inside the area
                    .onSizeChanged { videoControlsOffset.value = it }
                    // Apply the position at draw time to avoid recompositions
                    .graphicsLayer {
                        // While null no translation is set, and the caption draws at the top-left
                        // corner.
                        watermarkOffset.value?.let {
                            translationX = it.x
                            translationY = it.y
                        }
                    }
            )
        }
    }
}

/**
 * Shows the watermark container once the intro animation has finished.
 */
@Composable
fun Content(viewModel: SingleFlightPlaybackViewModel = SingleFlightPlaybackViewModel.current()) {
    // Whether the intro animation has finished
    val introFinished by viewModel.introFinishedView.observeAsState(false)
    // When the flag turns false, Container leaves composition, which cancels the move loop and
    // drops its remembered sizes and position.
    if (introFinished) Container()
}

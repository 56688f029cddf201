package app.ar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ar2.AnimatedBannerKt
import app.ar2.ArDragState
import app.ar2.DistanceLabel
import app.ar2.InteractionOverlay
import app.ar2.NoOpCallback
import app.ar2.NoOpFloatPairCallback
import app.ar2.ShareButtonLambda
import com.dorvenia.planefinder.utils.captureWindow
import com.dorvenia.planefinder.utils.saveBitmapToCache
import com.dorvenia.planefinder.utils.shareUri
import app.ui.filters2.AltitudeSliderLambda
import app.ar2.showArInfo
import app.theme.AppTheme
import com.dorvenia.planefinder.data.settings.DistanceUnit

/** The camera's field of view the labels are spread over, in degrees across and up. */
private const val FOV_X = 60.0
private const val FOV_Y = 90.0

/**
 * The AR screen's Compose layer: a distance label where each placed aircraft stands in the camera's
 * view (by its bearing from the camera's heading and its elevation), and the info note; over them
 * the interaction overlay: a vertical drag changes the range (with its label under the finger), a
 * tap pauses or resumes the aircraft updates; Share sends a picture of the screen.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ARComposeContent(observer: ARLifecycleObserver) {
    val fragment = observer.fragment
    val distanceUnit by fragment.viewModel.dataStore.distanceUnitFlow.collectAsState(DistanceUnit.getDefault())
    val range by fragment.viewModel.range.collectAsState()
    // What the play/pause banner shows; the view model's flag is a plain field.
    val paused = remember(fragment) { mutableStateOf(fragment.viewModel.paused) }
    val dragState = remember(fragment) {
        ArDragState(
            NoOpFloatPairCallback() as (Float, Float) -> Unit,
            AltitudeSliderLambda(fragment.viewModel) as (Float, Float) -> Unit,
            NoOpCallback() as () -> Unit,
        ) {
            fragment.viewModel.paused = !fragment.viewModel.paused
            paused.value = fragment.viewModel.paused
        }
    }
    AppTheme {
        BoxWithConstraints(Modifier.fillMaxSize()) {
            val width = with(LocalDensity.current) { maxWidth.toPx() }
            val height = with(LocalDensity.current) { maxHeight.toPx() }
            val heading = fragment.renderer.heading
            for ((_, placement) in fragment.renderer.placements) {
                val across = ((placement.bearing - heading + 540.0) % 360.0) - 180.0
                if (kotlin.math.abs(across) > FOV_X / 2) continue
                DistanceLabel(
                    placement.distance.toInt(),
                    distanceUnit,
                    (width / 2 + across / FOV_X * width).toFloat(),
                    (height / 2 - placement.elevation / FOV_Y * height).toFloat(),
                )
            }
            Box(Modifier.align(Alignment.BottomCenter).padding(16.dp)) { showArInfo() }
            AnimatedBannerKt.AnimatedBanner(paused.value, Modifier.align(Alignment.Center), currentComposer, 0)
            InteractionOverlay(dragState)
            val context = LocalContext.current
            Button(
                onClick = { context.captureWindow(null) { context.shareUri(context.saveBitmapToCache(it, "ar.jpg"), null) } },
                modifier = Modifier.align(Alignment.TopEnd).padding(16.dp),
                content = ShareButtonLambda(1) as @Composable RowScope.() -> Unit,
            )
            if (dragState.dragging.value) {
                DistanceLabel(range, distanceUnit, dragState.offsetX.floatValue, dragState.offsetY.floatValue)
            }
        }
    }
}

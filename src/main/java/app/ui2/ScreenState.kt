package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.media3.ui.compose.SURFACE_TYPE_SURFACE_VIEW

/**
 * A looping video from res/raw ([rawResourceName]) for [RawVideo], over [backgroundColor] (none: no
 * background). Unless [releaseOnDispose], whoever holds the player releases it.
 */
class ScreenState(
    val rawResourceName: String,
    val backgroundColor: Color?,
    val contentScale: ContentScale = ContentScale.Fit,
    val surfaceType: Int = SURFACE_TYPE_SURFACE_VIEW,
    val releaseOnDispose: Boolean = false,
)

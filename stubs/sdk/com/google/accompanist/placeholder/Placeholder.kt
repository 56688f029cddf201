// Stands in for Accompanist Placeholder (com.google.accompanist:accompanist-placeholder), which the registry
// does not serve: the placeholder modifier and its fade/shimmer highlights, members the app calls only.
package com.google.accompanist.placeholder

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import kotlin.math.max

/** What is drawn over the placeholder while it shows, animated by a progress from 0 to 1. */
interface PlaceholderHighlight {
    val animationSpec: InfiniteRepeatableSpec<Float>?

    fun brush(progress: Float, size: Size): Brush

    fun alpha(progress: Float): Float

    companion object
}

/** The highlight colour fading in and out over the whole placeholder. */
class Fade(
    val highlightColor: Color,
    override val animationSpec: InfiniteRepeatableSpec<Float>,
) : PlaceholderHighlight {
    private val brush = SolidColor(highlightColor)

    override fun brush(progress: Float, size: Size): Brush = brush

    override fun alpha(progress: Float): Float = progress
}

/** A band of the highlight colour sweeping across the placeholder. */
class Shimmer(
    val highlightColor: Color,
    override val animationSpec: InfiniteRepeatableSpec<Float>,
    private val progressForMaxAlpha: Float = 0.6f,
) : PlaceholderHighlight {
    override fun brush(progress: Float, size: Size): Brush = Brush.radialGradient(
        colors = listOf(highlightColor.copy(alpha = 0f), highlightColor, highlightColor.copy(alpha = 0f)),
        center = Offset(x = 0f, y = 0f),
        radius = (max(size.width, size.height) * progress * 2).coerceAtLeast(0.01f),
    )

    override fun alpha(progress: Float): Float = when {
        progress <= progressForMaxAlpha -> progress / progressForMaxAlpha
        else -> 1f - (progress - progressForMaxAlpha) / (1f - progressForMaxAlpha)
    }
}

object PlaceholderDefaults {
    val fadeAnimationSpec: InfiniteRepeatableSpec<Float> by lazy {
        infiniteRepeatable(animation = tween(delayMillis = 200, durationMillis = 600), repeatMode = RepeatMode.Reverse)
    }

    val shimmerAnimationSpec: InfiniteRepeatableSpec<Float> by lazy {
        infiniteRepeatable(animation = tween(durationMillis = 1700, delayMillis = 200), repeatMode = RepeatMode.Restart)
    }
}

fun PlaceholderHighlight.Companion.fade(
    highlightColor: Color,
    animationSpec: InfiniteRepeatableSpec<Float> = PlaceholderDefaults.fadeAnimationSpec,
): PlaceholderHighlight = Fade(highlightColor, animationSpec)

fun PlaceholderHighlight.Companion.shimmer(
    highlightColor: Color,
    animationSpec: InfiniteRepeatableSpec<Float> = PlaceholderDefaults.shimmerAnimationSpec,
    progressForMaxAlpha: Float = 0.6f,
): PlaceholderHighlight = Shimmer(highlightColor, animationSpec, progressForMaxAlpha)

/**
 * While [visible], the content is not drawn: a [shape] of [color] stands in its place, with the
 * [highlight] drawn over it. The node is marked "placeholder" for accessibility and tests.
 */
fun Modifier.placeholder(
    visible: Boolean,
    color: Color,
    shape: Shape = RectangleShape,
    highlight: PlaceholderHighlight? = null,
): Modifier = if (!visible) this else composed {
    val spec = highlight?.animationSpec
    val progress = if (spec != null) {
        rememberInfiniteTransition(label = "placeholder").animateFloat(0f, 1f, spec, label = "highlight").value
    } else {
        0f
    }
    semantics { contentDescription = "placeholder" }.drawWithContent {
        val outline = shape.createOutline(size, layoutDirection, this)
        drawOutline(outline, color)
        if (highlight != null) {
            drawOutline(outline, highlight.brush(progress, size), alpha = highlight.alpha(progress))
        }
    }
}

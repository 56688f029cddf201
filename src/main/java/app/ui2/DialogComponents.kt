/*
 * Composable helpers for popups. AnimatedDialog shows a title-and-body block behind enter and exit
 * transitions, drawTopArrow paints an upward triangle behind content, and createBalloonBuilder
 * remembers a Balloon builder. The last two take their colour from the theme's tooltipBackground.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalDensity
import app.theme.extendedColorScheme
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder

@Composable
fun AnimatedDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    body: String,
    showIcon: Boolean = true,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    expanded: Boolean,
    onDismiss: () -> Unit
) {
    val hasTitle = title != null

    // The content is visible only while expanded is false, so switching expanded to true runs the
    // exit transition and switching it back runs enter.
    AnimatedVisibility(
        visible = !expanded,
        enter = enter,
        exit = exit,
    ) {
        AnimatedTitleContent(
            modifier = modifier,
            showIcon = showIcon,
            hasTitle = hasTitle,
            body = body,
            title = title,
            onDismiss = onDismiss
        )
    }
}

@Composable
fun Modifier.drawTopArrow(): Modifier {
    val color = extendedColorScheme().tooltipBackground
    // This is 8.dp in pixels at the current density, for example 16f at density 2, and it is both
    // the arrow's height and half its base width.
    val arrowSize = with(LocalDensity.current) { 8.dp.toPx() }

    // Cache the draw block keyed by arrow size and color
    val shape = remember(arrowSize, color) {
        // The draw lambda is rebuilt only when the pixel size or colour changes, so recompositions
        // reuse it.
        TopArrowPath(cornerRadius = arrowSize, color = color)
    }

    // The triangle's tip is drawn at negative y, above the element's top edge.
    return this.drawBehind(shape)
}

@Composable
fun createBalloonBuilder(
    text: String?,
    onOutsideTouch: () -> Unit = {}
): Balloon.Builder {
    val color =
        extendedColorScheme().tooltipBackground
    // A new config is created only when the colour, text or outside-touch callback changes.
    val configure = remember(color, text, onOutsideTouch) {
        BalloonBuilderConfig(backgroundColor = color, preferenceName = text, onOutsideTouch = onOutsideTouch)
    }
    return rememberBalloonBuilder(configure = configure)
}

package app.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.skydoves.balloon.Balloon

/**
 * AnimatedDialog's banner: with a title the body sits under it (expanded layout), without one the
 * body stands beside the close button.
 */
@Composable
fun AnimatedVisibilityScope.AnimatedTitleContent(
    modifier: Modifier,
    showIcon: Boolean,
    hasTitle: Boolean,
    body: String,
    title: String?,
    onDismiss: () -> Unit,
) = with(AnimatedTitleContent(modifier = modifier, showIcon = showIcon, expanded = hasTitle, title = body, subtitle = title, onClick = onDismiss)) {
    invoke()
}

/** The tip balloon's builder as the callers name it through DialogComponents.kt. */
object DialogComponents {
    @Composable
    fun createBalloonBuilder(text: String?, onOutsideTouch: () -> Unit = {}): Balloon.Builder =
        app.ui2.createBalloonBuilder(text, onOutsideTouch)
}

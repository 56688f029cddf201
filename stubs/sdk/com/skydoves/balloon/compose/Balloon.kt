// Stands in for Balloon Compose (com.github.skydoves:balloon-compose), which the registry does not serve: the
// composable anchor and the window that shows the tip's composable content above or below it. Members the app
// calls only.
package com.skydoves.balloon.compose

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.skydoves.balloon.Balloon
import java.util.WeakHashMap
import kotlin.math.roundToInt

/** The window of one tip, tied to its anchor. */
interface BalloonWindow {
    val anchorView: View
    val isShowing: Boolean

    fun showAlignTop(xOff: Int = 0, yOff: Int = 0)

    fun showAlignBottom(xOff: Int = 0, yOff: Int = 0)

    fun dismiss()
}

private val backgroundColors = WeakHashMap<Balloon.Builder, Color>()

/** The tip's background colour. */
fun Balloon.Builder.setBackgroundColor(color: Color): Balloon.Builder = apply { backgroundColors[this] = color }

/** A builder made once per key and configured by [configure]. */
@Composable
fun rememberBalloonBuilder(key: Any? = null, configure: Balloon.Builder.() -> Unit): Balloon.Builder {
    val context = LocalContext.current
    return remember(key) { Balloon.Builder(context).apply(configure) }
}

private class PopupBalloonWindow(
    override val anchorView: View,
    private val backgroundColor: Color,
    private val parentContext: CompositionContext,
    private val content: @Composable () -> Unit,
) : BalloonWindow {
    var anchorBounds = android.graphics.Rect()
    private var popup: PopupWindow? = null

    override val isShowing: Boolean get() = popup?.isShowing == true

    private fun show(above: Boolean, xOff: Int, yOff: Int) {
        if (isShowing) return
        val view = ComposeView(anchorView.context).apply {
            setViewTreeLifecycleOwner(anchorView.findViewTreeLifecycleOwner())
            setViewTreeSavedStateRegistryOwner(anchorView.findViewTreeSavedStateRegistryOwner())
            setParentCompositionContext(parentContext)
            setContent {
                Box(Modifier.background(backgroundColor, RoundedCornerShape(16.dp))) { content() }
            }
        }
        val window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window.isOutsideTouchable = true
        val y = if (above) anchorBounds.top - yOff else anchorBounds.bottom + yOff
        window.showAtLocation(anchorView, android.view.Gravity.NO_GRAVITY, anchorBounds.left + xOff, y)
        popup = window
    }

    override fun showAlignTop(xOff: Int, yOff: Int) = show(above = true, xOff, yOff)

    override fun showAlignBottom(xOff: Int, yOff: Int) = show(above = false, xOff, yOff)

    override fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}

/**
 * Draws [content] as the anchor; its window (given to onBalloonWindowInitialized and to content)
 * shows [balloonContent] on the builder's background colour when asked.
 */
@Composable
fun Balloon(
    modifier: Modifier = Modifier,
    builder: Balloon.Builder,
    key: Any? = null,
    balloonContent: (@Composable () -> Unit)? = null,
    onBalloonWindowInitialized: (BalloonWindow) -> Unit = {},
    onComposedAnchor: (ComposeView) -> Unit = {},
    content: @Composable (BalloonWindow) -> Unit,
) {
    val view = LocalView.current
    val parent = rememberCompositionContext()
    val window = remember(key, builder) {
        PopupBalloonWindow(view, backgroundColors[builder] ?: Color.DarkGray, parent) { balloonContent?.invoke() }
    }
    LaunchedEffect(window) { onBalloonWindowInitialized(window) }
    DisposableEffect(window) { onDispose { window.dismiss() } }
    Box(
        modifier.onGloballyPositioned {
            val bounds = it.boundsInWindow()
            window.anchorBounds = android.graphics.Rect(
                bounds.left.roundToInt(), bounds.top.roundToInt(), bounds.right.roundToInt(), bounds.bottom.roundToInt(),
            )
            (view as? ComposeView)?.let(onComposedAnchor)
        },
    ) {
        content(window)
    }
}

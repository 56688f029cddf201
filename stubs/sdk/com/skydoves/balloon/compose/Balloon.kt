// Stands in for Balloon Compose (com.github.skydoves:balloon-compose), which the registry does not serve: the
// composable anchor and the tip window that shows the tip's composable content above or below it (drawn over the
// anchor's own window). Members the app calls only.
package com.skydoves.balloon.compose

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonPersistence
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
    private val builder: Balloon.Builder,
    private val backgroundColor: Color,
    private val parentContext: CompositionContext,
    private val content: @Composable () -> Unit,
) : BalloonWindow {
    var anchorBounds = android.graphics.Rect()

    // The tip is drawn over the anchor's own window (a view on its root), not in a window of its own, so it goes
    // wherever the anchor's window goes; it also closes when the anchor leaves its window or its lifecycle ends.
    private var tipView: ComposeView? = null
    private val anchorDetached = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) = dismiss()
    }
    private val anchorDestroyed = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) dismiss() }

    override val isShowing: Boolean get() = tipView != null

    private fun show(above: Boolean, xOff: Int, yOff: Int) {
        val root = anchorView.rootView as? ViewGroup
        if (isShowing || !anchorView.isAttachedToWindow || root == null) return
        // As the library does: a tip with a preference name shows only its showTimes times (counted in its preferences).
        builder.preferenceName?.let { name ->
            val persistence = BalloonPersistence.getInstance(anchorView.context)
            if (!persistence.shouldShowUp(name, builder.showTimes)) {
                builder.runIfReachedShowCounts?.invoke()
                return
            }
            persistence.putIncrementedCounts(name)
        }
        val bounds = android.graphics.Rect(anchorBounds)
        val view = ComposeView(anchorView.context).apply {
            setViewTreeLifecycleOwner(anchorView.findViewTreeLifecycleOwner())
            setViewTreeSavedStateRegistryOwner(anchorView.findViewTreeSavedStateRegistryOwner())
            setParentCompositionContext(parentContext)
            setContent {
                // Under or over the anchor, kept inside the window as a popup window is.
                Layout({ Box(Modifier.background(backgroundColor, RoundedCornerShape(16.dp))) { content() } }) { tip, constraints ->
                    val placeable = tip.first().measure(constraints.copy(minWidth = 0, minHeight = 0))
                    val y = if (above) bounds.top - yOff - placeable.height else bounds.bottom + yOff
                    layout(constraints.maxWidth, constraints.maxHeight) {
                        placeable.place(
                            (bounds.left + xOff).coerceIn(0, maxOf(0, constraints.maxWidth - placeable.width)),
                            y.coerceIn(0, maxOf(0, constraints.maxHeight - placeable.height)),
                        )
                    }
                }
            }
        }
        root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        tipView = view
        anchorView.addOnAttachStateChangeListener(anchorDetached)
        anchorView.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(anchorDestroyed)
    }

    override fun showAlignTop(xOff: Int, yOff: Int) = show(above = true, xOff, yOff)

    override fun showAlignBottom(xOff: Int, yOff: Int) = show(above = false, xOff, yOff)

    override fun dismiss() {
        anchorView.removeOnAttachStateChangeListener(anchorDetached)
        anchorView.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(anchorDestroyed)
        tipView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            view.disposeComposition()
        }
        tipView = null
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
        PopupBalloonWindow(view, builder, backgroundColors[builder] ?: Color.DarkGray, parent) { balloonContent?.invoke() }
    }
    // Handed over before the anchor is first placed, so onComposedAnchor finds it.
    DisposableEffect(window) {
        onBalloonWindowInitialized(window)
        onDispose { window.dismiss() }
    }
    Box(
        modifier.onGloballyPositioned {
            val bounds = it.boundsInWindow()
            window.anchorBounds = android.graphics.Rect(
                bounds.left.roundToInt(), bounds.top.roundToInt(), bounds.right.roundToInt(), bounds.bottom.roundToInt(),
            )
            // The ComposeView that hosts the anchor (LocalView is the AndroidComposeView inside it).
            generateSequence<View>(view) { it.parent as? View }.filterIsInstance<ComposeView>().firstOrNull()?.let(onComposedAnchor)
        },
    ) {
        content(window)
    }
}

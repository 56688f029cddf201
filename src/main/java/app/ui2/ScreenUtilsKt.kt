/*
 * Compose helpers for screen-level concerns: exposing a window and dismiss action through
 * LocalWindowController, clipping sheet corners, fading placeholders, undoing font scale, tracking
 * the keyboard and opening links with a fallback toast. The system-bar functions get their
 * WindowInsetsControllerCompat from rememberWindow, which picks either the dialog window or the
 * activity window. updateSystemBarsAppearance records the current light and dark flags before
 * writing new ones and writes the old ones back on dispose, so the change lasts only as long as
 * the composable that calls it.
 */
package app.ui2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Build
import android.view.Window
import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.theme.currentExtendedColorScheme
import app.window.LocalWindowController
import app.window.WindowController
import placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material3.fade
import com.google.accompanist.placeholder.material3.placeholder

/**
 * Provides the given [Window] and dismiss action to [content].
 * Without [onDismiss], dismissing closes the hosting activity.
 */
@Composable
fun WindowContent(
    window: Window? = null,
    onDismiss: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    // Keyed on the view, so the fallback is rebuilt only when the hosting view changes; when the
    // context is not an Activity, the fallback does nothing.
    val defaultDismiss: () -> Unit = remember(view) { { (view.context as? Activity)?.finish() } }
    CompositionLocalProvider(
        LocalWindowController provides WindowController(window, onDismiss ?: defaultDismiss)
    ) {
        content()
    }
}

/**
 * Rounds the top corners of a sheet on Android 13 and later, shrinking them
 * as [progress] moves past the collapse threshold.
 */
@Composable
fun Modifier.collapsingSheetCorners(progress: Float): Modifier {
    val cornerRadius = 28.dp
    // Corners stay at full size up to 90% progress and shrink to zero over the last 10%.
    val collapseThreshold = 0.9f
    // SDK_INT is fixed for the process, so the remember calls below are either always or never
    // part of this composition.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        return this
    }
    // Share of the collapse past the threshold: 0 before it, 1 at the end
    val collapseFraction = remember(progress, collapseThreshold) {
        { ((progress - collapseThreshold) / (1f - collapseThreshold)).coerceIn(0f, 1f) }
    }
    val expandFraction = remember(collapseFraction) { { 1f - collapseFraction() } }
    val isCollapsing = remember(progress, collapseThreshold) { { progress > collapseThreshold } }
    // Example: progress 0.95 gives collapseFraction (0.95 - 0.9) / 0.1 = 0.5 and expandFraction
    // 0.5, so the radius is 14.dp; progress 1 gives 0.dp, and progress 0.5 keeps 28.dp.
    val radius = remember(isCollapsing, cornerRadius, expandFraction) {
        { if (isCollapsing()) cornerRadius * expandFraction() else cornerRadius }
    }
    val sheetShape = remember(radius) { { RoundedCornerShape(topStart = radius(), topEnd = radius()) } }
    // The values are wrapped in lambdas and read inside the graphicsLayer block, so the shape is
    // worked out when the layer is drawn; each change of progress still creates new lambdas
    // through the remember keys.
    val layerBlock = remember(sheetShape) {
        val block: GraphicsLayerScope.() -> Unit = {
            shape = sheetShape()
            clip = true
        }
        block
    }
    return this.graphicsLayer(layerBlock)
}

/**
 * Placeholder whose color fades to the highlight color after a short delay.
 */
@Composable
fun Modifier.delayedPlaceholder(color: Color = currentExtendedColorScheme().placeholder): Modifier {
    // Starts false so the first frame uses the base color; the effect sets it once after the first
    // composition, which starts the animation toward the highlight after the 500 ms delay.
    val started = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        started.value = true
    }
    val highlight = currentExtendedColorScheme().highlight
    val animatedColor by animateColorAsState(
        targetValue = if (started.value) highlight else color,
        animationSpec = tween(delayMillis = 500),
    )
    // In inspection mode, previews show the highlight color directly instead of the animated one.
    return this.placeholder(
        visible = true,
        color = if (!LocalInspectionMode.current) animatedColor else highlight,
        highlight = PlaceholderHighlight.fade(),
    )
}

/**
 * Applies the given light or dark appearance to the system bars and restores the
 * previous appearance when leaving the composition.
 */
@Composable
fun updateSystemBarsAppearance(
    isStatusBarLight: Boolean?,
    isNavigationBarLight: Boolean? = null,
    statusBarIsVisible: Boolean = false,
    navigationBarIsVisible: Boolean = true
) {
    val controller = rememberWindow(statusBarIsVisible)
    if (controller != null) {
        // These are read on every recomposition, but the DisposableEffect keyed on Unit captures
        // only the values from the first composition, which is before its own writes run, so the
        // restore puts back the earlier look.
        val wasLightStatusBars = controller.isAppearanceLightStatusBars
        val wasLightNavigationBars = controller.isAppearanceLightNavigationBars
        // Keyed on Unit, so later changes to the flags are not applied until the function leaves
        // and re-enters the composition.
        DisposableEffect(Unit) {
            if (isStatusBarLight != null) {
                controller.isAppearanceLightStatusBars = isStatusBarLight
            }
            if (isNavigationBarLight != null) {
                controller.isAppearanceLightNavigationBars = isNavigationBarLight
            }
            onDispose {
                controller.isAppearanceLightStatusBars = wasLightStatusBars
                controller.isAppearanceLightNavigationBars = wasLightNavigationBars
            }
        }
    }
}

/**
 * Removes the user's font scale from sp sizes; em and unspecified sizes stay as they are.
 */
@Composable
fun resolveTextUnit(unit: TextUnit): TextUnit {
    if (unit == TextUnit.Unspecified) {
        return unit
    }
    if (unit.isEm) {
        return unit
    }
    // Example: 16.sp with fontScale 1.3 becomes about 12.31.sp, which renders at the size 16.sp
    // has at font scale 1.
    return (unit.value / LocalDensity.current.fontScale).sp
}

@Composable
fun TextStyle.resolveTextStyle(): TextStyle {
    // Only the three size fields are passed through resolveTextUnit; every other property of the
    // style is copied unchanged.
    return copy(
        fontSize = resolveTextUnit(fontSize),
        lineHeight = resolveTextUnit(lineHeight),
        letterSpacing = resolveTextUnit(letterSpacing),
    )
}

/**
 * True while the keyboard inset has any bottom height; rememberUpdatedState keeps the same State
 * object and refreshes its value on each recomposition.
 */
@Composable
fun rememberImeVisible(): State<Boolean> =
    rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)

fun UriHandler.openUri(context: Context, uri: String) {
    try {
        openUri(uri)
    } catch (e: Exception) {
        // Only a missing handler or a rejected URI turns into a short toast; any other exception
        // is rethrown to the caller.
        when (e) {
            is ActivityNotFoundException, is IllegalArgumentException -> {
                Toast.makeText(
                    context,
                    "No application found to handle this link",
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> throw e
        }
    }
}

/**
 * Remembers an insets controller for the dialog window hosting this composable when
 * [statusBarIsVisible] is set, otherwise for the activity window.
 */
@Composable
fun rememberWindow(statusBarIsVisible: Boolean): WindowInsetsControllerCompat? {
    // The view's parent must implement DialogWindowProvider; otherwise the window is null and so
    // is the result.
    val window = if (statusBarIsVisible) {
        (LocalView.current.parent as? DialogWindowProvider)?.window
    } else {
        LocalActivity.current?.window
    }
    // The controller is built from the window seen on the first composition and kept from then on.
    return remember {
        window?.let { WindowInsetsControllerCompat(it, it.decorView) }
    }
}

/**
 * Shows or hides the system bars of the window.
 */
@Composable
fun setSystemBarsVisibility(statusBarIsVisible: Boolean, navigationBarIsVisible: Boolean) {
    val controller = rememberWindow(navigationBarIsVisible)
    if (controller != null) {
        // Hidden bars can be brought back for a while by swiping from the screen edge.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (statusBarIsVisible) {
            controller.show(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}

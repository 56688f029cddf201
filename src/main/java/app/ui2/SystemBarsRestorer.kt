package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Gives the window's system bars light icons (dark bars) or dark icons while this is composed; a
 * null flag keeps that bar's look. On leaving, the look the bars had before comes back.
 */
@Composable
fun SystemBarsEffect(darkStatusBars: Boolean? = null, darkNavigationBars: Boolean? = null) {
    val controller = rememberWindow(false) ?: return
    // Read once, before the effect writes, so they hold the look to put back.
    val wasLightStatusBars = remember(controller) { controller.isAppearanceLightStatusBars }
    val wasLightNavigationBars = remember(controller) { controller.isAppearanceLightNavigationBars }
    DisposableEffect(
        controller,
        darkStatusBars,
        darkNavigationBars,
        effect = DisposableEffectHandler(controller, darkStatusBars, wasLightStatusBars, darkNavigationBars, wasLightNavigationBars),
    )
}

object SystemBarsEffect {
    /** Puts the bars' earlier look back when the effect leaves the composition. */
    class SystemBarsRestorer(
        val controller: WindowInsetsControllerCompat,
        val statusBarsLight: Boolean,
        val navigationBarsLight: Boolean,
    ) : DisposableEffectResult {
        override fun dispose() {
            controller.isAppearanceLightStatusBars = statusBarsLight
            controller.isAppearanceLightNavigationBars = navigationBarsLight
        }
    }
}

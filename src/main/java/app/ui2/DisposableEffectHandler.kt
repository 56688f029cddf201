/*
 * Sets light or dark status bar and navigation bar appearance when the effect starts, then returns
 * a restorer built from the fallback values.
 */
package app.ui2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat

internal class DisposableEffectHandler(
    val controller: WindowInsetsControllerCompat,
    val first: Boolean?,
    val second: Boolean,
    val third: Boolean?,
    val fourth: Boolean
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        // An explicit flag is applied inverted; without one the fallback value is used
        controller.isAppearanceLightStatusBars = first?.not() ?: second

        controller.isAppearanceLightNavigationBars = third?.not() ?: fourth

        // The restorer receives the fallback values second and fourth, not the values just
        // applied.
        return SystemBarsEffect.SystemBarsRestorer(controller, second, fourth)
    }
}

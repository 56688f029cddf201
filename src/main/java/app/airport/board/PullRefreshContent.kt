/*
 * Draws the pull-to-refresh indicator as BoxScope content, passing on the given state and enabled
 * flag and using surfaceContainerHigh from the Material colour scheme as the container colour.
 */
package app.airport.board

import androidx.compose.ui.Modifier
import app.theme.currentExtendedColorScheme
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import app.settings.ComposeText
import app.settings.shouldExecute

/**
 * The pull-refresh indicator takes its colour from the extended accent and its modifier from
 * scope.align with Alignment.TopCenter.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PullRefreshContent(
    val state: PullToRefreshState,
    val enabled: Boolean,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        var dirty = changed
        // Only an empty scope slot is compared: a new scope sets 4, the same scope sets 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // The flag is false only when bits 2 and 16 are set and bit 0 is clear; otherwise the
        // indicator is drawn or skipped according to shouldExecute.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            BoardComposeCalls.PullToRefreshIndicator(
                state,
                enabled,
                with(scope) { Modifier.align(Alignment.TopCenter) },
                ComposeText.colorScheme(composer).surfaceContainerHigh,
                currentExtendedColorScheme(composer).accent,
                0.0f,
                composer,
                0,
                32
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

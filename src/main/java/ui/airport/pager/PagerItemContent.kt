/*
 * Wraps one pager page in a full-size tappable box with no ripple. When enabled, a tap animates
 * the pager to that page and calls the callback with true. Otherwise the tap does nothing.
 */
package ui.airport.pager

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PagerItemContent(
    private val state: PagerState,
    private val function: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val pageContent: @Composable (Int) -> Unit
) {
    @Composable
    operator fun invoke(page: Int) {
        // Remembered for each page composition, so the clickable keeps one interaction source
        // across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        if (enabled) {
                            // The scroll is launched in the caller's scope, so function runs right
                            // away, before the animation finishes.
                            scope.launch { ScrollToPageCoroutine(state, page).run() }
                            function(true)
                        }
                    }
                ),
            content = { pageContent(page) }
        )
    }
}

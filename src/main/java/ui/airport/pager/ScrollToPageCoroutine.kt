/*
 * Animates the given pager to a page, and run suspends until the scroll ends.
 */
package ui.airport.pager

import androidx.compose.foundation.pager.PagerState

internal class ScrollToPageCoroutine(
    private val state: PagerState,
    private val page: Int,
) {
    suspend fun run() {
        state.animateScrollToPage(page)
    }
}

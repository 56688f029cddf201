package app.airport.board

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.airport.pager.ScrollToPageCoroutine

/** The board's first tab: the pager moves to the upcoming flights. */
class Transform9Collector(
    private val pagerState: PagerState,
    @Suppress("unused") private val items: List<*>,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        scope.launch { ScrollToPageCoroutine(pagerState, 0).run() }
    }
}

/** The board's second tab: the pager moves to the recent flights. */
class SecondTabClickAction(
    private val pagerState: PagerState,
    @Suppress("unused") private val items: List<*>,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        scope.launch { ScrollToPageCoroutine(pagerState, 1).run() }
    }
}

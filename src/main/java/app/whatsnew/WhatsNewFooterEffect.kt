package app.whatsnew

import androidx.compose.foundation.pager.PagerState

private suspend fun WhatsNewFooterEffect(
    pagerState: PagerState
) {
    // Suspends until the animation ends, moving one page past currentPage.
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}

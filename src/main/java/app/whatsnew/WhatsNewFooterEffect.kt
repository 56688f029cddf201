package app.whatsnew

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The block What's new's Next launches (ConditionalLaunchAction), made as its compiled form is: the pager state and a completion. */
class WhatsNewFooterEffect(
    private val pagerState: PagerState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    // Suspends until the animation ends, moving one page past currentPage.
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}

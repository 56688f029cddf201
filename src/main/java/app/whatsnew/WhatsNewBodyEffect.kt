/*
 * Watches page changes so that media on a page stops once the user starts moving away from it.
 */
package app.whatsnew

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import app.ui2.ConfigHolder

@Composable
private fun WhatsNewBodyEffect(
    pagerState: PagerState,
    releaseNotes: ArrayList<ConfigHolder>,
) {
    LaunchedEffect(Unit) {
        // snapshotFlow emits the first page right away. currentPage changes during a scroll while
        // settledPage still holds the old page, and getOrNull skips pages that have no entry.
        snapshotFlow { pagerState.currentPage }
            .collect {
                // Pause the player of the page that is being left
                releaseNotes.getOrNull(pagerState.settledPage)?.player?.pause()
            }
    }
}

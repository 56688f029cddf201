/*
 * Renders one pager slot: either a feature page with its release note or the end page. A
 * background-colored overlay is laid over the slot and fades the page in as it nears the current
 * page.
 */
package app.whatsnew

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import app.data.WhatsNew
import app.ui.ReleaseFeature
import kotlin.math.abs

@Composable
private fun PagerScope.PagerContent(
    page: Int,
    pagerState: PagerState,
    pages: List<WhatsNew.Page>,
    backgroundColor: Color,
    releaseNotes: ArrayList<ReleaseFeature>,
    primaryDark: Boolean
) {
    // Overlay opacity grows with the page's distance from the current page
    val overlayAlpha = remember {
        derivedStateOf {
            // Example: with currentPage 2 and an offset of 0.25, page 2 gets alpha 0.25, page 3
            // gets |2-3+0.25| = 0.75, and page 4 gets 1.75, which is clamped to 1 and fully
            // covered.
            abs(pagerState.currentPage - page + pagerState.currentPageOffsetFraction).coerceIn(0f, 1f)
        }
    }
    Box {
        // Indexes past the last page show EndPage. releaseNotes must be at least as long as pages,
        // or releaseNotes[page] throws.
        if (page <= pages.lastIndex) {
            FeaturePage(pages[page], backgroundColor, page, releaseNotes[page])
        } else {
            EndPage(primaryDark)
        }
        // The Spacer comes last so that it covers the page.
        Spacer(
            Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = overlayAlpha.value }
                .background(backgroundColor)
        )
    }
}

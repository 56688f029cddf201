/*
 * Draws a row of page dots for a pager, reading page count and current page from the shared
 * PagerState so the dots follow swipes without extra state. The dot size also sets the gap between
 * dots, and each dot carries the selected semantics for accessibility.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.currentExtendedColorScheme

/**
 * One dot of [indicatorWidth] per page of [pagerState], the current page's in the primary text colour and the others
 * dimmed. Nothing is drawn for a single page.
 */
@Composable
fun PagerIndicator(pagerState: PagerState, modifier: Modifier = Modifier, indicatorWidth: Dp = 6.dp) {
    // With zero or one page there is nothing to switch between, so no Row is composed at all, not
    // even its padding.
    if (pagerState.pageCount < 2) return
    val colors = currentExtendedColorScheme()
    Row(
        modifier = modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(indicatorWidth),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One Box per page index from 0 to pageCount minus 1. For example, with three pages and
        // currentPage 1, dots 0 and 2 get the secondary text colour at 40% alpha and dot 1 gets
        // the primary text colour.
        repeat(pagerState.pageCount) { page ->
            val current = page == pagerState.currentPage
            // The background is clipped to CircleShape after size is applied, so each dot is a
            // circle whose diameter is indicatorWidth.
            Box(
                Modifier
                    .semantics { selected = current }
                    .size(indicatorWidth)
                    .background(if (current) colors.primaryText else colors.secondaryText.copy(alpha = 0.4f), CircleShape)
            )
        }
    }
}

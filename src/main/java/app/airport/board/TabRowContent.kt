/*
 * Draws the secondary tab-row indicator at the tab that matches the pager's current page. The
 * file-level opt-in covers the experimental Material 3 tab indicator API used here.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.airport.board

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Indicator for the secondary tab row, following the pager's current page.
 */
@Composable
internal fun TabIndicatorScope.TabRowContent(
    pagerState: PagerState,
) {
    // matchContentSize = true sizes the indicator to the width of the tab's content rather than
    // the whole tab.
    TabRowDefaults.SecondaryIndicator(
        Modifier.tabIndicatorOffset(pagerState.currentPage, matchContentSize = true)
    )
}

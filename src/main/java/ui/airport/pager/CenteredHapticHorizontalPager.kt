/*
 * Shows a horizontal pager of fixed-width pages with the current page centred in its container,
 * and gives a haptic tick on page changes and on changes of enabled. The container is measured
 * first. Only after that are the page collector, the enabled effect and the pager composed, with
 * side padding taken from the measured width. Each page is wrapped in PagerItemContent, so tapping
 * an enabled page scrolls to it and calls onPageSettled(true). The collector calls the same
 * callback when the current page changes.
 */
package ui.airport.pager

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp

@Composable
fun CenteredHapticHorizontalPager(
    state: PagerState,
    modifier: Modifier = Modifier,
    pageWidth: Float = 50f,
    userScrollEnabled: Boolean = true,
    enabled: Boolean = true,
    onPageSettled: (Boolean) -> Unit,
    pageContent: @Composable (Int) -> Unit
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    val inspecting = LocalInspectionMode.current
    // In inspection mode the width starts at 0, so previews draw the pager without a measure pass.
    // Otherwise null hides the pager until onSizeChanged reports a width.
    var containerWidth by remember { mutableStateOf<Int?>(if (inspecting) 0 else null) }
    val pageWidthPx = with(density) { pageWidth.dp.toPx() }
    // This is remembered across recompositions, so only the first run of the enabled effect skips
    // the tick.
    var isFirstRun by remember { mutableStateOf(true) }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .onSizeChanged { containerWidth = it.width }
    ) {
        val width = containerWidth
        // The pager is shown once the container width is known.
        if (width != null) {
            // Half of the remaining width on each side keeps the current page centred.
            val effectivePadding = ((width - pageWidthPx) / 2).coerceAtLeast(0f)

            // Keyed on state, so the collector restarts only when a different PagerState is passed
            // in.
            LaunchedEffect(state) {
                HapticPageSettleCollector(
                    state = state,
                    view = view,
                    onPageSettled = onPageSettled
                ).collect()
            }

            // Runs when the pager is first shown and again each time enabled changes.
            LaunchedEffect(enabled) {
                // No haptic tick for the initial value.
                if (isFirstRun) {
                    isFirstRun = false
                } else {
                    view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                }
            }

            HorizontalPager(
                state = state,
                contentPadding = PaddingValues(
                    horizontal = with(density) { effectivePadding.toDp() }
                ),
                pageSize = PageSize.Fixed(pageWidth.dp),
                userScrollEnabled = userScrollEnabled
            ) { page ->
                PagerItemContent(
                    state,
                    onPageSettled,
                    enabled,
                    scope,
                    pageContent
                )
                    .invoke(page)
            }
        }
    }
}

package ui.airport.pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.settings.composeIn

/*
 * The pager's composables in the form the compiled performance graph calls them: the composer, the
 * changed flags and the default mask last. Bit n of the mask set means parameter n was left out.
 */

private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

/** CenteredHapticHorizontalPager: state 0, modifier 1, pageWidth 2, userScrollEnabled 3, enabled 4. */
@JvmName("CenteredHapticHorizontalPagerIn")
fun CenteredHapticHorizontalPager(
    state: PagerState,
    modifier: Modifier?,
    pageWidth: Float,
    userScrollEnabled: Boolean,
    enabled: Boolean,
    onPageSettled: Function1<*, *>,
    pageContent: Function3<Int, Composer, Int, Any?>,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = composeIn(composer) {
    @Suppress("UNCHECKED_CAST")
    CenteredHapticHorizontalPager(
        state = state,
        modifier = if (given(default, 1) && modifier != null) modifier else Modifier,
        pageWidth = if (given(default, 2)) pageWidth else 50f,
        userScrollEnabled = if (given(default, 3)) userScrollEnabled else true,
        enabled = if (given(default, 4)) enabled else true,
        onPageSettled = onPageSettled as (Boolean) -> Unit,
    ) { page -> pageContent.invoke(page, currentComposer, 0) }
}

/** showPagerTab: pageIndex 0, enabled 1, pagerState 2, modifier 3, selected 4, label 5, subLabel 6. */
@JvmName("showPagerTabIn")
fun showPagerTab(
    pageIndex: Int,
    enabled: Boolean,
    pagerState: PagerState,
    modifier: Modifier?,
    selected: Boolean,
    label: String?,
    subLabel: String?,
    content: Function2<Composer, Int, Any?>,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = composeIn(composer) {
    showPagerTab(
        pageIndex, enabled, pagerState,
        modifier = if (given(default, 3) && modifier != null) modifier else Modifier,
        selected = given(default, 4) && selected,
        label = if (given(default, 5)) label else null,
        subLabel = if (given(default, 6)) subLabel else null,
    ) { content.invoke(currentComposer, 0) }
}

/*
 * Fades a page by its distance from the scroll position, linearly from opaque at the centre to
 * transparent one page away.
 */
package ui.airport.pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue

internal class PageFadeGraphicsLayer(
    private val state: PagerState,
    private val pageIndex: Int,
    private val enabled: Boolean
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // For example, currentPage 2 with offset 0.25 and pageIndex 3 gives 0.75, so the alpha is
        // 0.25.
        val offset = ((state.currentPage - pageIndex) + state.currentPageOffsetFraction).absoluteValue
        val distance = 1 - offset.coerceIn(0f, 1f)
        // A disabled page is always fully transparent.
        scope.alpha = if (enabled) lerp(0f, 1f, distance) else 0f
    }
}

/*
 * Wraps calendar content in a Box whose width comes from the current window's container size,
 * converted from pixels to dp through the current density.
 */
package app.lansavik

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp

class CalendarContainer {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        state: mn.b_2,
        container: @Composable () -> Unit
    ) {
        val windowInfo = LocalWindowInfo.current
        val screenWidth = with(LocalDensity.current) { windowInfo.containerSize.width.toDp() }
        // The Box is 1 dp wider than the window and returns that dp as end padding, so the content
        // area is exactly the window width; at 1080 px and density 2.75 the content is about 392.7
        // dp wide.
        Box(
            modifier = Modifier
                .width(screenWidth + 1.dp)
                .padding(end = 1.dp)
        ) {
            container()
        }
    }
}

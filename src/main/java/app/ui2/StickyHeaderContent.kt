/*
 * Calls onToolbarStateEntered with the stored index whenever invoked in composition.
 */
package app.ui2

import androidx.compose.runtime.Composable

internal class StickyHeaderContent(
    val index: Int,
) {

    @Composable
    operator fun invoke() {
        onToolbarStateEntered(index)
    }
}

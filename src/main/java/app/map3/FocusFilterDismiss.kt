/*
 * Scrolls the list back to its start, with animation, only when a dismiss callback exists.
 */
package app.map3

import androidx.compose.foundation.lazy.LazyListState

suspend fun focusFilterDismiss(onDismiss: (() -> Unit)?, listState: LazyListState) {
    if (onDismiss != null) {
        listState.animateScrollToItem(0)
    }
}

/*
 * Scrolls back to the start when the row is hidden, then always marks it hidden.
 */
package app.map3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun focusFilterReset(listState: LazyListState, visibleState: MutableState<Boolean>) {
    if (!visibleState.value) {
        listState.animateScrollToItem(0)
    }
    visibleState.value = false
}

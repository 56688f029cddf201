/*
 * Applies the focus filter and scrolls the chip row back to its first item, but only while the row
 * is visible. When it is hidden, the function just sets pendingVisible so the work can happen
 * later.
 */
package app.map3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import flightpath.FocusFilter

suspend fun focusFilterAutoHide(
    listState: LazyListState,
    visible: MutableState<Boolean>,
    expanded: Boolean,
    items: androidx.compose.runtime.snapshots.SnapshotStateList<FocusFilter>,
    focusFilters: Long,
    settings: SettingsDataStoreManager,
    pendingVisible: MutableState<Boolean>
) {
    // Returns early without applying or scrolling, so a hidden row leaves its settings and scroll
    // position untouched.
    if (!visible.value) {
        pendingVisible.value = true
        return
    }
    applyFocusFilter(expanded, items, focusFilters, settings)
    listState.scrollToItem(0)
}

/*
 * Waits three seconds, then marks the work as pending, applies the focus filter and hides the row.
 * Nothing happens if the row is already hidden or still loading.
 */
package app.map3

import androidx.compose.runtime.MutableState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import flightpath.FocusFilter
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

suspend fun focusFilterTimedHide(
    visibleState: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    pendingState: MutableState<Boolean>,
    expanded: Boolean,
    items: androidx.compose.runtime.snapshots.SnapshotStateList<FocusFilter>,
    focusFilters: Long,
    settings: SettingsDataStoreManager
) {
    // These states are checked only once, before the delay, so a change during the three seconds
    // does not stop the hide.
    if (!visibleState.value || isLoading.value) return
    delay(3.seconds)
    pendingState.value = true
    applyFocusFilter(expanded, items, focusFilters, settings)
    visibleState.value = false
}

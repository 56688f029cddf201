/*
 * Watches a pager's current page and, for each new value, performs a clock-tick haptic and calls
 * onPageSettled(true). collect suspends until its coroutine is cancelled.
 */
package ui.airport.pager

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

internal class HapticPageSettleCollector(
    private val state: PagerState,
    private val view: View,
    private val onPageSettled: (Boolean) -> Unit
) {
    suspend fun collect() {
        // snapshotFlow also emits the starting page, so one tick and one callback happen when
        // collection begins. Repeated pages are dropped.
        snapshotFlow { state.currentPage }
            .distinctUntilChanged()
            .collect(HapticFeedbackEmitter(view, onPageSettled))
    }

    private class HapticFeedbackEmitter(
        private val view: View,
        private val onPageSettled: (Boolean) -> Unit
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            onPageSettled(true)
        }
    }
}

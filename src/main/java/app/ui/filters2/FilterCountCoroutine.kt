package app.ui.filters2

import androidx.compose.runtime.MutableState
import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class FilterCountCoroutine(private val scope: CoroutineScope, private val filter: Filter, private val aircraft: List<Aircraft>, private val count: MutableState<Int?>) {
    /** Starts counting in a new coroutine without waiting. */
    fun start() {
        val counter = Counter(
            filter = filter,
            aircraft = aircraft,
            count = count,
        )
        // Returns at once, and count is set later in the launched coroutine.
        scope.launch(kotlinx.coroutines.Dispatchers.Default) {
            counter.invokeSuspend()
        }
    }

    private class Counter(
        private val filter: Filter,
        private val aircraft: List<Aircraft>,
        private val count: MutableState<Int?>,
    ) {
        /** Stores null for an empty list, else how many aircraft pass every rule of the filter. */
        fun invokeSuspend() {
            // null means there were no aircraft to count. It stays apart from 0, which means
            // aircraft exist but none match.
            count.value = if (aircraft.isEmpty()) {
                null
            } else {
                // A filter with no rules passes every aircraft, so 5 aircraft give 5.
                aircraft.count { item -> filter.rules.all { rule -> rule.predicate(item) } }
            }
        }
    }
}

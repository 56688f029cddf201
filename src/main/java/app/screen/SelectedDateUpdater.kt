/*
 * A callable that copies the date picker's selection into a LocalDate state and then always clears
 * the pending-selection flag, even when nothing is selected.
 */
package app.screen

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import java.time.Duration
import java.time.LocalDate

@OptIn(ExperimentalMaterial3Api::class)
internal class SelectedDateUpdater(
    private val timestampSource: DatePickerState,
    private val selectedDateState: MutableState<LocalDate?>,
    private val hasPendingSelectionState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val timestamp = timestampSource.selectedDateMillis
        if (timestamp != null) {
            // Millis are truncated to whole days since the epoch, so 86,400,000 ms becomes epoch
            // day 1.
            selectedDateState.value = LocalDate.ofEpochDay(Duration.ofMillis(timestamp).toDays())
        }
        hasPendingSelectionState.value = false
    }
}

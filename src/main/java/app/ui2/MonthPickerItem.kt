/*
 * Renders one row of a lazy month list, marking the row whose month equals the shared selection
 * and writing that month into the selection on click.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import java.time.YearMonth

class MonthPickerItem(
    private val months: List<YearMonth>,
    private val selectedMonth: MutableState<YearMonth>
) : Function4Composable {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer?,
        flags: Int
    ) {
        val month = months[index]
        // YearMonth equality compares both year and month, so the same month of another year is
        // not marked.
        val isSelected = month == selectedMonth.value
        MonthNameRow(month, isSelected) {
            selectedMonth.value = month
        }
    }
}

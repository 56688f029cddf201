/*
 * Lays out the rule's rows straight into the caller's column, first the picked families and then
 * the typed codes. Each row is dismissible, and its callback finds the entry by index. Callbacks
 * are remembered per row and index, and each row sits in its own key group, so its state follows
 * its entry when a list changes.
 */
package app.filters

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.filters.AircraftTypeRow
import app.filters.ui.FilterState
import app.ui2.DismissibleRow
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.FilterAircraftRule

/**
 * The rows of the aircraft rule: one per picked type family (its badge and name, else its code) and one
 * text field per typed type code. Each row's close button drops it from the rule.
 */
@Composable
fun ColumnScope.AircraftRuleBlock(rule: FilterAircraftRule, viewModel: FilterState) {
    // Each family row is keyed by its code under a "family" tag, so its composition stays with
    // that family.
    rule.families.forEachIndexed { index, code ->
        key("family", code) {
            // index is a remember key: if an earlier row is removed, the row moving from index 1
            // to 0 gets a new callback aimed at 0 and does not remove the wrong entry.
            DismissibleRow(onDismiss = remember(viewModel, index) { ClearAircraftFilter(viewModel, index) }::invoke) {
                AircraftTypeRow(code)
            }
        }
    }
    rule.codes.forEachIndexed { index, value ->
        key(value.id) {
            DismissibleRow(onDismiss = remember(viewModel, index) { ClearAircraftStringFilter(viewModel, index) }::invoke) {
                val onChange = remember(viewModel, index) { AddedContinuation(viewModel, index) }
                // Each edit passes back the whole entry with its text uppercased; copy keeps the
                // entry's id, so the row keeps its key.
                OutlinedTextField(
                    value = value.value,
                    onValueChange = { text -> onChange(value.copy(value = text.uppercase())) },
                    label = { Text(stringResource(R.string.aircraft_type)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                )
            }
        }
    }
}

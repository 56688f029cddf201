package app.airport.board

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * The options sheet's body: each option with its checkbox, ticked for [values]. Ticks are kept in
 * the sheet until Done, which applies them through [onValuesChanged], or only closes the sheet
 * ([onDismiss]) when nothing changed.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ColumnScope.OptionsSheetContent(
    options: List<String>,
    values: List<String>,
    onValuesChanged: (List<String>) -> Unit,
    onDismiss: () -> Unit,
) {
    var selection by remember(values) { mutableStateOf(values) }
    TerminalSheetContent(
        onDismiss = { if (selection == values) onDismiss() else onValuesChanged(selection) },
        terminals = options,
        selectedTerminals = selection,
        // A tap ticks an unticked option and unticks a ticked one (FilteredListCallback).
        onTerminalSelected = { option ->
            FilteredListCallback({ selection = it as List<String> }, selection, option).invoke(option !in selection)
        },
    )
}

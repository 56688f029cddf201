/*
 * Shows a terminal filter chip that opens a full-height bottom sheet of options. The chip's label
 * and highlight come from the current values, and tapping the chip sets a remembered visibility
 * flag. The sheet is composed only while that flag is true. Selections and dismissals flow back
 * through handlers that share the sheet state, the flag and a coroutine scope, so they can close
 * the sheet themselves.
 */
package app.airport.board

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import kotlinx.coroutines.launch
import app.theme.AppTheme

/**
 * A modal sheet with no drag handle, surface-coloured and with zero tonal elevation; its body is
 * OptionsSheetContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionsSheet(
    sheetState: SheetState,
    options: List<String>,
    values: List<String>,
    onValuesChanged: (List<String>) -> Unit,
    onDismiss: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // onDismissRequest fires for dismissals from outside the content, such as a scrim tap or back
    // press, while onDismiss is handed to the content to call itself.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 0.dp,
        dragHandle = null,
    ) {
        OptionsSheetContent(
            options = options,
            values = values,
            onValuesChanged = onValuesChanged,
            onDismiss = onDismiss,
        )
    }
}

/**
 * The suppression covers the two unchecked function-type casts in the sheet call below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun TerminalFilter(
    options: List<String>,
    values: List<String>,
    onValuesChanged: (List<String>) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    // The MutableState object is kept, not only the delegated var, so the same flag can be given
    // to the handlers that close the sheet.
    val sheetVisibleState = remember { mutableStateOf(false) }
    var sheetVisible by sheetVisibleState
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val selected = values.isNotEmpty()
    // With no values the chip shows the "all terminals" string; otherwise it shows the values
    // sorted and comma-joined, e.g. ["T2", "T1"] becomes "T1, T2".
    val label = if (values.isEmpty()) {
        stringResource(R.string.all_terminals)
    } else {
        values.sorted().joinToString(", ")
    }
    FilterChip(
        selected = selected,
        onClick = { sheetVisible = true },
        label = { Text(label) },
        modifier = modifier,
        trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
        colors = FilterChipDefaults.filterChipColors(
            labelColor = AppTheme.colors.content,
            selectedLabelColor = AppTheme.colors.onAccent,
            containerColor = MaterialTheme.colorScheme.surface,
            selectedContainerColor = AppTheme.colors.accent,
            iconColor = AppTheme.colors.content,
            selectedTrailingIconColor = AppTheme.colors.onAccent,
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = selected,
            borderColor = AppTheme.colors.border,
        ),
    )
    // When the flag goes false the sheet leaves composition at once, so any closing animation must
    // finish before the flag is cleared.
    if (sheetVisible) {
        OptionsSheet(
            sheetState = sheetState,
            options = options,
            values = values,
            onValuesChanged = FilterResultHandler(onValuesChanged as (List<*>) -> Unit, sheetState, sheetVisibleState, scope),
            // Animates the sheet away before removing it
            onDismiss = LoadBoardAction(sheetState, sheetVisibleState, scope) as () -> Unit,
            onDismissRequest = { sheetVisible = false },
        )
    }
}

/*
 * Edits a squawk range with a max field that is always shown and a min field that appears once the
 * range holds a min or the add button is pressed. Each keystroke is reduced to digits, cut to four
 * characters and parsed, then sent up through onValueChange. Leaving either field sends the range
 * again, with min and max swapped when min exceeds max. Two focus flags and pendingMinValueReset,
 * shared by the fields, the button and the effect, decide what is visible.
 */
package app.ui.filters

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.forms.EditorTextField
import com.dorvenia.planefinder.data.filters.models.FilterSquawkRange
import kotlin.Unit
import kotlinx.coroutines.launch

@Composable
fun SquawkEditor(
    range: FilterSquawkRange,
    onValueChange: (FilterSquawkRange) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
) {
    // Coroutines launched from the focus callbacks run in this scope, which is cancelled when the
    // editor leaves the composition.
    val scope = rememberCoroutineScope()

    Row(
        modifier = modifier
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Numeric keypad for both fields; the ImeAction is set per field below.
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
        // Kept across recompositions; keeps only digit characters, so "12a345" becomes "12345",
        // which the fields then cut to 1234.
        val inputFilter = remember { { text: String -> text.filter { it.isDigit() } } }

        var isMinFocused by remember { mutableStateOf(false) }
        var isMaxFocused by remember { mutableStateOf(false) }

        // Set by the add button to show the empty min field before it has a value; cleared by the
        // effect below once neither field is focused.
        var pendingMinValueReset by remember { mutableStateOf(false) }
        // True while either field has focus; drives the add button and the effect below.
        val isClearEligible =
            isMinFocused || isMaxFocused
        // The min field stays visible while it has a value, or while a press of the add button is
        // pending.
        val showMin = range.minValue != null || pendingMinValueReset

        // Reset pending min value if we're not clear eligible
        LaunchedEffect(isClearEligible) {
            // If the user opened the min field but left both fields without typing, the field
            // hides again, because range.minValue is still null.
            if (!isClearEligible) {
                pendingMinValueReset = false
            }
        }

        EditorTextField(
            value = range.maxValue?.toString() ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 5.dp)
                .onFocusChanged { focusState ->
                    isMaxFocused = focusState.isFocused
                    // On focus loss the range of this composition is checked and reported, so the
                    // parent hears from the editor even when no text changed.
                    if (!focusState.isFocused) {
                        scope.launch {
                            var normalizedRange = range

                            // Check if we should reverse the order
                            val min = range.minValue
                            val max = range.maxValue
                            // A new range is built only when both bounds are set and min > max.
                            // Otherwise the current range is passed on unchanged.
                            if (min != null && max != null && min > max) {
                                normalizedRange = range.copy(minValue = max, maxValue = min)
                            }

                            // Example: min 7777 and max 7700 go up as min 7700, max 7777; with
                            // either bound null the range goes up as is.
                            onValueChange(normalizedRange)
                        }
                    }
                },
            placeholderText = "e.g. 7700",
            onValueChange = { newValue ->
                val updatedRange = range.copy(maxValue = inputFilter(newValue).take(4).toIntOrNull())
                onValueChange(updatedRange)
            },
            isEnabled = enabled,
            keyboardOptions = keyboardOptions.copy(
                imeAction = if (showMin) ImeAction.Next else ImeAction.Done
            ),
        )

        // Min value row
        if (showMin) {
            // isEnabled only asks for focus when the field first appears: after the add button, not for a
            // saved min value.
            EditorTextField(
                value = range.minValue?.toString() ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp)
                    .padding(vertical = 5.dp)
                    .onFocusChanged { focusState ->
                        isMinFocused = focusState.isFocused
                        // Same normalization as the max field, so leaving either field orders the
                        // bounds.
                        if (!focusState.isFocused) {
                            scope.launch {
                                var normalizedRange = range

                                // Check if we should reverse the order
                                val min = range.minValue
                                val max = range.maxValue
                                if (min != null && max != null && min > max) {
                                    normalizedRange = range.copy(minValue = max, maxValue = min)
                                }

                                onValueChange(normalizedRange)
                            }
                        }
                    },
                placeholderText = "e.g. 7777",
                onValueChange = { newValue ->
                    val updatedRange = range.copy(minValue = inputFilter(newValue).take(4).toIntOrNull())
                    onValueChange(updatedRange)
                },
                isEnabled = pendingMinValueReset,
                keyboardOptions = keyboardOptions.copy(imeAction = ImeAction.Done),
            )
        }

        // Offer the min field while a field is focused and it isn't shown yet
        if (isClearEligible && !pendingMinValueReset && range.minValue == null) {
            // Pressing sets pendingMinValueReset, which shows the min field and hides this button
            // on the next recomposition.
            TextButton(
                onClick = {
                    pendingMinValueReset = true
                },
                modifier = Modifier.padding(start = 10.dp),
                contentPadding = ButtonDefaults.TextButtonContentPadding,
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    }
}

/*
 * Renders one text filter row: the filter text, shown as plain text when readOnly or as an
 * editable field otherwise, followed by a dropdown that chooses how the text is matched. Both
 * controls report changes as a copy of filterStringValue with one property replaced, so the caller
 * must pass the updated value back in for the row to reflect it.
 */
package app.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import filter.MatchType
import app.ui.forms.EditorTextField
import ui2.DropdownSelect

@Composable
fun StringFilter(
    filterStringValue: FilterStringValue,
    onValueChange: (FilterStringValue) -> Unit,
    hint: String,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    singleLine: Boolean = false,
) {

    Row(
        modifier = modifier.defaultMinSize(minHeight = 56.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Read-only mode shows the value as plain text, but the match-type dropdown below stays
        // active.
        if (readOnly) {
            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                text = filterStringValue.value,
            )
        } else {
            // Each keystroke reports a copy carrying the new text and the current match type;
            // input is capitalized as characters with autocorrect off.
            EditorTextField(
                value = filterStringValue.value,
                onValueChange = {
                    onValueChange(
                        filterStringValue.copy(
                            value = it,
                        ))
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 10.dp)
                    .padding(vertical = 5.dp)
                    .weight(1f),
                label = hint,
                placeholderText = hint, isEnabled = !readOnly,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    autoCorrectEnabled = false,
                    imeAction = ImeAction.Done
                ),
            )
        }

        val options = MatchType.entries.map {
            when (it) {
                MatchType.Contains -> stringResource(R.string.contains)
                MatchType.Exact -> stringResource(R.string.exact_match)
                MatchType.BeginsWith -> stringResource(R.string.begins_with)
            }
        }

        // Labels and values share the MatchType.entries order, so an index taken from one list
        // selects the matching entry in the other.
        val optionsValues = MatchType.entries

        val selected = options[optionsValues.indexOf(filterStringValue.matchType)]

        // The fixed 140dp width leaves the remaining row space to the weighted text on the left.
        DropdownSelect(
            options = options,
            selected = selected,
            modifier = Modifier
                .width(140.dp)
                .padding(end = 8.dp)
        ) {
            // indexOf returns the first label that matches, so the mapping relies on the three
            // labels being distinct.
            val index = options.indexOf(it)
            val selectedValue = optionsValues[index]

            onValueChange(
                filterStringValue.copy(matchType = selectedValue)
            )
        }
    }
}

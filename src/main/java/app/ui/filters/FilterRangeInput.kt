/*
 * Renders a numeric range filter as two equal-width decimal text fields in a row, with the minimum
 * on the left and the maximum on the right. Edits go out through remembered callback objects that
 * hold onValueChange and the current range. Focus changes on each field go to a separate
 * remembered handler that also holds the coroutine scope. No state is kept here: the caller owns
 * the range and passes in the new one after each change.
 */
package app.ui.filters

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.forms.DecimalVisualTransformation
import app.ui.forms.filterField
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.FilterRangeValue
import app.ui.filters.RangeFilterChangeCallback

/**
 * The default placeholders are read with stringResource, so they resolve inside the caller's
 * composition from the app's resources.
 */
@Composable
fun showRangeFilter(
    filterRangeValue: FilterRangeValue,
    onValueChange: (FilterRangeValue) -> Unit,
    modifier: Modifier,
    minPlaceholder: String = stringResource(R.string.no_min),
    maxPlaceholder: String = stringResource(R.string.no_max),
    units: String,
    isDecimalInteger: Boolean
) {
    val scope = rememberCoroutineScope()
    val range = filterRangeValue
    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
        val min = range.minValue
        // Keying on range as well as scope and callback rebuilds the handler for each new range
        // value, so it never keeps acting on an older range.
        val tabFocusHandler = remember(scope, onValueChange, range) {
            RangeFilterChangeHandler(scope, onValueChange, range)
        }
        // Giving both fields weight(1f) splits the row's leftover width evenly between them,
        // whatever their padding.
        val fieldModifier = Modifier
            .onFocusChanged(tabFocusHandler)
            .padding(start = 16.dp)
            .padding(vertical = 5.dp)
            .weight(1f)
        // ImeAction.Next on this field lets the keyboard action move on toward the max field,
        // while the max field uses Done to end entry.
        filterField(
            value = min,
            onValueChange = remember(onValueChange, range) { MinValueChangeCallback(onValueChange, range) },
            modifier = fieldModifier,
            placeholder = minPlaceholder,
            units = units,
            isInteger = isDecimalInteger,
            keyboardOptions = keyboardOptions.copy(imeAction = ImeAction.Next),
            visualTransformation = DecimalVisualTransformation(),
        )

        val max = range.maxValue
        val maxFocusHandler = remember(scope, onValueChange, range) {
            RangeFilterChangeCallback(scope, onValueChange, range)
        }
        // The 10dp start padding is the gap between the two fields, and the 16dp end padding
        // matches the min field's 16dp start padding at the outer edge.
        val maxModifier = Modifier
            .onFocusChanged(maxFocusHandler)
            .padding(start = 10.dp, end = 16.dp)
            .padding(vertical = 5.dp)
            .weight(1f)

        filterField(
            value = max,
            onValueChange = remember(onValueChange, range) { MaxValueChangeCallback(onValueChange, range) },
            modifier = maxModifier,
            placeholder = maxPlaceholder,
            units = units,
            isInteger = isDecimalInteger,
            keyboardOptions = keyboardOptions.copy(imeAction = ImeAction.Done),
            visualTransformation = DecimalVisualTransformation(),
        )
    }

}

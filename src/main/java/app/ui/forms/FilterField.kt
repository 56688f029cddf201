package app.ui.forms

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import com.dorvenia.planefinder.utils.UnitFormatUtils

/**
 * A number field of a filter rule: digits with at most one decimal separator (digits only when
 * [isInteger]), [units] shown at its end, null reported when emptied. A [value] other than the
 * last one typed (the range was reordered, or cleared elsewhere) rewrites the text.
 */
@Composable
fun filterField(
    value: Double?,
    onValueChange: (Double?) -> Unit,
    modifier: Modifier,
    placeholder: String,
    units: String,
    isInteger: Boolean = false,
    keyboardOptions: KeyboardOptions,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    val separator = UnitFormatUtils.decimalSymbols.decimalSeparator
    val valueState = remember { mutableStateOf(value) }
    val textState = remember { mutableStateOf(value?.let { UnitFormatUtils.formatNumber(it) } ?: "") }
    if (valueState.value != value) {
        valueState.value = value
        textState.value = value?.let { UnitFormatUtils.formatNumber(it) } ?: ""
    }
    val pattern = remember(separator) { Regex("[\\d]*[$separator]?[\\d]*") }
    val onTextChange = remember(isInteger, onValueChange) {
        NumericFilterLambda(
            pattern = pattern,
            filter = if (isInteger) { c: Char -> c.isDigit() } else { _: Char -> true },
            limit = Int.MAX_VALUE,
            textState = textState,
            valueState = valueState,
            separator = separator,
            onValueChange = onValueChange,
        )
    }
    EditorTextField(
        value = textState.value,
        onValueChange = onTextChange,
        modifier = modifier,
        placeholderText = placeholder,
        label = units,
        isEnabled = false,
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
    )
}

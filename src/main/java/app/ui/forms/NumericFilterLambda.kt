/*
 * Handles each edit of a numeric text field. Input matching pattern is filtered, cut to limit
 * characters and stored as the text, then parsed as a Double with separator read as the decimal
 * point, stored, and reported through onValueChange.
 */
package app.ui.forms

import androidx.compose.runtime.MutableState

class NumericFilterLambda (
    pattern: Regex,
    filter: (Char) -> Boolean,
    limit: Int,
    textState: MutableState<String>,
    valueState: MutableState<Double?>,
    separator: Char,
    onValueChange: (Double?) -> Unit,
) : (String) -> Unit {
    val pattern = pattern
    val filter = filter
    val limit = limit
    val textState = textState
    val valueState = valueState
    val separator = separator
    val onValueChange = onValueChange
    override operator fun invoke(p1: String) {
                // Input that fails pattern is dropped entirely: neither state changes and
                // onValueChange is not called.
                if (pattern.matches(p1)) {
                    // With a digit-or-comma filter, limit 4 and separator ',', "12,55" becomes
                    // text "12,5" and value 12.5; text that does not parse, such as ",", stores
                    // and reports null.
                    p1.filter(filter).take(limit).apply {
                        textState.value = this
                    }.replace(separator, '.').toDoubleOrNull().apply {
                        valueState.value = this
                    }
                    (valueState.value).let {
                        onValueChange(it)
                    }
                }
    }
}

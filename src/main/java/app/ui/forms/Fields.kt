/*
 * These composables make a single-line editor for numbers. NumericEditorField keeps the typed text
 * and accepts an edit only if it passes a length limit, a character filter and a
 * digits-separator-digits pattern. It then parses the edit and reports the Number, or null, to the
 * caller. EditorTextField wraps the Material3 TextField with a one-time autofocus and shared
 * colors. Its trailing slot, drawn by EditorTrailingContent, shows either a clear button or the
 * label.
 */
package app.ui.forms

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.VisualTransformation
import com.dorvenia.planefinder.utils.UnitFormatUtils
import kotlinx.coroutines.delay
import app.theme.currentExtendedColorScheme

@Composable
fun NumericEditorField(
    number: Number?,
    onValueChange: (Number?) -> Unit,
    modifier: Modifier,
    placeholderText: String,
    label: String? = null,
    isEnabled: Boolean = false,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    filter: (Char) -> Boolean = { true },
    limit: Int = Int.MAX_VALUE,
) {
    // Holds the last number either received from the caller or parsed from an edit, so the text
    // can be compared against it.
    val lastNumber = remember { mutableStateOf(number) }
    // The text is rebuilt from the number whenever a number other than the last one seen comes in
    val text = remember(number != lastNumber.value) {
        lastNumber.value = number
        mutableStateOf(if (number != null) UnitFormatUtils.formatNumber(number.toDouble()) else "")
    }
    val decimalSeparator = UnitFormatUtils.decimalSymbols.decimalSeparator
    // The pattern allows optional digits, at most one separator, then optional digits, so "",
    // "12", "1." and ".5" all match.
    val pattern = remember { Regex("[\\d]*[$decimalSeparator]?[\\d]*") }
    EditorTextField(
        value = text.value,
        onValueChange = { newValue ->
            if (newValue.length <= limit && newValue.all(filter) && pattern.matches(newValue)) {
                text.value = newValue
                val parsed = newValue.replace(decimalSeparator, '.').toDoubleOrNull()
                lastNumber.value = parsed
                onValueChange(parsed)
            }
        },
        modifier = modifier,
        placeholderText = placeholderText,
        label = label,
        isEnabled = isEnabled,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
    )
}

@Composable
fun EditorTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    placeholderText: String,
    label: String? = null,
    isEnabled: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    val focusRequester = remember { FocusRequester() }
    // Saved with rememberSaveable, so the autofocus is not repeated when the state is restored.
    val hasRequestedFocus = rememberSaveable { mutableStateOf(false) }
    // Focuses the field once, shortly after it first appears
    LaunchedEffect(Unit) {
        // Here isEnabled only decides whether the field autofocuses; it is not passed to
        // TextField. Since NumericEditorField defaults it to false, those fields do not autofocus
        // unless the caller sets it.
        if (isEnabled && !hasRequestedFocus.value) {
            hasRequestedFocus.value = true
            delay(200)
            focusRequester.requestFocus()
        }
    }
    val isFocused = remember { mutableStateOf(false) }
    // The trailing slot stays for a labelled field. Without a label, it appears only while the
    // field is focused and holds text.
    val showTrailing = label != null || (isFocused.value && value.isNotEmpty())
    val colors = TextFieldDefaults.colors(
        unfocusedIndicatorColor = currentExtendedColorScheme().indicator,
        focusedPlaceholderColor = currentExtendedColorScheme().placeholder,
        unfocusedPlaceholderColor = currentExtendedColorScheme().placeholder,
        disabledPlaceholderColor = currentExtendedColorScheme().placeholder,
    )
    val trailingIcon: (@Composable () -> Unit)? = if (showTrailing) {
        { EditorTrailingContent(value, label, isFocused.value, { onValueChange("") }) }
    } else {
        null
    }
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged { isFocused.value = it.isFocused },
        placeholder = { Text(placeholderText) },
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        colors = colors,
    )
}

@Composable
fun EditorTrailingContent(
    text: String,
    label: String?,
    visible: Boolean,
    onClick: () -> Unit,
) {
    // The clear button replaces the label only while the field is focused and not empty. With no
    // label and no clear button, nothing is drawn.
    if (visible && text.length > 0) {
        IconButton(onClick = onClick) {
            Icon(Icons.Default.Clear, contentDescription = null)
        }
    } else if (label != null) {
        Text(label, color = currentExtendedColorScheme().secondaryText)
    }
}

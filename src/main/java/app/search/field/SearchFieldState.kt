package app.search.field

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The text typed into the search field; each change of its text is a new query. */
class SearchFieldState(initial: String = "") {

    val value: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(initial))

    val text: String get() = value.value.text

    /** The typed text, once per change of the text (moving the cursor is no new query). */
    val queryFlow: Flow<String> = snapshotFlow { value.value }.map { it.text }.distinctUntilChanged()

    fun updateValue(newValue: TextFieldValue) {
        value.value = newValue
    }
}

/** A search field state kept across recomposition and configuration changes (its text is saved). */
@Composable
fun rememberSearchFieldState(): SearchFieldState =
    rememberSaveable(saver = Saver(save = { it.text }, restore = { SearchFieldState(it) })) { SearchFieldState() }

@file:JvmName("TimePickerStates")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.filters

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerSelectionMode
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import java.text.NumberFormat

// The time picker's selection mode is a value class; these let the Java actions read and set it as an index.
fun selection(state: TimePickerState): Int = state.selection.value

fun select(state: TimePickerState, index: Int) {
    state.selection = if (index == TimePickerSelectionMode.Hour.value) TimePickerSelectionMode.Hour else TimePickerSelectionMode.Minute
}

// The minute field starts from the state's minute, two digits in the local number format.
fun minuteFieldState(state: TimePickerState): MutableState<TextFieldValue> {
    val format = NumberFormat.getIntegerInstance().apply { minimumIntegerDigits = 2; isGroupingUsed = false }
    return mutableStateOf(TextFieldValue(text = format.format(state.minute)))
}

package com.dorvenia.planefinder.ui.settings

import androidx.compose.runtime.MutableState

/** Sets a switch's state. */
fun setChecked(state: MutableState<Boolean>, checked: Boolean) {
    state.value = checked
}

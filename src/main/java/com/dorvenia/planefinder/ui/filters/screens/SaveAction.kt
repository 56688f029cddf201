package com.dorvenia.planefinder.ui.filters.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.filters.ui.FilterState
import com.dorvenia.planefinder.R

/**
 * The editor's Save button. A filter without rules, or with a rule block that holds no value yet,
 * can't be saved; an unchanged stored filter has nothing to save.
 */
@Composable
fun SaveAction(isNew: Boolean, hasChanges: Boolean, isEmpty: Boolean, onSaveClick: () -> Unit, state: FilterState) {
    val enabled = (isNew || hasChanges) && !isEmpty && state.emptyRules().isEmpty()
    TextButton(onClick = onSaveClick, enabled = enabled) {
        Text(stringResource(R.string.save))
    }
}

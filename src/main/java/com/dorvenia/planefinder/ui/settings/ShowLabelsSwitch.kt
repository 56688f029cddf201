package com.dorvenia.planefinder.ui.settings

import account.SwitchRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

/**
 * The "show labels" switch of the labels page, in the compiled callers' form (composer and
 * changed flags last).
 */
fun showLabelsSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        SwitchRow(text = stringResource(R.string.show_labels), checked = checked, onCheckedChange = onCheckedChange)
    }
    @Suppress("UNCHECKED_CAST")
    (body as Function2<Composer, Int, Unit>).invoke(composer, 1)
}

package com.dorvenia.planefinder.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/** UnitSetting in the form the compiled settings sections call it (composer and changed flags last). */
fun UnitSetting(
    label: String,
    options: List<String>,
    selectedIndex: Int,
    onSelect: suspend (Int) -> Unit,
    coroutineScope: CoroutineScope,
    composer: Composer,
    changed: Int,
) {
    val body: @Composable () -> Unit = { UnitSetting(label, options, selectedIndex, onSelect, coroutineScope) }
    @Suppress("UNCHECKED_CAST")
    (body as Function2<Composer, Int, Unit>).invoke(composer, 1)
}

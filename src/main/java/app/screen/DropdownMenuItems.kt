/*
 * Returns a composable block for a dropdown's column that emits one menu item per SettingsValue
 * entry, in entry order, rather than drawing anything when called. Each row's text is looked up in
 * labels, and an entry without a label shows an empty string instead of failing. A click runs
 * three steps in order: onSelect gets that row's value, stateHolder is set to the airport passed
 * in (which may be null), then onClick runs. Rows keep a minimum width of 164 dp.
 */
package app.screen

import app.airport.Airport
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.data.settings.SettingsValue
import app.settings.flow.PlaybackTimezoneSettings

/**
 * Dropdown menu content showing all available playback timezone options.
 * The currently selected option gets a trailing icon.
 */
fun DropdownMenuItems(
    playback: PlaybackTimezoneSettings,
    airport: Airport?,
    onClick: () -> Unit,
    onSelect: (SettingsValue) -> Unit,
    labels: Map<SettingsValue, String>,
    stateHolder: MutableState<Airport?>,
): @Composable ColumnScope.() -> Unit = {
    SettingsValue.entries.forEach { settingsValue ->
        DropdownMenuItem(
            text = {
                Text(text = labels[settingsValue].orEmpty())
            },
            onClick = {
                onSelect(settingsValue)
                stateHolder.value = airport
                onClick()
            },
            modifier = Modifier.widthIn(min = 164.dp),
            trailingIcon = if (settingsValue == playback.option) {
                {
                    // With a null contentDescription, accessibility services treat the check mark
                    // as decorative.
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                    )
                }
            } else {
                // A null trailingIcon gives unselected rows no icon at all.
                null
            },
        )
    }
}

/*
 * Shows the label mapped to the setting's current option and, when enabled, makes it tappable so a
 * tap runs a StateToggle built on the shared state.
 */
package app.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.aircraft.ui.StateToggle
import app.settings.flow.PlaybackTimezoneSettings
import app.theme.extendedColors
import com.dorvenia.planefinder.data.settings.SettingsValue

@Composable
fun SettingValueText(
    values: Map<SettingsValue, String>,
    setting: PlaybackTimezoneSettings,
    enabled: Boolean,
    state: MutableState<Boolean?>,
) {
    // values must hold a label for setting.option, since a missing entry throws. Clip comes before
    // clickable so the press area is rounded, and the last padding sits inside that area.
    Text(
        (values[setting.option])!!,
        modifier =
            Modifier
                .padding(horizontal = 12.dp)
                .clip(RoundedCornerShape(4.dp))
                .then(
                    if (enabled) {
                        // remember has no keys, so the first StateToggle, built with the first
                        // state passed, is kept.
                        val onClick = remember { StateToggle(state) }
                        Modifier.clickable(onClick = onClick)
                    } else {
                        // Disabled text gets no click handler but the same padding and clip, so
                        // its layout matches the enabled case.
                        Modifier
                    },
                )
                .padding(4.dp),
        style = MaterialTheme.typography.bodyLarge,
        color = extendedColors().secondaryText,
    )
}

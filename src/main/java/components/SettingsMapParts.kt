package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.trackScreenView
import com.dorvenia.planefinder.ui.settings.SettingsMenuItem
import com.dorvenia.planefinder.ui.settings.SettingsPage

/** A top bar menu entry of a settings page. */
typealias MenuAction = SettingsMenuItem

/** Records that the screen was shown, once per composition. */
@Composable
fun EventEffect(screenName: String) = trackScreenView(screenName)

/** A settings page with a title, a back button and its menu actions above the content. */
@Composable
fun ComposeSettingsLayout(title: String, actions: List<MenuAction> = emptyList(), content: @Composable ColumnScope.() -> Unit) {
    SettingsPage(title = title, actions = actions) { Column { content() } }
}

/** A group of radio rows (one choice) with space around it. */
@Composable
fun SfpRadioSettingsGroup(content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.padding(vertical = 8.dp)) { content() }
}

/** One choice of a radio group: the whole row selects it; trailing shows after the texts. */
@Composable
fun SfpRadioRow(
    selected: Boolean,
    onClick: () -> Unit,
    label: @Composable () -> Unit,
    supportingText: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    ListItem(
        headlineContent = label,
        modifier = Modifier.selectable(selected = selected, onClick = onClick),
        supportingContent = supportingText,
        leadingContent = { RadioButton(selected = selected, onClick = onClick) },
        trailingContent = trailing,
    )
}

/** A titled slider; with intermediate ticks it stops at every eighth of the range. */
@Composable
fun SfpSliderSetting(
    headlineContent: @Composable () -> Unit,
    value: Float,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    showIntermediateTicks: Boolean = false,
) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        headlineContent()
        Slider(value = value, onValueChange = onValueChange, valueRange = valueRange, steps = if (showIntermediateTicks) 7 else 0)
    }
}

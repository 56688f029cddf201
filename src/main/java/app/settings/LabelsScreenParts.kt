/*
 * Supplies the labels screen's pieces as function objects whose invoke takes the composer and
 * changed flags that a compiled caller hands over. Each drawing body runs ordinary Compose inside
 * that composer through composeIn. The screen's states arrive loosely typed and are cast back with
 * a fallback, so a null or foreign value draws a default instead of failing. Picks are saved by
 * launching a save routine on the given scope, so invoke returns before the store is written.
 */
package app.settings

import account.LabelPreview
import account.PickerItem
import account.ItemSelector
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.options.colorSchemeOptions
import app.ui2.settingRow
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.ColorScheme
import com.dorvenia.planefinder.data.settings.DisplayMode
import com.dorvenia.planefinder.data.settings.LabelPosition
import com.dorvenia.planefinder.data.settings.LogoSize
import com.dorvenia.planefinder.data.settings.MarkerSettings
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A label mode's entry in the mode picker: the label preview drawn in that mode. */
class SelectionContent(
    private val entry: Map.Entry<DisplayMode, String>,
    private val markerSettings: MutableState<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composeIn(composer) {
            // A state value that is not MarkerSettings, null included, draws a default preview.
            // copy changes only labelType, so the preview keeps every other stored setting.
            val settings = markerSettings.value as? MarkerSettings ?: MarkerSettings()
            LabelPreview(settings.copy(labelType = entry.key), Modifier)
        }
    }
}

/** The logo size picker's choice: stores the name of the size at the chosen position (LabelSaveRoutine). */
class SliderContentHandler(
    private val scope: CoroutineScope,
    private val settings: SettingsDataStoreManager,
    private val logoOptions: Map<LogoSize, *>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The cast only retypes the map for LabelSaveRoutine; generics are erased, so nothing is
        // checked here. The routine receives the launched coroutine's scope.
        @Suppress("UNCHECKED_CAST")
        scope.launch { LabelSaveRoutine(settings, logoOptions as Map<LogoSize, PickerItem>, index)(this) }
    }
}

/**
 * The labels screen's appearance section: the label position of the current mode (locked without
 * the feature: a tap runs onClick, the upsell) and the row that opens the label style screen.
 */
class ItemListContent(
    private val scope: CoroutineScope,
    private val labelMode: MutableState<DisplayMode>,
    private val settings: SettingsDataStoreManager,
    private val locked: Boolean,
    private val onClick: () -> Unit,
    private val onThemeChange: Function1<*, *>,
    private val logoPosition: MutableState<*>,
    private val textPosition: MutableState<*>,
    private val bothPosition: MutableState<*>,
    private val colorScheme: MutableState<*>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) {
        composeIn(composer) {
            val positions = SettingsOptions.getPositionOptions(currentComposer)
            // The current mode's state gives the position, and a null or non-LabelPosition value
            // falls back to BOTTOM. For example, with mode TEXT and textPosition null, the BOTTOM
            // entry is selected.
            val position = when (labelMode.value) {
                DisplayMode.LOGO -> logoPosition.value
                DisplayMode.TEXT -> textPosition.value
                DisplayMode.BOTH -> bothPosition.value
            } as? LabelPosition ?: LabelPosition.BOTTOM
            // selectedIndex follows the key order of the position options, which matches the index
            // a pick hands back; indexOf gives -1 for a position missing from the keys. The save
            // gets the labelMode state itself, not its current value.
            ItemSelector(
                label = stringResource(R.string.label_position),
                items = positions.values.map { PickerItem(it) },
                selectedIndex = positions.keys.indexOf(position),
                onIndexChanged = { index -> scope.launch { SettingsLabelsUpdateCoroutine(positions, index, settings, labelMode)(this) } },
                locked = locked,
                onClick = onClick,
            )
            // getValue throws for a scheme with no entry in colorSchemeOptions, so every
            // ColorScheme the state can hold needs one; a null value gives SYSTEM.
            val scheme = colorScheme.value as? ColorScheme ?: ColorScheme.SYSTEM
            // The mode name is read when the row is tapped, so it follows any mode change made
            // since composition.
            @Suppress("UNCHECKED_CAST")
            settingRow(
                text = stringResource(R.string.label_style),
                subtext = stringResource(colorSchemeOptions.getValue(scheme).labelRes),
                onClick = { (onThemeChange as (Any?) -> Any?).invoke(labelMode.value.name) },
            )
        }
    }
}

/*
 * Renders the map theme picker followed by a line of secondary text, as a composable lambda called
 * with a receiver, a Composer and change flags. Each option from
 * SettingsOptions.getMapThemeOptions becomes a PickerItem keyed by MapColor. MapColor.DARK gets a
 * default subtitle and stays active even when enabled is false. The selection handler is a
 * remembered MapColorSelectAction built from enabled, the scope, the preferences store,
 * onThemeChanged and the entry map. It is rebuilt only when one of those inputs changes.
 */
package app.settings

import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.MapColor
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import app.settings.ComposeText
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope
import res.StringResources

/**
 * The receiver argument of invoke is never read; all inputs come from these constructor values.
 */
class DarkModeSection(
    private val theme: MapColor,
    private val enabled: Boolean,
    private val coroutineScope: CoroutineScope,
    private val preferences: SettingsDataStoreManager,
    private val onThemeChanged: () -> Unit
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // When shouldExecute returns false, the else branch calls skipToGroupEnd and the picker
        // and text from the previous composition are kept.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            composer.startReplaceGroup(-996482423)
            val options = SettingsOptions.getMapThemeOptions(composer)
            // The default colour gets a "default" subtitle; the others are locked unless enabled
            val entries = options.mapValues { entry ->
                val defaultColor = MapColor.DARK
                val title = entry.value.first
                val iconRes = entry.value.second
                val subtitle: String?
                if (entry.key == defaultColor) {
                    composer.startReplaceGroup(1084083145)
                    subtitle = StringResources.stringResource(composer, R.string._default_)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-753122122)
                    composer.endReplaceGroup()
                    subtitle = null
                }
                // The flag passed here is false only for a non-default colour while enabled is
                // false; with enabled false, DARK gets true and every other key gets false.
                account.PickerItem(title, subtitle, !(!enabled && entry.key != defaultColor), iconRes)
            }
            composer.endReplaceGroup()
            val items = entries.values.toList()
            // mapValues keeps the option order, so this index lines up with items; it is -1 when
            // theme is not among the keys.
            val selectedIndex = entries.keys.indexOf(theme)
            val surfaceColor = app.theme.appColors(composer).surface
            val itemHeight = 68f
            val modifier = Modifiers.padding(Modifier, 0f, 4f, 0f, 0f, 13)
            // The non-short-circuit or makes every changed call run and use its slot on each
            // composition, which keeps later remembered values in place.
            val changedInputs = composer.changed(enabled) or composer.changedInstance(coroutineScope) or
                composer.changedInstance(preferences) or composer.changedInstance(entries)
            val needsNewAction = composer.changed(onThemeChanged) or changedInputs
            var selectAction = composer.rememberedValue()
            if (needsNewAction || selectAction === Composer.Empty) {
                selectAction = MapColorSelectAction(enabled, coroutineScope, onThemeChanged, preferences, entries)
                composer.updateRememberedValue(selectAction)
            }
            account.ItemPickerContent.ItemList(
                items, selectedIndex, selectAction as Function1<Int, Unit>, modifier, false, false,
                itemHeight, 0f, surfaceColor.value.toLong(), composer, 1575936, 176
            )
            val description = StringResources.stringResource(
                R.string.dark_mode_light_map_description_fmt,
                arrayOf<Any>(StringResources.stringResource(composer, R.string.light_map)),
                composer
            )
            val style = ComposeText.typography(composer).bodyMedium
            val textColor = app.theme.appColors(composer).secondaryText
            ComposeText.Text(
                description, Modifiers.padding(Modifier, 16f, 0f, 56f, 0f, 10), textColor, 0L, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131064
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

package app.settings

import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.MapColor
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import dp.n_2
import app.ui.in_2
import app.ui.kn_2
import app.ui.rj_2
import l1.l_2

/**
 * Map colour picker for the dark mode section, followed by a formatted description that names the
 * light map option.
 */
class DarkModeSection(
    private val theme: MapColor,
    private val enabled: Boolean,
    private val coroutineScope: mp.i0_2,
    private val preferences: SettingsDataStoreManager,
    private val onThemeChanged: kotlin.jvm.functions.Function0<*>
) : n_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as l_2
        val changed = changedArg as Int
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            composer.M(-996482423)
            val options = MapColorOptionsKt.mapColorOptions(composer)
            // The default colour gets a "default" subtitle; the others are locked unless enabled
            val entries = options.mapValues { entry ->
                val defaultColor = MapColor.DARK
                val title = entry.value.first
                val iconRes = entry.value.second
                val subtitle: String?
                if (entry.key == defaultColor) {
                    // Each branch opens and closes its own group with a distinct key, so the group
                    // structure matches whichever branch runs.
                    composer.M(1084083145)
                    subtitle = e3.f_2.c(composer, R.string._default_)
                    composer.E()
                } else {
                    composer.M(-753122122)
                    composer.E()
                    subtitle = null
                }
                // Only MapColor.DARK gets the default subtitle. When enabled is false, every other
                // colour is marked locked, which leaves DARK as the only unlocked choice.
                account.SelectorOption(title, subtitle, !enabled && entry.key != defaultColor, iconRes)
            }
            composer.E()
            // mapValues keeps the key order of options, so items[i] belongs to the i-th key and
            // the selected index lines up with the list. If theme is not among the keys, indexOf
            // returns -1.
            val items = entries.values.toList()
            val selectedIndex = entries.keys.indexOf(theme)
            val surfaceColor = app.theme.AppThemeKt.appColors(composer).surface
            val itemHeight = 68f
            val modifier = androidx.compose.foundation.layout.f_2.j(Modifier, 0f, 4f, 0f, 0f, 13)
            val changedInputs = composer.d(enabled) or composer.l(coroutineScope) or
                composer.l(preferences) or composer.l(entries)
            // The select action is rebuilt whenever enabled, the scope, preferences, entries or
            // the callback changes. This keeps it from acting on an old locked state.
            val needsNewAction = composer.L(onThemeChanged) or changedInputs
            var selectAction = composer.g()
            if (needsNewAction || selectAction === l_2.a_2.a) {
                selectAction = MapColorSelectAction(enabled, coroutineScope, onThemeChanged, preferences, entries)
                composer.F(selectAction)
            }
            account.OptionSelectorKt.OptionSelector(
                items, selectedIndex, selectAction as Function1<Any?, Unit>, modifier, false, false,
                itemHeight, 0f, surfaceColor, composer, 1575936, 176
            )
            val description = e3.f_2.b(
                R.string.dark_mode_light_map_description_fmt,
                arrayOf<Any?>(e3.f_2.c(composer, R.string.light_map)),
                composer
            )
            val style = (composer.p(kn_2.a) as in_2).k
            val textColor = app.theme.AppThemeKt.appColors(composer).secondaryText
            rj_2.d(
                description, androidx.compose.foundation.layout.f_2.j(Modifier, 16f, 0f, 56f, 0f, 10), textColor, 0L, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131064
            )
        } else {
            composer.y()
        }
        return Unit
    }
}

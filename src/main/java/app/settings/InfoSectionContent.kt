package app.settings

import account.ItemList
import account.LabelPreview
import account.PickerItem
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.options.colorSchemeOptions
import com.dorvenia.planefinder.data.settings.ColorScheme
import com.dorvenia.planefinder.data.settings.DisplayMode
import com.dorvenia.planefinder.data.settings.MarkerSettings
import labels.labelColorSchemeOptions

/**
 * The label style picker for one label mode: every colour scheme with the sample label drawn in it
 * (firstState holds the marker settings, secondState the mode's stored scheme). Without the settings
 * feature only the free schemes are open and picking a locked one runs onClick; a pick hands the
 * schemes and the picked position to onChange.
 */
class InfoSectionContent(
    private val displayMode: DisplayMode,
    private val enabled: Boolean,
    private val onChange: Function2<*, *, *>,
    private val onClick: Function0<*>,
    private val firstState: State<*>,
    private val secondState: State<*>,
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) {
        composeIn(composer) {
            val settings = (firstState.value as? MarkerSettings ?: MarkerSettings()).copy(labelType = displayMode)
            val schemes = colorSchemeOptions.keys
            val items = colorSchemeOptions.map { (scheme, option) ->
                PickerItem(
                    title = stringResource(option.labelRes),
                    isEnabled = enabled || labelColorSchemeOptions.getValue(scheme).isFree,
                    content = {
                        LabelPreview(
                            settings.copy(logoLabelColorScheme = scheme, textLabelColorScheme = scheme, bothLabelColorScheme = scheme),
                            Modifier,
                        )
                    },
                )
            }
            ItemList(items, schemes.indexOf(secondState.value), { index ->
                if (items[index].locked) (onClick as () -> Unit)() else (onChange as (Set<ColorScheme>, Int) -> Unit)(schemes, index)
            })
        }
    }
}

/*
 * Renders the map section of the settings. It shows a list of map styles built from the style
 * options, with a default caption on the default style, then a divider, a brightness title, and
 * the current brightness passed to tf_2.a with a range of 0.4 to 1.0. The selected style is found
 * by its position among the option keys. Both change handlers are cached in the composition and
 * recreated only when the scope, the settings store or the style map changes. Brightness and style
 * are only read here, from State objects the caller supplies.
 */
package app.settings

import account.ItemPickerContent
import account.ItemSelectorItem
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.settings.ComposeNodes.create as rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess as ExtendedColorSchemeAccessor
import app.ui2.SettingsComponents
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.MapSetting
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import res.StringResources as f_2
import app.ui.cf_2
import app.ui.mf_2
import app.ui.tf_2
import kotlinx.coroutines.CoroutineScope as i0_2

class MapBrightnessSectionContent(
    val scope: i0_2,
    val settings: SettingsDataStoreManager,
    val brightness: State<Float>,
    val labelMode: State<MapSetting>
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // This group wraps the option mapping, because each entry adds its own groups and a
            // remembered lambda.
            composer.startReplaceGroup(1996612509)
            // mapValues keeps the key order of the style options, so item i and key i refer to the
            // same style; the first part of each value becomes the item text.
            val mapStyleItemSelectorMap = SettingsOptions.mapStyleOptions(composer).mapValues { entry ->
                val label = entry.value.first
                // The default map style gets a "default" caption
                val description: String?
                if (entry.key == MapSetting.defaultValue()) {
                    // The two branches open groups with different keys, so the composer can tell
                    // which branch ran for each entry.
                    composer.startReplaceGroup(217834618)
                    description = f_2.stringResource(composer, R.string._default_)
                    composer.endReplaceGroup()
                } else {
                    // An empty group that mirrors the default branch for every non-default style,
                    // which gets no caption.
                    composer.startReplaceGroup(-1837022683)
                    composer.endReplaceGroup()
                    description = null
                }
                ItemSelectorItem(
                    text = label,
                    description = description,
                    dropdownContent = rememberComposableLambda(
                        -2073310375,
                        true,
                        MapStyleRow(entry, brightness),
                        composer
                    )
                )
            }
            composer.endReplaceGroup()
            val items = mapStyleItemSelectorMap.values.toList()
            // Index of the current style among the keys; indexOf gives -1 when the stored value is
            // not among them.
            val selectedIndex = mapStyleItemSelectorMap.keys.indexOf(labelMode.value)
            // changedInstance compares the map by identity, so any new map instance from mapValues
            // recreates the style handler.
            val styleChanged = composer.changedInstance(scope) or composer.changedInstance(settings) or composer.changedInstance(mapStyleItemSelectorMap)
            var onItemSelected = composer.rememberedValue()
            if (styleChanged || onItemSelected === Composer.Empty) {
                onItemSelected = MapStyleHandler(scope, settings, mapStyleItemSelectorMap)
                composer.updateRememberedValue(onItemSelected)
            }
            ItemPickerContent.ItemList(
                items,
                selectedIndex,
                onItemSelected as (Int) -> Unit,
                null,
                false,
                false,
                68f,
                0.0f,
                0L,
                composer,
                1572864,
                440
            )
            SettingsComponents.divider(
                Modifier.padding(top = 8.dp),
                composer,
                6,
                0
            )
            val brightnessTitle = f_2.stringResource(composer, R.string.map_brightness)
            val titleColor = ExtendedColorSchemeAccessor.current(composer).labelColor
            SettingsComponents.bodyText(
                brightnessTitle,
                Modifier.padding(top = 8.dp),
                titleColor,
                composer,
                48,
                0
            )
            // The color object is built from accentColor twice and trackColor, then passed both to
            // tf_2.a and to SliderColorsContent, so both receive the same instance.
            val colors: cf_2 = mf_2.d(
                ExtendedColorSchemeAccessor.current(composer).accentColor,
                ExtendedColorSchemeAccessor.current(composer).accentColor,
                ExtendedColorSchemeAccessor.current(composer).trackColor,
                composer
            )
            val brightnessValue = brightness.value
            // The bounds given to tf_2.a: 0.4 at the low end and 1.0 at the top.
            val valueRange = 0.4f..1.0f
            val sliderModifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 16.dp)
            // The value-change handler captures only settings and scope, so it is kept across
            // brightness changes.
            val sliderChanged = composer.changedInstance(scope) or composer.changedInstance(settings)
            var onValueChange = composer.rememberedValue()
            if (sliderChanged || onValueChange === Composer.Empty) {
                onValueChange = SliderChangeHandler(settings, scope)
                composer.updateRememberedValue(onValueChange)
            }
            tf_2.a(
                brightnessValue,
                onValueChange as (Float) -> Unit,
                sliderModifier,
                false,
                colors,
                null,
                0,
                null,
                rememberComposableLambda(
                    1254026948,
                    true,
                    SliderColorsContent(colors),
                    composer
                ),
                valueRange,
                composer,
                805306752,
                0,
                472
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

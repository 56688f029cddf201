/*
 * Renders the label settings inside a padded content slot: a switch for showing labels and, while
 * labels are on, a list of label modes, then either a logo size picker or four label line pickers,
 * followed by a divider and an appearance section. Each change handler is cached in the
 * composition and recreated only when the scope, the settings store or the option map it captures
 * changes. Because remembered values are read back in call order, the sequence of rememberedValue
 * calls and replace groups must stay stable. The class never writes its MutableState fields; it
 * only reads them or hands them to other lambdas.
 */
package app.settings

import account.ItemPickerContent
import account.ItemSelectorItem
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.settings.ComposeNodes.create as rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess
import app.ui2.SettingsComponents
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.DisplayMode
import com.dorvenia.planefinder.data.settings.LabelContent
import com.dorvenia.planefinder.data.settings.LogoSize
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.settings.showLabelsSwitch
import androidx.compose.foundation.layout.PaddingValues
import res.StringResources
import kotlinx.coroutines.CoroutineScope

/**
 * Each MutableState holds the current value of one setting; line1Field to line4Field feed the four
 * label line pickers in that order, and the star-projected states are only passed on to other
 * content.
 */
class DisplaySettingsContent(
    val scope: CoroutineScope,
    val settings: SettingsDataStoreManager,
    val isEnabled: Boolean,
    val onClick: () -> Unit,
    val showLabels: MutableState<Boolean>,
    val selectedLabel: MutableState<*>,
    val labelMode: MutableState<DisplayMode>,
    val logoSize: MutableState<LogoSize>,
    val line1Field: MutableState<LabelContent>,
    val line2Field: MutableState<LabelContent>,
    val line3Field: MutableState<LabelContent>,
    val line4Field: MutableState<LabelContent>,
    val onThemeChange: Function1<*, *>,
    val logoPosition: MutableState<*>,
    val textPosition: MutableState<*>,
    val bothPosition: MutableState<*>,
    val colorScheme: MutableState<*>
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(
        it: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // The composer looks at the changed flags and decides whether this body must run; when it
        // may skip, the else branch keeps the previous output.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val showLabelsValue = showLabels.value
            // Cached handlers are rebuilt only when their inputs change
            val switchChanged = composer.changedInstance(scope) or composer.changedInstance(settings)
            // Returns Composer.Empty on the first composition, which forces the handler to be
            // created and stored.
            var showLabelsHandler = composer.rememberedValue()
            if (switchChanged || showLabelsHandler === Composer.Empty) {
                showLabelsHandler = ShowLabelsHandler(settings, scope)
                composer.updateRememberedValue(showLabelsHandler)
            }
            showLabelsSwitch(showLabelsValue, showLabelsHandler as (Boolean) -> Unit, composer, 0)
            // While labels are on, this branch opens one replace group and the else branch opens
            // another; the shared endReplaceGroup call after both closes whichever one was opened.
            if (showLabels.value) {
                composer.startReplaceGroup(-1092661670)
                val itemSelectorItemsMap = SettingsOptions.getLogoOptions(composer)
                composer.startReplaceGroup(-1420722652)
                // Each entry of the logo options map becomes one item, in the map's iteration
                // order, and its dropdown lambda receives the entry together with selectedLabel.
                val items = itemSelectorItemsMap.map { entry ->
                    ItemSelectorItem(
                        text = entry.value,
                        dropdownContent = rememberComposableLambda(
                            -1299198076,
                            true,
                            SelectionContent(entry, selectedLabel),
                            composer
                        )
                    )
                }
                composer.endReplaceGroup()
                // Position of the current label mode among the map keys, which matches the item
                // order built above; indexOf gives -1 when the mode is not a key, and that -1 is
                // passed on unchanged.
                val selectedIndex = itemSelectorItemsMap.keys.indexOf(labelMode.value)
                val listModifier = Modifier.padding(bottom = 8.dp)
                // changedInstance compares by identity, so a new map instance, even one with equal
                // contents, recreates the selection handler.
                val modeChanged = composer.changedInstance(scope) or composer.changedInstance(settings) or composer.changedInstance(itemSelectorItemsMap)
                var onItemSelected = composer.rememberedValue()
                if (modeChanged || onItemSelected === Composer.Empty) {
                    // The handler captures the same map the items were built from, so list
                    // positions and keys share one order.
                    onItemSelected = DismissCallbackFactory(scope, settings, itemSelectorItemsMap)
                    composer.updateRememberedValue(onItemSelected)
                }
                ItemPickerContent.ItemList(
                    items,
                    selectedIndex,
                    onItemSelected as (Int) -> Unit,
                    listModifier,
                    false,
                    false,
                    0.0f,
                    98f,
                    0L,
                    composer,
                    12610560,
                    352
                )
                val displayMode = labelMode.value
                // LOGO mode shows only the logo size picker; every other mode shows the four label
                // line pickers.
                if (displayMode == DisplayMode.LOGO) {
                    composer.startReplaceGroup(-1092096881)
                    // mapOf keeps insertion order, so STANDARD is index 0 and MINI is index 1;
                    // with logoSize set to MINI, logoIndex is 1.
                    val logoOptions = mapOf(
                        LogoSize.STANDARD to ItemSelectorItem(text = StringResources.stringResource(composer, R.string.logo_size_standard)),
                        LogoSize.MINI to ItemSelectorItem(text = StringResources.stringResource(composer, R.string.logo_size_mini)),
                    )
                    val logoTitle = StringResources.stringResource(composer, R.string.logo_size)
                    val logoItems = logoOptions.values.toList()
                    val logoIndex = logoOptions.keys.indexOf(logoSize.value)
                    // Unlike the identity check on the mode map, changed compares logoOptions by
                    // equality, and this map is rebuilt on every pass.
                    val logoChanged = composer.changedInstance(scope) or composer.changedInstance(settings) or composer.changed(logoOptions)
                    var onLogoSelected = composer.rememberedValue()
                    if (logoChanged || onLogoSelected === Composer.Empty) {
                        onLogoSelected = SliderContentHandler(scope, settings, logoOptions)
                        composer.updateRememberedValue(onLogoSelected)
                    }
                    ItemPickerContent.ItemSelector(
                        logoTitle,
                        logoItems,
                        logoIndex,
                        onLogoSelected as (Int) -> Unit,
                        null,
                        false,
                        false,
                        null,
                        composer,
                        0,
                        240
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1091349626)
                    // Nine options in a fixed order, FLIGHT_NUMBER at 0 through NONE at 8, shared
                    // by all four pickers; for example, line2Field set to ROUTE gives line2Index
                    // 3, and a value that is not a key gives -1.
                    val fieldOptions = mapOf(
                        LabelContent.FLIGHT_NUMBER to ItemSelectorItem(text = StringResources.stringResource(composer, R.string.flight_number)),
                        LabelContent.TAIL to ItemSelectorItem(text = StringResources.stringResource(composer, R.string.registration)),
                        LabelContent.CALLSIGN to ItemSelectorItem(text = StringResources.stringResource(composer, R.string.callsign)),
                        LabelContent.ROUTE to ItemSelectorItem(text = StringResources.stringResource(composer, R.string.route)),
                        LabelContent.ALTITUDE to ItemSelectorItem(text = StringResources.stringResource(composer, R.string.altitude)),
                        LabelContent.SPEED to ItemSelectorItem(text = StringResources.stringResource(composer, R.string.speed)),
                        LabelContent.HEADING to ItemSelectorItem(text = StringResources.stringResource(composer, R.string.heading)),
                        LabelContent.AIRCRAFT_TYPE to ItemSelectorItem(text = StringResources.stringResource(composer, R.string.aircraft_type)),
                        LabelContent.NONE to ItemSelectorItem(text = StringResources.stringResource(composer, R.string.none)),
                    )

                    // The line number is the format argument of line_fmt, so the four titles
                    // differ only in that number.
                    val line1Title = StringResources.stringResource(R.string.line_fmt, arrayOf<Any>(1), composer)
                    val line1Items = fieldOptions.values.toList()
                    val line1Index = fieldOptions.keys.indexOf(line1Field.value)
                    // Each line has its own remembered handler slot, checked against the same
                    // three inputs, so the four blocks must keep this order.
                    val line1Changed = composer.changedInstance(scope) or composer.changedInstance(settings) or composer.changed(fieldOptions)
                    var onLine1Selected = composer.rememberedValue()
                    if (line1Changed || onLine1Selected === Composer.Empty) {
                        // The line-one handler is built without the extra line argument that the
                        // other three receive.
                        onLine1Selected = LineOneHandler(scope, settings, fieldOptions)
                        composer.updateRememberedValue(onLine1Selected)
                    }
                    // The first picker gets false and null in the places where the other three get
                    // isEnabled and onClick.
                    ItemPickerContent.ItemSelectorCompact(
                        line1Title,
                        line1Items,
                        line1Index,
                        onLine1Selected as (Int) -> Unit,
                        null,
                        false,
                        false,
                        null,
                        composer,
                        0,
                        240
                    )

                    val line2Title = StringResources.stringResource(R.string.line_fmt, arrayOf<Any>(2), composer)
                    val line2Items = fieldOptions.values.toList()
                    val line2Index = fieldOptions.keys.indexOf(line2Field.value)
                    val line2Changed = composer.changedInstance(scope) or composer.changedInstance(settings) or composer.changed(fieldOptions)
                    var onLine2Selected = composer.rememberedValue()
                    if (line2Changed || onLine2Selected === Composer.Empty) {
                        // Same handler class as the first line, with 2 as the extra argument; the
                        // third and fourth lines pass 3 and 4.
                        onLine2Selected = LineOneHandler(scope, settings, fieldOptions, 2)
                        composer.updateRememberedValue(onLine2Selected)
                    }
                    ItemPickerContent.ItemSelectorCompact(
                        line2Title,
                        line2Items,
                        line2Index,
                        onLine2Selected as (Int) -> Unit,
                        null,
                        false,
                        isEnabled,
                        onClick,
                        composer,
                        0,
                        48
                    )

                    val line3Title = StringResources.stringResource(R.string.line_fmt, arrayOf<Any>(3), composer)
                    val line3Items = fieldOptions.values.toList()
                    val line3Index = fieldOptions.keys.indexOf(line3Field.value)
                    val line3Changed = composer.changedInstance(scope) or composer.changedInstance(settings) or composer.changed(fieldOptions)
                    var onLine3Selected = composer.rememberedValue()
                    if (line3Changed || onLine3Selected === Composer.Empty) {
                        onLine3Selected = LineOneHandler(scope, settings, fieldOptions, 3)
                        composer.updateRememberedValue(onLine3Selected)
                    }
                    ItemPickerContent.ItemSelectorCompact(
                        line3Title,
                        line3Items,
                        line3Index,
                        onLine3Selected as (Int) -> Unit,
                        null,
                        false,
                        isEnabled,
                        onClick,
                        composer,
                        0,
                        48
                    )

                    val line4Title = StringResources.stringResource(R.string.line_fmt, arrayOf<Any>(4), composer)
                    val line4Items = fieldOptions.values.toList()
                    val line4Index = fieldOptions.keys.indexOf(line4Field.value)
                    val line4Changed = composer.changedInstance(scope) or composer.changedInstance(settings) or composer.changed(fieldOptions)
                    var onLine4Selected = composer.rememberedValue()
                    if (line4Changed || onLine4Selected === Composer.Empty) {
                        onLine4Selected = LineOneHandler(scope, settings, fieldOptions, 4)
                        composer.updateRememberedValue(onLine4Selected)
                    }
                    ItemPickerContent.ItemSelectorCompact(
                        line4Title,
                        line4Items,
                        line4Index,
                        onLine4Selected as (Int) -> Unit,
                        null,
                        false,
                        isEnabled,
                        onClick,
                        composer,
                        0,
                        48
                    )
                    composer.endReplaceGroup()
                }
                // The divider and the appearance section follow both the LOGO and the line pickers
                // while labels are on.
                SettingsComponents.divider(
                    Modifier.padding(top = 14.dp),
                    composer,
                    6,
                    0
                )
                SettingsComponents.SectionBlock(
                    null,
                    StringResources.stringResource(composer, R.string.appearance),
                    ExtendedColorSchemeAccess.current(composer).labelColor.value.toLong(),
                    0.0f,
                    rememberComposableLambda(
                        2007134139,
                        true,
                        ItemListContent(
                            scope,
                            labelMode,
                            settings,
                            isEnabled,
                            onClick,
                            onThemeChange,
                            logoPosition,
                            textPosition,
                            bothPosition,
                            colorScheme
                        ),
                        composer
                    ),
                    composer,
                    24576,
                    9
                )
            } else {
                // An empty group that balances the endReplaceGroup call below when labels are off.
                composer.startReplaceGroup(-1099054118)
            }
            composer.endReplaceGroup()
        } else {
            // Nothing is emitted again, and the previous output of this group is kept.
            composer.skipToGroupEnd()
        }
    }
}

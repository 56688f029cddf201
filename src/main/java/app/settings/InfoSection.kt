/*
 * Composes four summary rows for the settings screen, for labels, map and aircraft, dark mode and
 * general. Each row has a title, an icon, a content-colour tint, a subtitle built from current
 * values and a click action. The subtitles read the held states during composition, so a change to
 * any of them recomposes the rows with new text. Each click callback is wrapped once and cached in
 * the composer's slots, and is rebuilt only when the callback passed in no longer equals the
 * cached one.
 */
package app.settings

import app.text.StringsFormatter
import app.theme.ExtendedColorSchemeAccess
import app.ui2.SettingsComponents
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.LabelColor
import com.dorvenia.planefinder.data.settings.LabelPosition
import com.dorvenia.planefinder.data.settings.MapColor
import com.dorvenia.planefinder.data.settings.MapSetting
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import res.StringResources

/**
 * The labels text and the units text arrive preformatted; everything else shown in the subtitles
 * comes from the five states each time invoke runs.
 */
class InfoSection(
    val labelsValue: String,
    val unitsValue: String,
    val onLabelsClick: () -> Unit,
    val onMapClick: () -> Unit,
    val onDarkModeClick: () -> Unit,
    val onGeneralClick: () -> Unit,
    labelsState: State<*>,
    mapState: State<*>,
    mapAircraftState: State<*>,
    darkModeState: State<*>,
    darkModeOptionState: State<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The five states are only read here.
     */
    val labelsState: State<*> = labelsState
    val mapState: State<*> = mapState
    val mapAircraftState: State<*> = mapAircraftState
    val darkModeState: State<*> = darkModeState
    val darkModeOptionState: State<*> = darkModeOptionState

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = p3 as Int

        // When (changed and 0x11) equals 16, the composer may skip all four rows and jump to the
        // group end.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val labelsTitle = StringResources.stringResource(composer, R.string.aircraft_labels)
            // Color.value is a packed unsigned word; toLong keeps its bits for settingRow's Long
            // tint parameter.
            val labelsTint = ExtendedColorSchemeAccess.current(composer).content.value.toLong()
            // The state must hold a LabelPosition or null; otherwise the cast throws.
            val labelPosition = SettingsOptions.getPositionOptions(composer)[labelsState.value as LabelPosition?]
            // Example: labelsValue "A", position "B" and unitsValue "C" give "A, B, C".
            val labelsSubtitle = "$labelsValue, $labelPosition, $unitsValue"
            // changed and rememberedValue each consume the next composer slot, so this pair must
            // run in the same order on every composition; on the first composition rememberedValue
            // returns Composer.Empty.
            val labelsClickChanged = composer.changed(onLabelsClick)
            var labelsClick = composer.rememberedValue()
            val empty = Composer.Empty
            // A fresh wrapper is stored on the first composition or when the callback changed;
            // otherwise the cached one is reused, which gives the row a stable click object.
            if (labelsClickChanged || labelsClick === empty) {
                labelsClick = LabelsRowClick(0, onLabelsClick)
                composer.updateRememberedValue(labelsClick)
            }
            SettingsComponents.settingRow(
                labelsTitle,
                R.drawable.ic_settings_aircraft_labels,
                null,
                0L,
                labelsTint,
                labelsSubtitle,
                null,
                false,
                labelsClick as () -> Unit,
                composer,
                0,
                204,
            )

            val mapTitle = StringResources.stringResource(composer, R.string.map_and_aircraft_settings)
            val mapTint = ExtendedColorSchemeAccess.current(composer).content.value.toLong()
            // Each lookup gives a Pair or null; the label is its first element, and a null lookup
            // result stays null through the safe call instead of throwing.
            val mapSubtitle = StringsFormatter.join(
                (SettingsOptions.getColorOptions(composer)[mapState.value as LabelColor?] as Pair<*, *>?)?.first as String?,
                ", ",
                (SettingsOptions.getMapStyleOptions(composer)[mapAircraftState.value as MapSetting?] as Pair<*, *>?)?.first as String?,
            )
            // This is the same cache-or-rebuild step as in the labels row, on the next pair of
            // slots.
            val mapClickChanged = composer.changed(onMapClick)
            var mapClick = composer.rememberedValue()
            if (mapClickChanged || mapClick === empty) {
                mapClick = MapRowClick(onMapClick)
                composer.updateRememberedValue(mapClick)
            }
            SettingsComponents.settingRow(
                mapTitle,
                R.drawable.ic_settings_map_type,
                null,
                0L,
                mapTint,
                mapSubtitle,
                null,
                false,
                mapClick as () -> Unit,
                composer,
                0,
                204,
            )

            val darkModeTitle = StringResources.stringResource(composer, R.string.dark_mode)
            val darkModeTint = ExtendedColorSchemeAccess.current(composer).content.value.toLong()
            // The theme options are keyed by Int, so the dark-mode state must hold a non-null
            // Number, or the cast throws; for example, 2.0 becomes key 2.
            val darkModeSubtitle = StringsFormatter.join(
                (SettingsOptions.getThemeOptions(composer)[(darkModeState.value as Number).toInt()] as Pair<*, *>?)?.first as String?,
                ", ",
                (SettingsOptions.getMapThemeOptions(composer)[darkModeOptionState.value as MapColor?] as Pair<*, *>?)?.first as String?,
            )
            val darkModeClickChanged = composer.changed(onDarkModeClick)
            var darkModeClick = composer.rememberedValue()
            if (darkModeClickChanged || darkModeClick === empty) {
                darkModeClick = DarkModeRowClick(0, onDarkModeClick)
                composer.updateRememberedValue(darkModeClick)
            }
            SettingsComponents.settingRow(
                darkModeTitle,
                R.drawable.ic_settings_dark_mode,
                null,
                0L,
                darkModeTint,
                darkModeSubtitle,
                null,
                false,
                darkModeClick as () -> Unit,
                composer,
                0,
                204,
            )

            val generalTitle = StringResources.stringResource(composer, R.string.general)
            val generalTint = ExtendedColorSchemeAccess.current(composer).content.value.toLong()
            // Three fixed string resources are joined with ", "; no state feeds this subtitle.
            val generalSubtitle = "${StringResources.stringResource(composer, R.string.alerts)}, ${
            StringResources.stringResource(composer, R.string.units_and_measurements)
            }, ${StringResources.stringResource(composer, R.string.advanced)}"
            val generalClickChanged = composer.changed(onGeneralClick)
            var generalClick = composer.rememberedValue()
            if (generalClickChanged || generalClick === empty) {
                generalClick = GeneralRowClick(onGeneralClick)
                composer.updateRememberedValue(generalClick)
            }
            SettingsComponents.settingRow(
                generalTitle,
                R.drawable.ic_settings_general,
                null,
                0L,
                generalTint,
                generalSubtitle,
                null,
                false,
                generalClick as () -> Unit,
                composer,
                0,
                204,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

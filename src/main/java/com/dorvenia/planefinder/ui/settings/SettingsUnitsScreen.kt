/*
 * Builds the units settings screen and saves the choices made on it. The entry composable wraps
 * the implementation in a settings window. The implementation records a screen view and creates a
 * settings store from the current context. It passes that store, with a composition-scoped
 * coroutine scope, to a shared content builder inside a titled page. UnitSetting turns option
 * labels into a compact picker. Each save job maps the picked index back to an enum key and
 * persists that key's name.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.settings.SettingsScreenContent2
import com.dorvenia.planefinder.ui.settings.SettingsPage
import com.dorvenia.planefinder.ui.settings.SettingsWindow
import app.ui2.trackScreenView
import account.ItemSelectorCompact
import account.PickerItem
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.DistanceUnit
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.data.settings.TemperatureUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Keep
@Composable
fun SettingsUnitsScreen() {
    SettingsWindow() {
        SettingsUnitsScreenImpl()
    }
}

@Composable
fun SettingsUnitsScreenImpl() {
    trackScreenView(name = "Settings - Units")

    // Coroutines launched in this scope are cancelled when the screen leaves composition, so a
    // save still in progress at that moment stops with it.
    val coroutineScope = rememberCoroutineScope()
    val settings = SettingsDataStoreManager(LocalContext.current)

    SettingsPage(
        title = stringResource(R.string.units_measurements_title),
        content = {
            SettingsScreenContent2(
                settings,
                coroutineScope,
            )(it, androidx.compose.runtime.currentComposer, 0)
        }
    )
}

@Composable
fun UnitSetting(
    label: String,
    options: List<String>,
    selectedIndex: Int,
    onSelect: suspend (Int) -> Unit,
    coroutineScope: CoroutineScope
) {
    // onIndexChanged is not a suspend function, so the suspend save is launched in the scope.
    // selectedIndex must be a valid position in options.
    ItemSelectorCompact(
        label = label,
        items = options.map { PickerItem(text = it) },
        selectedIndex = selectedIndex,
        onIndexChanged = { i ->
            coroutineScope.launch { onSelect(i) }
        },
    )
}

// Each save job stores the name of the key at position i of the option map.
suspend fun AltitudeUnitSaveJob(
    settings: SettingsDataStoreManager,
    options: Map<AltitudeUnit, String>,
    i: Int,
) {
    // The index is only correct if the map's key order matches the order of the labels shown. For
    // example, i = 1 picks the second key. An index past the end throws IndexOutOfBoundsException.
    val selectedUnitKey = options.keys.elementAt(i)
    settings.putSetting(SettingsDataStoreManager.altitudeUnit, selectedUnitKey.name)
}

suspend fun DistanceUnitSaveJob(
    settings: SettingsDataStoreManager,
    options: Map<DistanceUnit, String>,
    i: Int,
) {
    val selectedUnitKey = options.keys.elementAt(i)
    settings.putSetting(SettingsDataStoreManager.distanceUnit, selectedUnitKey.name)
}

suspend fun SpeedUnitSaveJob(
    settings: SettingsDataStoreManager,
    options: Map<SpeedUnit, String>,
    i: Int,
) {
    val selectedUnitKey = options.keys.elementAt(i)
    settings.putSetting(SettingsDataStoreManager.speedUnit, selectedUnitKey.name)
}

suspend fun TemperatureUnitSaveJob(
    settings: SettingsDataStoreManager,
    options: Map<TemperatureUnit, String>,
    i: Int,
) {
    val selectedUnitKey = options.keys.elementAt(i)
    settings.putSetting(SettingsDataStoreManager.temperatureUnit, selectedUnitKey.name)
}

/**
 * Airport code types follow the same index-to-key pattern as the measurement units.
 */
suspend fun AirportCodeTypeSaveJob(
    settings: SettingsDataStoreManager,
    options: Map<AirportCodeType, String>,
    i: Int,
) {
    val selectedUnitKey = options.keys.elementAt(i)
    settings.putSetting(SettingsDataStoreManager.airportCodeType, selectedUnitKey.name)
}

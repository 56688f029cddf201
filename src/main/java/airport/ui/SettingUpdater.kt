package airport.ui

import com.dorvenia.planefinder.data.settings.SettingChoice
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

/** Builds the coroutine body that stores the chosen airport weather option. */
fun SettingUpdater(
    settings: SettingsDataStoreManager,
    choice: SettingChoice,
): suspend CoroutineScope.() -> Unit = {
    settings.putSetting(SettingsDataStoreManager.airportSelectedWeather, choice.name)
}

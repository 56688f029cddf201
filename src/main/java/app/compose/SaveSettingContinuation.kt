/*
 * Suspends while saving the given airport as the playback timezone airport setting.
 */
package app.compose

import app.airport.Airport
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

private suspend fun saveSettingContinuation(settings: SettingsDataStoreManager, airport: Airport) {
    settings.setPlaybackTimezoneAirport(airport)
}

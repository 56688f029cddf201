package app.compose

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.playbackSpeed

/**
 * Writes the value under the playbackSpeed settings key.
 */
private suspend fun saveZoomContinuation(settings: SettingsDataStoreManager, zoom: Float) {
    settings.putSetting(SettingsDataStoreManager.playbackSpeed, zoom)
}

/*
 * Suspends while storing the zoom value under the playbackSpeed setting key.
 */
package app.compose

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

private suspend fun saveZoomContinuation(settings: SettingsDataStoreManager, zoom: Float) {
    settings.putSetting(SettingsDataStoreManager.playbackSpeed, zoom)
}

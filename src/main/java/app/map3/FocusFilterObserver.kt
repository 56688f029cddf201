/*
 * Asks the settings store to migrate restricted focus filters.
 */
package app.map3

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

suspend fun focusFilterObserver(settings: SettingsDataStoreManager) {
    settings.migrateRestrictedFocusFilters()
}

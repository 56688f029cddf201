/*
 * Saves that the feature tip for the given category has been dismissed.
 */
package app.map3

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

suspend fun focusFilterSetter(settings: SettingsDataStoreManager, category: String) {
    settings.setDismissedFeatureTip(category, true)
}

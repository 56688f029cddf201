/*
 * Stores enabled under the renderLabels setting; the settings manager arrives in the parameter
 * named scope.
 */
package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

suspend fun LabelsToggleCoroutine(scope: SettingsDataStoreManager,
    enabled: Boolean,
) {
    with(scope) {
        putSetting(SettingsDataStoreManager.renderLabels, enabled)
    }
}

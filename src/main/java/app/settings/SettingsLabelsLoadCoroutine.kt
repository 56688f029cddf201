/*
 * Runs applyLabelDefaults on the given settings manager inside a suspend call.
 */
package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

suspend fun SettingsLabelsLoadCoroutine(settings: SettingsDataStoreManager,
) {
    with(settings) { applyLabelDefaults() }
}

/*
 * Turns on both emergency and featured alerts by writing true to their settings in the onboarding
 * state's data store.
 */
package app.onboarding

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

class EnableAlertsAction(val state: OnboardingState) {
    suspend fun enableAlerts() {
        state.dataStore.putSetting(SettingsDataStoreManager.emergencyAlertsEnabled, true)
        state.dataStore.putSetting(SettingsDataStoreManager.featuredAlertsEnabled, true)
    }
}

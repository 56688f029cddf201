/*
 * Stores the chosen interest's name as the onboarding interest setting;
 * OnboardingState.selectInterest launches this in its scope.
 */
package app.onboarding

import aircraft.AircraftCategory
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

class SelectInterestAction(val state: OnboardingState, val interest: AircraftCategory) {
    suspend fun selectInterest() {
        state.dataStore.putSetting(SettingsDataStoreManager.onboardingInterest, interest.name)
    }
}

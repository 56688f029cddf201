/*
 * Clears the dismissed flag of the category's feature tip, saves the category name as the
 * onboarding interest, then calls onDone, which is skipped if either write throws.
 */
package app.devtools

import aircraft.AircraftCategory
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

suspend fun interestTipCoroutine(
    settings: SettingsDataStoreManager,
    flight: AircraftCategory,
    onDone: () -> Unit
) {
    settings.setDismissedFeatureTip(flight.tipId, false)
    settings.putSetting(SettingsDataStoreManager.onboardingInterest, flight.name)
    onDone()
}

/*
 * Suspend job that hands the settings manager to OnboardingController.setup when invoked; the
 * CoroutineScope argument is not used.
 */
package app.devtools

import app.onboarding.OnboardingController
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope

class RefreshSettingsJob(
    val settings: SettingsDataStoreManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        OnboardingController.setup(settings)
    }
}

/*
 * Holds the Compose state for the onboarding steps: flags that decide which optional steps appear,
 * the chosen interest, and an index into the step list. The list is rebuilt from the flags on each
 * call, so stepIndex is a position in whatever list the flags give at that moment.
 */
package app.onboarding

import aircraft.AircraftCategory
import app.onboarding.OnboardingStep
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import billing.ProfileUpdateCallback
import com.adapty.Adapty
import com.adapty.models.AdaptyProfileParameters
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.currentExtendedColorScheme as getExtendedColorScheme

class OnboardingState(val dataStore: SettingsDataStoreManager, val scope: CoroutineScope) {

    val showPersonalize = mutableStateOf(false)
    val showPurchase = mutableStateOf(true)
    val selectedInterest = mutableStateOf<AircraftCategory?>(null)

    val stepIndex = mutableIntStateOf(0)

    fun buildStepList(): List<OnboardingStep> {
        // With showPersonalize false and showPurchase true, the list is Intro, Notifications,
        // Purchase, so index 2 is Purchase; turning personalize on would make index 2 Personalize.
        return listOfNotNull(
            OnboardingStep.Intro,
            OnboardingStep.Notifications,
            if (showPersonalize.value) OnboardingStep.Personalize else null,
            if (showPurchase.value) OnboardingStep.Purchase else null,
        )
    }

    fun getCurrentStep(): OnboardingStep? {
        // Returns null once the index runs past the end, for example index 3 in a three-step list.
        return buildStepList().getOrNull(stepIndex.intValue)
    }

    fun submitInterestAndNext() {
        // Report the chosen interest when leaving the personalize step
        if (getCurrentStep() == OnboardingStep.Personalize) {
            // Nothing is reported when no interest is picked; the key goes to Firebase as the list
            // id and to Adapty as a custom profile attribute.
            selectedInterest.value?.let {
                val value = it.analyticsKey
                val analytics = PlaneFinderApplication.firebaseAnalytics
                analytics.logEvent(
                    "select_item",
                    Bundle().apply {
                        putString("item_list_id", value)
                    }
                )

                Adapty.updateProfile(
                    AdaptyProfileParameters.Builder()
                        .withCustomAttribute("onboarding_interest", value.toString())
                        .build(),
                    ProfileUpdateCallback()
                )
            }
        }
        // The step advances whether or not anything was reported.
        stepIndex.intValue = stepIndex.intValue + 1
        getCurrentStep()
    }

    fun nextStep() {
        // There is no upper bound, so going past the last step makes getCurrentStep return null;
        // previousStep stops at 0.
        stepIndex.intValue = stepIndex.intValue + 1
    }

    fun previousStep() {
        if (stepIndex.intValue > 0) stepIndex.intValue = stepIndex.intValue - 1
    }

    /** Picks [interest] and stores it ("onboarding_interest"). */
    fun selectInterest(interest: AircraftCategory) {
        selectedInterest.value = interest
        // The in-memory choice updates at once, and the setting is written asynchronously in the
        // given scope.
        scope.launch { SelectInterestAction(this@OnboardingState, interest).selectInterest() }
    }

    fun submitInterest() = submitInterestAndNext()

    @Composable
    fun getHeaderColor() = if (getCurrentStep() != OnboardingStep.Purchase)
        getExtendedColorScheme().headerBackground
    else Color.Transparent

}

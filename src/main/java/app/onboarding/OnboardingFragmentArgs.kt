package app.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the OnboardingFragment.
 *
 * @param regionCode The region code for the onboarding flow, or null to use the application's
 * @param forcePersonalizeStep "true" or "false" to force the personalize step, or null
 */
data class OnboardingFragmentArgs(
    val regionCode: String? = null,
    val forcePersonalizeStep: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingFragmentArgs {
            // Set before any read so that stored values load with this app's classes.
            bundle.classLoader = OnboardingFragmentArgs::class.java.classLoader
            // An absent key gives null, the same as the constructor defaults.
            return OnboardingFragmentArgs(
                regionCode = if (bundle.containsKey("regionCode")) bundle.getString("regionCode") else null,
                forcePersonalizeStep = if (bundle.containsKey("forcePersonalizeStep")) bundle.getString("forcePersonalizeStep") else null,
            )
        }
    }
}

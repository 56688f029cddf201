/*
 * Holds two optional onboarding values and a fixed navigation action id. Because actionId is
 * outside the constructor, equals, hashCode and copy ignore it.
 */
package app.devtools

import com.dorvenia.planefinder.R

data class OnboardingArgs(
    val regionCode: String?,
    val forcePersonalizeStep: String?,
) {
    val actionId: Int = R.id.action_screenPreviewsScreen_to_onboardingFragment

    override fun toString(): String =
        "ActionScreenPreviewsScreenToOnboardingFragment(regionCode=$regionCode, forcePersonalizeStep=$forcePersonalizeStep)"
}

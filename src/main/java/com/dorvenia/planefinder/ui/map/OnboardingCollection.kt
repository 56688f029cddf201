/*
 * Each invoke runs the bookmark onboarding checks for the fragment and returns after they do.
 */
package com.dorvenia.planefinder.ui.map

internal class OnboardingCollection(private val fragment: MapFragment) {
    suspend operator fun invoke() {
        fragment.bookmarks.runOnboardingChecks()
    }
}

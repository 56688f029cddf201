package app.onboarding

import com.dorvenia.planefinder.data.auth.AuthState

// The names the map's launch checks read the account by.

/** The session grants a paid feature. */
fun AuthState.isPremium(): Boolean = hasFeature()

/** A user without any paid feature may be offered the upgrade at launch. */
fun AuthState.isUpsellEligible(): Boolean = !hasFeature()

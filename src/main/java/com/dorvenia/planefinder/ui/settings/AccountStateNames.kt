package com.dorvenia.planefinder.ui.settings

import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.api.models.SubscriptionInfo
import com.dorvenia.planefinder.data.auth.AuthState

// The account screens read the session under these names.

/** The signed-in session, if any. */
val AuthState.session: SessionPayload?
    get() = activeSession

/** Whether there is a session (anonymous or an account). */
val AuthState.isSignedIn: Boolean
    get() = hasSession

/** Whether the session carries a subscription. */
val AuthState.hasSubscription: Boolean
    get() = hasSessionKey

/** Where the subscription was bought or granted (play, itunes, paddle, gifted, sharer, team). */
val SubscriptionInfo.platform: String
    get() = type

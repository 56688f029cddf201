// Stand-in for Google's User Messaging Platform consent state (com.google.android.ump:user-messaging-platform, not
// served by the registry). Only the type MainActivity keeps; the onboarding part adds the members it calls.
package com.google.android.ump

interface ConsentInformation {
    /** Whether consent allows ads to be requested. */
    fun canRequestAds(): Boolean
}

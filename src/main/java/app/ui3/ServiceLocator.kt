package app.ui3

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * A very simple service locator pattern
 */
object ServiceLocator {
    /**
     * Resolves the provider on every call; nothing is cached here.
     */
    fun getProvider(): FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance()
}

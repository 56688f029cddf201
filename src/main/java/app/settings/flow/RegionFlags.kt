/*
 * Computes two region booleans once, on first access to the object, from the application's region
 * code.
 */
package app.settings.flow

import com.dorvenia.planefinder.PlaneFinderApplication

/**
 * Region-specific flags
 * Based on the app's region code
 */
object RegionFlags {
    /**
     * Evaluated once. It is false if the application is not yet initialized at that moment, and it
     * is never rechecked.
     */
    @JvmField
    val isListedRegion: Boolean = PlaneFinderApplication.isInitialized &&
            arrayOf("AU", "CA", "NZ", "NL", "DE", "FR", "ES", "IT", "SE").contains(PlaneFinderApplication.regionCode)

    @JvmField
    val isUsRegion: Boolean = PlaneFinderApplication.isInitialized && PlaneFinderApplication.regionCode == "US"
}

package app.settings.flow

import com.dorvenia.planefinder.PlaneFinderApplication

/** Whether the application has been created (RegionFlags reads it as a property). */
internal val PlaneFinderApplication.Companion.isInitialized: Boolean
    get() = isInitialized()

/** The region (country) code the application detected at start. */
internal val PlaneFinderApplication.Companion.regionCode: String
    get() = countryCode

package com.dorvenia.planefinder.data.settings

import java.util.Locale

/**
 * Unit defaults that follow the device's region: imperial distances and temperatures in the US,
 * metric elsewhere.
 */
internal object RegionDefaults {
    val isUsRegion: Boolean get() = Locale.getDefault().country == "US"
}

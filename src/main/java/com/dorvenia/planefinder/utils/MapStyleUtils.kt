package com.dorvenia.planefinder.utils

import android.content.Context
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.MapSettings

/**
 * Dark only when the app is in dark mode and the scheme is DARK; LIGHT always yields false.
 */
val MapSettings.isDarkStyle: Boolean get() = ResourcesManager.isDarkMode() && when(darkModeColorScheme) {
    MapColorScheme.LIGHT -> false
    MapColorScheme.DARK -> true
}

fun MapSettings.loadMapStyle(context: Context) = when(style) {
        MapStyle.SIMPLE -> {
            // Only SIMPLE in LATEST mode has a dark variant; otherwise each mode uses a single
            // style.
            val res = if (PlaneFinderApplication.preferredMode == af.g_2.a_2.LATEST) {
                if (isDarkStyle) R.raw.mapstyle_simple_dark else R.raw.mapstyle_simple
            } else {
                R.raw.mapstyle_simple_legacy
            }
            cf.k_2.b(context, res)
        }

        MapStyle.STANDARD -> {
            val res = if (PlaneFinderApplication.preferredMode == af.g_2.a_2.LATEST) {
                R.raw.mapstyle_standard
            } else {
                R.raw.mapstyle_standard_legacy
            }
            cf.k_2.b(context, res)
        }

        // These styles return null rather than a raw style resource.
        MapStyle.SATELLITE,
        MapStyle.OUTDOORS,
        MapStyle.STREETS -> null
    }

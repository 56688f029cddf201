/*
 * Picks the Google Maps JSON style resource for the map settings, based on ResourcesManager's dark
 * mode, the dark-mode colour scheme and the renderer preferred by PlaneFinderApplication.
 */
package com.dorvenia.planefinder.utils

import android.content.Context
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.MapSettings
import com.dorvenia.planefinder.data.settings.MapColor
import com.dorvenia.planefinder.data.settings.MapSetting as MapStyle
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.MapsInitializer

/**
 * True only in dark mode with the DARK or BLACK scheme; LIGHT keeps the light style even when dark
 * mode is on.
 */
val MapSettings.isDarkStyle: Boolean get() = ResourcesManager.isDarkMode() && when(darkModeColorScheme) {
    MapColor.LIGHT -> false
    MapColor.DARK -> true
    MapColor.BLACK -> true
}

/**
 * Satellite, terrain and hybrid return null, so those map types get no custom style; with a
 * renderer other than LATEST each style has a single legacy file with no dark variant.
 */
fun MapSettings.loadMapStyle(context: Context) = when(style) {
        MapStyle.SIMPLE -> {
            val res = if (PlaneFinderApplication.preferredMode == MapsInitializer.Renderer.LATEST) {
                if (isDarkStyle) R.raw.mapstyle_simple_dark else R.raw.mapstyle_simple
            } else {
                R.raw.mapstyle_simple_legacy
            }
            MapStyleOptions.loadRawResourceStyle(context, res)
        }

        MapStyle.DETAILED -> {
            val res = if (PlaneFinderApplication.preferredMode == MapsInitializer.Renderer.LATEST) {
                R.raw.mapstyle_standard
            } else {
                R.raw.mapstyle_standard_legacy
            }
            MapStyleOptions.loadRawResourceStyle(context, res)
        }

        MapStyle.SATELLITE,
        MapStyle.TERRAIN,
        MapStyle.HYBRID -> null
    }

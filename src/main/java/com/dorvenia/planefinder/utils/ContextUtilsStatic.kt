package com.dorvenia.planefinder.utils

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.Locale

/**
 * The location permissions the app asks for; one granted is enough (hasLocationPermission). The map screen asks for
 * the same pair (MapFragment.locationPermissions).
 */
val LOCATION_PERMISSIONS = arrayOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION
)

/** The helpers of ContextUtils.kt as its callers name them, Kotlin and Java: ContextUtils.dpToPx(12) ... */
object ContextUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = dp.dpToPx()

    @JvmStatic
    fun findActivity(context: Context): FragmentActivity? = context.findActivity()

    @JvmStatic
    fun hasLocationPermission(fragment: Fragment): Boolean = fragment.hasLocationPermission()

    @JvmStatic
    fun localeForCountry(countryCode: String): Locale = com.dorvenia.planefinder.utils.localeForCountry(countryCode)
}

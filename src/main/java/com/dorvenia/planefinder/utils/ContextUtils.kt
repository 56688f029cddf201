/*
 * Small stand-alone extensions for contexts, fragments and strings: finding the hosting activity,
 * converting dp to pixels, checking location access, running coroutines while a fragment's view is
 * in a lifecycle state, and building region-only locales. They share no state; the fragment
 * helpers call requireContext or viewLifecycleOwner, so they need an attached fragment with a
 * created view.
 */
package com.dorvenia.planefinder.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Splits on single spaces and upper-cases the first character of each piece; runs of spaces give
 * empty pieces that rejoin unchanged, so "new  york" becomes "New  York".
 */
val String.squashSpaces get() = split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }

/**
 * Follows the ContextWrapper chain until a FragmentActivity turns up; null if the chain ends first.
 */
fun Context.findActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Uses the system display density and truncates, e.g. 10 dp at density 2.75 gives 27.5, then 27.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * True only when at least one of LOCATION_PERMISSIONS is granted and location services are
 * switched on.
 */
fun Fragment.hasLocationPermission(): Boolean {
    val permissionsOk = LOCATION_PERMISSIONS.any {
        ContextCompat.checkSelfPermission(
            requireContext(),
            it
        ) == PackageManager.PERMISSION_GRANTED
    }
    if (permissionsOk) {
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
    return false
}

/**
 * Bound to the view lifecycle: the block restarts each time the view reaches the state, is
 * cancelled when it drops below, and the scope ends with the view.
 */
fun Fragment.launchWhenState(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(state, block)
    }
}

fun Fragment.launchWhenCreated(
    block: suspend CoroutineScope.() -> Unit
) = launchWhenState(Lifecycle.State.CREATED, block)

/**
 * Builds a locale with an empty language and only the region set; API 36 and up use the builder
 * instead of the deprecated constructor.
 */
fun localeForCountry(countryCode: String): Locale {
    return if (Build.VERSION.SDK_INT >= 36) {
        checkNotNull(Locale.Builder().setRegion(countryCode).build())
    } else {
        @Suppress("DEPRECATION")
        Locale("", countryCode)
    }
}

/**
 * Only the empty string maps to null; a blank " " is returned as is.
 */
fun String.emptyToNull() = if (isEmpty()) null else this

package com.dorvenia.planefinder.data.settings

import com.google.android.gms.maps.model.LatLng

// A stored position of (0, 0) means no location has been saved yet.
internal suspend fun lastLocationLambda(p0: Double, p1: Double): LatLng? {
    // A real position at exactly (0, 0) is also reported as null.
    return if (p0 == 0.toDouble() && p1 == 0.toDouble()) {
        null
    } else {
        LatLng(p0, p1)
    }
}

package app.alerts2

import com.dorvenia.planefinder.api.models.CustomAlert

// The alert's area as the editor reads it: the bounds set on the map (camelCase), else the ones the server sent (snake_case).
val CustomAlert.startLatitude get() = minLat ?: min_lat
val CustomAlert.startLongitude get() = minLon ?: min_lon
val CustomAlert.endLatitude get() = maxLat ?: max_lat
val CustomAlert.endLongitude get() = maxLon ?: max_lon

/** True while the alert has no area, so it matches anywhere (the location row then offers to pick one). */
val CustomAlert.isActive get() = isBoundsUnset && minLat == null && maxLat == null && minLon == null && maxLon == null

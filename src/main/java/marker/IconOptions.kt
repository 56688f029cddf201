package marker

import geo.LatLng2

/**
 * What a marker is created or updated with: the model it shows, where, its heading, tint and how
 * long a move to a new position animates. Fields left null keep the marker's current value.
 */
class IconOptions {
    var iconKey: String? = null
    var latLng: LatLng2? = null
    var heading: Double? = null
    var tintColor: FloatArray? = null
    var animationDuration: Double? = null

    fun setIconKey(key: String) = apply { iconKey = key }
    fun setLatLng(position: LatLng2) = apply { latLng = position }
    fun setHeading(degrees: Double) = apply { heading = degrees }
    fun setTintColor(color: FloatArray) = apply { tintColor = color }
    fun setAnimationDuration(seconds: Double) = apply { animationDuration = seconds }
}

/*
 * Draws the user's location as a flat marker centered on the latest fix and rotated by its
 * bearing. A coordinate of exactly 0.0 is taken as no fix yet: attach hides the marker while
 * either coordinate is zero, and applyUpdates shows it once both are non-zero. applyUpdates then
 * moves the map marker and the icon marker to the current position.
 */
package app.map5

import android.location.Location
import app.map4.MapController
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dorvenia.planefinder.R
import geo.LatLng2
import marker.IconOptions

class UserLocationMarker : MapMarker() {
    val locationKey: String = "user_location"
    val markerTag: String = "${locationKey}_marker"
    val locationType: String = "Location"
    override val position: LatLng
        get() = LatLng(location.latitude, location.longitude)

    override val iconKey get() = locationType
    override val iconName get() = markerTag
    override val markerId get() = locationKey

    var location = Location("")
    var markerVisible = false
    /** Whether the map tracks the user's location (the marker is drawn and follows the fixes). */
    var active = false

    override fun attach(map: MapController) {
        super.attach(map)
        markerVisible = false

        if (location.longitude == 0.0 || location.latitude == 0.0) {
            mapMarker?.isVisible = false
        }
    }

    /**
     * Visibility only turns on here; the marker is hidden only in attach.
     */
    override fun applyUpdates() {
        if (location.longitude != 0.0 && location.latitude != 0.0) {
            mapMarker?.isVisible = true
        }

        mapMarker?.position = position

        iconMarker?.update(IconOptions().apply {
            setLatLng(LatLng2(position.latitude, position.longitude, null))
        })
    }

    /**
     * Being flat with a centered anchor, the icon lies on the map and turns about the fix point by
     * the bearing in degrees.
     */
    override fun createOptions(): MarkerOptions =
        MarkerOptions().apply {
            position(LatLng(location.latitude, location.longitude))
            rotation(location.bearing)
            icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker))
            flat(true)
            anchor(0.5f, 0.5f)
            zIndex(0f)
        }
}

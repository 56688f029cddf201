/*
 * Marks a receiver location at a fixed position built from the location's lat and lon, with id
 * "receiver_" plus the location id. Its icon key is null, so MapMarker.addToMap adds nothing on
 * the 3D path, and the marker appears only through the MarkerOptions path.
 */
package app.map5

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dorvenia.planefinder.api.models.ReceiverWantedLocation
import com.dorvenia.planefinder.utils.ResourcesManager

class ReceiverMarker(
    val location: ReceiverWantedLocation
): MapMarker() {

    override val iconName = "marker_receiver"
    override val iconKey
        get() = null

    override val markerId
        get() = markerKey

    override val position = LatLng(location.lat, location.lon)

    private val markerKey = "receiver_${location.id}"


    override fun createOptions(): MarkerOptions {


        val bitmapDescriptor =
            ResourcesManager.createBitmapDescriptor(
                this,
                ResourcesManager.loadMarkerBitmap(this),
                styleKey
            )

        return MarkerOptions().apply {

            position(this@ReceiverMarker.position)
            icon(bitmapDescriptor)

            anchor(0.5f, 0.5f)


            // A fixed z-index of 0 keeps receivers at the base level.
            zIndex(0f)

        }

    }
}

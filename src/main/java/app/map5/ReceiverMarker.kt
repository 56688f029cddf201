package app.map5

import com.google.android.gms.maps.model.LatLng
import com.dorvenia.planefinder.api.models.ReceiverWantedLocation
import com.dorvenia.planefinder.utils.ResourcesManager

class ReceiverMarker(
    val location: ReceiverWantedLocation
): MapMarker() {

    override val iconName = "marker_receiver"
    /**
     * With a null iconKey, addToMap adds nothing, so receivers appear only through createOptions.
     */
    override val iconKey
        get() = null

    override val markerId
        get() = markerKey

    override val position = LatLng(location.lat, location.lon)

    private val markerKey = "receiver_${location.id}"


    override fun createOptions(): cf.m_2 {


        val bitmapDescriptor =
            ResourcesManager.createBitmapDescriptor(
                this,
                ResourcesManager.loadMarkerBitmap(this, 30),
                styleKey
            )

        return cf.m_2().apply {

            // Uses the fixed position taken from the wanted location at construction.
            b(this@ReceiverMarker.position)
            e = bitmapDescriptor

            i = 0.5f
            v = 0.5f

            // Receivers are never rotated.
            M = 0f

        }

    }
}

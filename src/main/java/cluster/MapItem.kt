package cluster

import com.google.android.gms.maps.model.LatLng

/**
 * Something drawn on the map at a position.
 */
interface MapItem {
    fun getPosition(): LatLng
}

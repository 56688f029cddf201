package flightpath

import com.google.android.gms.maps.model.LatLng
import geo.LatLng2

/** The map engine's position for a path point; [altitude] is in feet, LatLng2 keeps metres. */
fun LatLng.toLatLng2(altitude: Long): LatLng2 = LatLng2(latitude, longitude, altitude / 3.28084)

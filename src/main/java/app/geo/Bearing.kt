package app.geo

import com.google.android.gms.maps.model.LatLng
import geo.GeoUtils

/** The initial bearing from this point to [to], in degrees clockwise from north (-180..180). */
fun LatLng.bearing(to: LatLng): Double = GeoUtils.computeHeading(this, to)

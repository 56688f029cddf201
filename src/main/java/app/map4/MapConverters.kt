/*
 * Converts between the app's camera, bounds and polyline types and the Google Maps SDK types. The
 * SDK expresses camera height as a zoom level, while CameraPosition2 carries an altitude on its
 * target. ZoomAltitude translates between them in both directions, using the target latitude. A
 * separate altitudeScale property clamps the 3D camera altitude into 0..1 and interpolates between
 * 70 and 15, returning 0 for MapEventFlows.
 */
package app.map4

import app.camera.CameraPosition2
import app.camera.CameraUpdate as MapCameraUpdate
import colors.toArgb
import app.camera.ZoomAltitude
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.StyleSpan
import geo.math.VectorMath.lerp
import geo.LatLng2
import geo.math.LatLonRect
import app.polyline.PolylineOptions as PolylineSpec
import app.map4.MapController
import app.map4.MapEventFlows

// ---------------------------------------------------------------------------
// API type converters
// ---------------------------------------------------------------------------

val MapController.altitudeScale: Double get() =
    when (this) {
        is MapEventFlows ->
            0.0

        else ->
            lerp(
                70.0,
                15.0,
                ((this as MapController3D).map.getPosition().target.altitude ?: 0.0).div(5.7403233E06).coerceIn(0.0, 1.0)
            )
    }

/**
 * Handles ZoomUpdate, PositionUpdate and BoundsUpdate; any other subtype throws
 * NoWhenBranchMatchedException.
 */
fun MapCameraUpdate.toCameraUpdate(): CameraUpdate =
    if (this is MapCameraUpdate.ZoomUpdate) {
        val zoom = zoom
        // A null zoom gives newLatLng, which moves the target and leaves the current zoom
        // unchanged.
        if (zoom != null)
            CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom.toFloat())
        else
            CameraUpdateFactory.newLatLng(LatLng(latitude, longitude))
    }
    else
    if (this is MapCameraUpdate.PositionUpdate) {
        CameraUpdateFactory.newCameraPosition(position.toCameraPosition())
    }
    else
    if (this is MapCameraUpdate.BoundsUpdate) {
        // Adding both corners makes the bounds span them, whichever corner is listed first.
        val latLngBounds = LatLngBounds.builder()
            .include(LatLng(bounds.northEast.lat, bounds.northEast.lng))
            .include(LatLng(bounds.southWest.lat, bounds.southWest.lng))
            .build()
        // If either dimension is zero, the overload without a size is used; only when both are
        // nonzero are width and height passed with the padding.
        if (width == 0 || height == 0)
            CameraUpdateFactory.newLatLngBounds(latLngBounds, padding)
        else
            CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, padding)
    }
    else throw NoWhenBranchMatchedException()


fun CameraPosition.toCameraPosition2() =
    kotlin.run {
        // Altitude is derived from the SDK zoom at the target latitude. For the bearing, -90
        // becomes -90 + 360 = 270, 0 becomes 360 % 360 = 0, and 450 becomes 90.
        CameraPosition2(
            LatLng2(target.latitude, target.longitude, ZoomAltitude.altitudeForZoom(zoom, target.latitude)),
            // bearing normalised to [0, 360)
            ((if (bearing <= 0.0f) bearing % 360.0f + 360.0f else bearing) % 360.0f).toDouble(),
            tilt.toDouble()
        )
    }


/**
 * The corners are given no altitude, so the rectangle is purely latitude and longitude.
 */
fun LatLngBounds.toGeoBounds() =
    LatLonRect.fromPoints(
        LatLng2(northeast.latitude, northeast.longitude, null),
        LatLng2(southwest.latitude, southwest.longitude, null)
    )


/**
 * Lines are always geodesic. Each span becomes a StyleSpan with an ARGB color and its segment
 * count.
 */
fun PolylineSpec.toPolylineOptions(): PolylineOptions {
    val spec = this
    return PolylineOptions()
        .apply {
            geodesic(true)
            addAll(spec.points.map { LatLng(it.lat, it.lng) })
            addAllSpans(spec.spans.map { StyleSpan(it.color.toArgb(), it.segments) })
            // Color and width are set only when the spec has them; otherwise PolylineOptions keeps
            // its defaults.
            spec.color?.let {
                color(it.toArgb())
            }
            spec.width?.let {
                width(it.toFloat())
            }
        }
}


fun CameraPosition2.toCameraPosition(): CameraPosition {
    val altitude = target.altitude
    return CameraPosition.builder()
        .target(LatLng(target.lat, target.lng))
        .zoom(if (altitude != null) ZoomAltitude.zoomForAltitude(altitude, target.lat) else 0.0f)
        .tilt(tilt.toFloat())
        .bearing(heading.toFloat())
        .build()
}

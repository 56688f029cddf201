package app.map4

import app.camera.CameraPosition2
import camera.MapCameraUpdate
import colors.toArgb
import com.google.android.gms.internal.ads.x33
import app.camera.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.polyline.PolylineOptions
import app.polyline.StyleSpan
import com.dorvenia.planefinder.utils.lerp
import geo.LatLng2
import geo.math.LatLonRect
import polyline.PolylineSpec

// ---------------------------------------------------------------------------
// API type converters
// ---------------------------------------------------------------------------

val Map2_3DCamera.altitudeScale: Double get() =
    when (this) {
        is PushContinuation ->
            0.0

        else ->
            lerp(
                70L,
                15L,
                ((this as MapController3D).camera.position.location.altitude ?: 0.0).div(5.7403233E06).coerceIn(0.0, 1.0)
            )
    }

/**
 * Each update kind maps to one CameraUpdateFactory call. Any other subtype throws
 * NoWhenBranchMatchedException.
 */
fun MapCameraUpdate.toCameraUpdate(): CameraUpdate =
    if (this is MapCameraUpdate.ZoomUpdate) {
        // The local copy lets the null check smart-cast zoom. A null zoom moves the centre and
        // keeps the current zoom.
        val zoom = zoom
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
        // The builder takes the smallest box holding both points, so the order of the corners does
        // not matter.
        val latLngBounds = LatLngBounds.builder()
            .include(LatLng(bounds.northEast.lat, bounds.northEast.lng))
            .include(LatLng(bounds.southWest.lat, bounds.southWest.lng))
            .build()
        // Zero width or height means no size was given, so the map's own view size is used.
        if (width == 0 || height == 0)
            CameraUpdateFactory.newLatLngBounds(latLngBounds, padding)
        else
            CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, padding)
    }
    else throw NoWhenBranchMatchedException()


fun CameraPosition.toCameraPosition2() =
    kotlin.run {
        // Zoom becomes the altitude through x33.d, which also takes the latitude. Bearing
        // examples: -90 gives 270, 0 gives 0, 450 gives 90.
        CameraPosition2(
            LatLng2(target.latitude, target.longitude, x33.d(zoom, target.latitude)),
            // bearing normalised to [0, 360)
            ((if (bearing <= 0.0f) bearing % 360.0f + 360.0f else bearing) % 360.0f).toDouble(),
            tilt.toDouble()
        )
    }


fun LatLngBounds.toGeoBounds() =
    LatLonRect.fromPoints(
        LatLng2(northeast.latitude, northeast.longitude, null),
        LatLng2(southwest.latitude, southwest.longitude, null)
    )


/**
 * Colour and width are set only when the spec has them. Otherwise PolylineOptions keeps its
 * defaults.
 */
fun PolylineSpec.toPolylineOptions(): PolylineOptions {
    val spec = this
    return PolylineOptions()
        .apply {
            H0()
            addAll(spec.points.map { LatLng(it.lat, it.lng) })
            addAllSpans(spec.spans.map { StyleSpan(it.color.toArgb(), it.segments) })
            spec.color?.let {
                color(it.toArgb())
            }
            spec.width?.let {
                J0(it.toFloat())
            }
        }
}


/**
 * A null altitude yields zoom 0.
 */
fun CameraPosition2.toCameraPosition(): CameraPosition {
    val altitude = location.altitude
    return CameraPosition.builder()
        .target(LatLng(location.lat, location.lng))
        .zoom(if (altitude != null) x33.c(altitude, location.lat) else 0.0f)
        .tilt(tilt.toFloat())
        .bearing(bearing.toFloat())
        .build()
}

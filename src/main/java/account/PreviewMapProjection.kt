/*
 * Implements a map controller with no real map behind it, so label code can run over a
 * LabelOverlayView alone. It always reports ready, a 2D map type, an empty MapState and a fixed
 * camera, and returns the overlay it was built with. Every coordinate projects to the centre of
 * that overlay. Initialization, padding, zoom and camera moves are accepted and ignored.
 */
package account

import android.content.Context
import android.graphics.Point
import app.camera.CameraUpdate
import app.map4.MapControllerBase
import app.map4.MapPolyline
import app.map4.MapType
import app.maplabel.LabelOverlayView
import app.polyline.PolylineOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.dorvenia.planefinder.data.settings.MapSettings
import flightpath.MapState
import geo.LatLng2

class PreviewMapProjection(
    private val labelLayerView: LabelOverlayView
) : MapControllerBase() {
    override fun isReady(): Boolean =
        true
    override fun getMapType(): MapType =
        MapType.MAP_2D
    /**
     * Google Maps camera with target (0, 0), zoom 6, no tilt and no bearing.
     */
    override fun getCameraPosition(): CameraPosition =
        CameraPosition(LatLng(0.0, 0.0), 6f, 0f, 0f)
    override fun getState(): MapState =
        MapState(null, null)
    override fun getLabelOverlay(): LabelOverlayView =
        labelLayerView

    override fun initialize(
        context: Context,
        settings: MapSettings
    ) {
    }

    override fun createMarker(options: PolylineOptions): MapPolyline {
        TODO("Not implemented")
    }

    // Every location maps to the centre of the label view
    override fun toScreenPoint(location: LatLng2): Point {
        // Integer division truncates, so a 1081 by 400 overlay gives (540, 200). An overlay that
        // has not been laid out yet has zero size and gives (0, 0).
        return Point(labelOverlay.width / 2, labelOverlay.height / 2)
    }

    override fun moveCamera(
        coordinate: LatLng2,
        zoom: Double
    ) {
    }

    override fun setZoom(requiredZoom: Float) {}

    override fun setPadding(width: Int, height: Int) {}

    override fun animateCamera(
        update: CameraUpdate,
        durationMs: Int?,
        callback: () -> Unit
    ) {
    }

    override fun moveCamera(update: CameraUpdate) {}
}

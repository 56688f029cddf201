package app.map4

import android.content.Context
import android.graphics.Point
import app.aircraft.PollIntervals
import app.camera.CameraUpdate
import app.maplabel.LabelOverlayView
import app.polyline.PolylineOptions
import com.dorvenia.planefinder.data.settings.MapSettings
import com.dorvenia.planefinder.utils.MapBounds
import com.dorvenia.planefinder.utils.isDarkStyle
import com.dorvenia.planefinder.utils.loadMapStyle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import flightpath.MapState
import geo.LatLng2
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The 2D map: a Google map under the label overlay. Markers, lines and the camera go to [map];
 * the camera's move and idle events reach the app through the flows.
 */
class MapEventFlows(
    val map: GoogleMap,
    private val labelView: LabelOverlayView,
) : MapControllerBase() {

    /** The map under the name the tap handler and the zoom flag read it. */
    val googleMap: GoogleMap get() = map

    /** From this zoom on the map counts as zoomed in (street level). */
    val zoomThreshold = ZOOM_THRESHOLD

    val idleFlow = MutableSharedFlow<Unit>()
    val moveFlow = MutableSharedFlow<Unit>()
    val moveStartedFlow = MutableSharedFlow<Int>()

    init {
        labelView.setSource(this)
    }

    override fun getMapType() = MapType.MAP_2D

    override fun getLabelOverlay() = labelView

    override fun isReady() = true

    /** Styles the map as the settings ask; the labels follow a dark style. */
    override fun initialize(context: Context, settings: MapSettings) {
        map.setMapStyle(settings.loadMapStyle(context))
        labelView.setIsDarkMapTiles(settings.isDarkStyle)
    }

    override fun getCameraPosition(): com.google.android.gms.maps.model.CameraPosition = map.cameraPosition

    override fun setPadding(top: Int, bottom: Int) = map.setPadding(0, top, 0, bottom)

    override fun setZoom(zoom: Float) = map.moveCamera(CameraUpdateFactory.zoomTo(zoom))

    override fun moveCamera(target: LatLng2, zoom: Double) =
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(target.latitude, target.longitude), zoom.toFloat()))

    /** Animates to [update] over [durationMs] (the map's own duration when null), then calls [onFinish]. */
    override fun addOverlay(update: CameraUpdate, durationMs: Int?, onFinish: (() -> Unit)?) {
        val callback = object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                onFinish?.invoke()
            }

            override fun onCancel() = Unit
        }
        if (durationMs != null) {
            map.animateCamera(update.toCameraUpdate(), durationMs, callback)
        } else {
            map.animateCamera(update.toCameraUpdate(), callback)
        }
    }

    override fun removeMarker(update: CameraUpdate) = map.moveCamera(update.toCameraUpdate())

    override fun createMarker(options: PolylineOptions): MapPolyline =
        MapPolyline.fromPolyline(map.addPolyline(options.toPolylineOptions()))

    override fun toScreenPoint(coordinate: LatLng2): Point =
        map.projection.toScreenLocation(LatLng(coordinate.latitude, coordinate.longitude))

    override fun getState(): MapState =
        MapBounds.computeBounds(map.projection.visibleRegion.latLngBounds.toGeoBounds(), map.cameraPosition, PollIntervals.mapZoomScale)

    companion object {
        const val ZOOM_THRESHOLD = 15f
    }
}

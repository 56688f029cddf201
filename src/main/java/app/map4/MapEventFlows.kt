package app.map4

import android.content.Context
import android.graphics.Point
import app.aircraft.PollIntervals
import app.camera.CameraUpdate
import app.maplabel.LabelOverlayView
import app.polyline.PolylineOptions
import com.dorvenia.planefinder.data.settings.MapColor
import com.dorvenia.planefinder.data.settings.MapSettings
import com.dorvenia.planefinder.utils.MapBounds
import com.dorvenia.planefinder.utils.ResourcesManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import flightpath.MapState
import geo.LatLng2
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The 2D map: a Google map under the label overlay. Markers, lines and the camera go to [map];
 * the camera's move-start, move and idle events reach the app through the base's three flows,
 * which the map's observers fill under the names below.
 */
class MapEventFlows(
    val map: GoogleMap,
    private val labelView: LabelOverlayView,
) : MapControllerBase() {

    /** The map under the name the tap handler and the zoom flag read it. */
    val googleMap: GoogleMap get() = map

    /** From this zoom on the map counts as zoomed in: close enough for building floor plans. */
    val zoomThreshold = ZOOM_THRESHOLD

    /** The camera came to rest: what the app reads as [getCameraIdleFlow]. */
    @Suppress("UNCHECKED_CAST")
    val idleFlow: MutableSharedFlow<Any?> get() = cameraIdleFlow as MutableSharedFlow<Any?>

    /** The camera moved: what the app reads as [getMapClickFlow] (it turns the compass). */
    @Suppress("UNCHECKED_CAST")
    val moveFlow: MutableSharedFlow<Any?> get() = mapClickFlow as MutableSharedFlow<Any?>

    /** A camera move began, with the map's reason (1 is a gesture): what the app reads as [getMarkerTapFlow]. */
    @Suppress("UNCHECKED_CAST")
    val moveStartedFlow: MutableSharedFlow<Any?> get() = markerTapFlow as MutableSharedFlow<Any?>

    init {
        labelView.setSource(this)
    }

    override fun getMapType() = MapType.MAP_2D

    override fun getLabelOverlay() = labelView

    override fun isReady() = true

    /** Labels follow the map's colours: dark in dark mode unless the settings keep the map light. */
    override fun initialize(context: Context, settings: MapSettings) {
        labelView.setIsDarkMapTiles(ResourcesManager.isDarkMode() && settings.darkModeColorScheme != MapColor.LIGHT)
    }

    override fun getCameraPosition(): com.google.android.gms.maps.model.CameraPosition = map.cameraPosition

    override fun setPadding(top: Int, bottom: Int) = map.setPadding(0, top, 0, bottom)

    override fun setZoom(zoom: Float) = map.moveCamera(CameraUpdateFactory.zoomTo(zoom))

    override fun moveCamera(target: LatLng2, zoom: Double) =
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(target.latitude, target.longitude), zoom.toFloat()))

    /** Animates to [update] over [durationMs] (the map's own duration when null), then calls [onFinish]. */
    override fun animateCamera(update: CameraUpdate, durationMs: Int?, onFinish: (() -> Unit)?) {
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

    override fun moveCamera(update: CameraUpdate) = map.moveCamera(update.toCameraUpdate())

    override fun createMarker(options: PolylineOptions): MapPolyline =
        MapPolyline.fromPolyline(map.addPolyline(options.toPolylineOptions()))

    override fun toScreenPoint(coordinate: LatLng2): Point =
        map.projection.toScreenLocation(LatLng(coordinate.latitude, coordinate.longitude))

    override fun getState(): MapState =
        MapBounds.computeBounds(map.projection.visibleRegion.latLngBounds.toGeoBounds(), map.cameraPosition, PollIntervals.mapZoomScale)

    companion object {
        const val ZOOM_THRESHOLD = 17f
    }
}

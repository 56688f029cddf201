package app.map5

import android.location.Location
import android.os.RemoteException
import markerfilter.MarkerVisibility as Visibility
import geo.LatLng2
import app.map.MapController
import app.map4.MapController3D
import app.map4.MapEventFlows
import app.maplabel.LabelOverlayView
import app.maputil.distanceTo
import marker.IconOptions
import marker.Marker
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.dorvenia.planefinder.data.filters.models.MarkerTintColor
import java.lang.ref.WeakReference

/**
 * Base for map markers. attach picks the path by controller type: MarkerOptions for
 * MapEventFlows, an icon marker for MapController3D.
 */
abstract class MapMarker {

    abstract val iconName: String
    abstract val markerId: String
    abstract val position: LatLng

    open val altitude
        get() = 0.0

    open val rotation
        get() = 0f

    open val animationDuration
        get() = 0L

    var mapMarker: com.google.android.gms.maps.model.Marker? = null
    var iconMarker: Marker? = null
    var markerOptions: MarkerOptions? = null
    var needsUpdate = false
    var tintColor: MarkerTintColor? = null

    open var hidden = false
    @JvmField
    var small = false
    var labelEnabled = false
    var mapRef: WeakReference<LabelOverlayView?> = WeakReference(null)

    abstract val iconKey: String?

    @JvmField
    var visible = true
    var visibility: Visibility = Visibility.Visible

    /** Selection and pin state the map screen sets; a change of selection redraws the icon. */
    var isSelected = false
        set(value) { if (value != field) needsUpdate = true; field = value }
    var isPinned = false
    /** Whether the map screen shows the marker ([visible] is the icon's compact scale). */
    var shown = true
    /** Set while the marker moves towards a new position; such a marker is kept on a new poll. */
    var animationPending = false

    /** Selecting a marker sets [small], the selection's flag (the aircraft keeps its trail while small). */
    fun setHighlighted(value: Boolean) = setSmall(value)

    fun hasPendingAnimation() = animationPending

    open fun createIconOptions(iconKey: String): IconOptions {

        return IconOptions().apply {
            setIconKey(iconKey)
            setLatLng(
                LatLng2(
                    position.latitude,
                    position.longitude,
                    altitude
                )
            )
            setHeading(this@MapMarker.animationDuration.toDouble())
        }

    }

    /**
     * Passed into bitmap creation, so it must include every property that changes the icon's look.
     */
    val styleKey: String
        get() = "scale=$visible;tint=${tintColor?.name};"

    val latLng: LatLng?
        get() {
            return mapMarker?.position
                ?: iconMarker?.position?.let { LatLng(it.latitude, it.longitude) }
        }

    /**
     * Prefers the live icon position, then the map marker's, then the model position. Only the
     * last two use this marker's altitude.
     */
    val geoPoint: LatLng2
        get() = iconMarker?.position
            ?: mapMarker?.position?.let {
                LatLng2(it.latitude, it.longitude, altitude)
            }
            ?: LatLng2(position.latitude, position.longitude, altitude)

    /**
     * A marker with a null iconKey never gets an icon marker here.
     */
    open fun addToMap(map: MapController) {
        iconKey?.let { iconKey ->
            iconMarker = map.addMarker(createIconOptions(iconKey))
                .apply {
                    tag = markerId
                }

        }
    }

    open fun attach(map: app.map4.MapController) {
        // Held weakly so the marker does not keep the label overlay reachable.
        mapRef = WeakReference(map.labelOverlay)
        if (map is MapEventFlows) {

            needsUpdate = false

            // Options are built once and reused across attaches until detach clears them.
            if (markerOptions == null) markerOptions = createOptions()
            val marker = map.map.addMarker(markerOptions!!)
            mapMarker = marker
            marker?.tag = markerId

        } else if (map is MapController3D) {
            addToMap(map.map)
        }
    }

    fun distanceTo(location: Location): Double =
        position.distanceTo(
            LatLng(
                location.latitude,
                location.longitude
            )
        )

    abstract fun createOptions(): MarkerOptions

    fun hasIcon() = iconMarker != null

    /** A marker drawn in the 3D scene lifts its floating label as the camera tilts. */
    fun isFloating() = hasIcon()


    /**
     * Rebuilds options only when there is no icon marker, then pushes them to the live marker.
     */
    open fun setSmall(small: Boolean) {
        needsUpdate = false
        this.small = small
        ensureOptions()
        applyUpdates()
    }

    open fun ensureOptions() {
        if (!hasIcon()) {
            markerOptions = createOptions()
        }


    }

    /**
     * This only flags needsUpdate; applyUpdates must be called to push the change.
     */
    fun setVisible(value: Boolean) {

        if (value != visible) {
            needsUpdate = true
        }

        visible = value
    }

    open fun applyUpdates() {
        needsUpdate = false

        mapMarker?.let {
            it.run {
                val mo = markerOptions
                if (mo != null) {
                    try {
                        // A RemoteException from the map is rethrown wrapped in RuntimeRemoteException.
                        setAnchor(mo.anchorU, mo.anchorV)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                    it.setIcon(mo.icon)
                    try {
                        zIndex = mo.zIndex
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                    it.rotation = mo.rotation
                }
            }
        }

        iconMarker?.apply {
            // Icon markers only get the heading reapplied; position and style are not
            // resent.
            val iconOptions = IconOptions()

            iconOptions.setHeading(this@MapMarker.animationDuration.toDouble())

            update(iconOptions)
        }

    }

    open fun detach() {
        needsUpdate = false

        mapMarker?.let {
            it.tag = null
            try {
                it.remove()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        // References are cleared even when no map marker existed, so detach can be called
        // repeatedly.
        mapMarker = null
        markerOptions = null


        iconMarker?.apply {
            tag = null
            map.markerManager.remove(this)
        }
        iconMarker = null

    }
}

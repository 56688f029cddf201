/*
 * Keeps one aircraft's map marker, label, trail line, direction line and destination projection
 * line in step with that aircraft's state, for both live and historic flights. setPoints takes a
 * new flight path. For live flights it copies the newest point into the aircraft. It then rebuilds
 * the trail and direction polylines. For historic flights, interpolatePosition places the aircraft
 * between the two path points around the replay time, and onPositionChanged moves the icons and
 * calls refreshTrail to clip the trail to the history window. The polylines exist only while the
 * marker is small, since setSmall(false) and detach both remove them.
 */
package app.map5

import android.content.res.Resources
import android.graphics.Color
import app.aircraft.Aircraft
import app.aircraft.AircraftManager
import app.map4.MapPolyline
import app.map4.MapController
import app.map4.MapType
import app.maplabel.LabelInfo
import app.maplabel.LabelAnchors.toLabelAnchor
import app.polyline.PolylineOptions
import airlines.Airline.LogoShape
import airlines.AirlineRepository
import com.google.android.gms.maps.model.LatLng
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.data.settings.DarkModeColorScheme
import com.dorvenia.planefinder.data.settings.LabelPosition
import com.dorvenia.planefinder.data.settings.LabelType
import com.dorvenia.planefinder.data.settings.MarkerSettings
import geo.math.VectorMath
import com.dorvenia.planefinder.utils.ResourcesManager
import flightpath.FlightPaths
import flightpath.PolylinePoint
import flightpath.FlightPaths.sublistAboveAltitude
import geo.GeoUtils
import geo.LatLng2
import marker.IconOptions
import listeners.MarkerLineListener
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.MapsInitializer.Renderer
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.time.DurationUnit
import kotlin.time.toDuration

open class AircraftMarker(val aircraft: Aircraft) : MapMarker() {
    /**
     * Key shared by this marker's id and its label registration on the map, so detach can remove
     * the label with the same key that attach added it under.
     */
    val markerKey = aircraft.icaoHex
    /**
     * Interpolated flight path. It is replaced only when setPoints gets a non-null list, and it
     * stays null until then, which makes the trail and historic-position code return early.
     */
    var points: ArrayList<PolylinePoint>? = null
    var label: LabelInfo? = null
    var flagged = false
    var showTrail = false
    var trailLine: MapPolyline? = null
    var directionLine: MapPolyline? = null
    var projectionLine: MapPolyline? = null
    /**
     * Bitmap dimension along the label's side, set in createBitmapDescriptor. getIconSize uses it
     * when no icon marker width is known.
     */
    var iconHeight: Int? = null

    /** Whether the latest poll of the live feed listed this aircraft; the poll sets it. */
    var inLatestPoll = false

    /**
     * Maps the aircraft's icon type, case-insensitively, onto a smaller set of model keys, with
     * several types sharing one model. Any unlisted type falls back to the B737 key. Before the
     * application is ready it returns the lowercase "b737" without looking at the type.
     */
    final override val iconKey: String
        get() {
            if (!PlaneFinderApplication.isReady()) return "b737"
            return when (aircraft.iconType.uppercase()) {
                "EUROCOPTER" -> "AW139"
                "BALLOON" -> "Balloon"
                "SANTA" -> "Santa"
                "CHINOOK" -> "Chinook"
                "GLIDER" -> "ASK21"
                "VEHICLE" -> "Tug"
                "HAWK", "U2", "T38", "F16", "F35", "TOR", "PRIVATEJET", "RJ100", "EUFI", "FOKKER100" -> "G650"
                "H60", "H64" -> "AW139"
                "B747", "B52", "C17", "R135", "E3CF", "KC35R" -> "B747-8"
                "B787" -> "B787-9"
                "A330", "A340", "B767" -> "A330"
                "A321", "A320", "A318", "A319" -> "A320"
                "A380" -> "A380"
                "B737" -> "B737"
                "B777", "A300" -> "A330"
                "A350" -> "B787-9"
                "PUMA", "LYNX", "EH10" -> "AW139"
                "Q4" -> "Drone"
                "PC12", "SPIT", "SINGLEPROP" -> "C172"
                "B757" -> "A330"
                "E190" -> "E190-E2"
                "AT42", "AT72", "DASH8", "C130", "A400", "LANC", "TWINPROP", "RC-22" -> "Q400"
                "TRIANGLE" -> "Ground-Station"
                "DRONE" -> "Drone"
                else -> "B737"
            }
        }

    override val iconName: String
        get() = "marker_${aircraft.iconType}${if (small && !isSleigh()) "_s" else ""}"

    final override val position: LatLng get() = aircraft.position
    /**
     * Divides by the feet-per-metre factor, so an altitude of 35000 becomes about 10668.
     */
    final override val altitude: Double get() = aircraft.altitude / 3.28084

    final override val markerId: String
        get() = markerKey

    /**
     * Used as the z-index in createOptions. Once an icon exists it gives the negated icon heading.
     * Small or hidden markers get 100000. Otherwise the altitude is rounded up to the next
     * thousand, with a floor of 2: 35200 gives 36000, and 0 or -500 give 2.
     */
    final override val rotation: Float
        get() = when {
            hasIcon() -> -(iconMarker?.heading ?: 0.0).toFloat()
            small || hidden -> 100000f
            else -> max(2f, (ceil(aircraft.altitude / 1000.0) * 1000.0).toFloat())
        }

    /**
     * Used as the marker's rotation in createOptions. It is the heading, or 0 for types in
     * NO_ROTATION_TYPES. The match against that lowercase list is exact on iconType.
     */
    final override val animationDuration: Long
        get() = if (aircraft.iconType in NO_ROTATION_TYPES) 0L else aircraft.heading

    /**
     * Base detach runs first, then every polyline and the label are dropped so a later attach
     * starts from nothing.
     */
    final override fun detach() {
        super.detach()
        trailLine?.remove()
        directionLine?.remove()
        trailLine = null
        directionLine = null
        projectionLine?.remove()
        projectionLine = null
        label = null
        mapRef.get()?.removeLabel(markerKey)
    }

    /**
     * The marker is centred on the aircraft and lies flat on the map except for NO_ROTATION_TYPES.
     */
    override fun createOptions(): MarkerOptions {
        val descriptor = createBitmapDescriptor()
        return MarkerOptions()
            .position(aircraft.position)
            .icon(descriptor)
            .anchor(0.5f, 0.5f)
            .zIndex(rotation)
            .flat(aircraft.iconType !in NO_ROTATION_TYPES)
            .rotation(animationDuration.toFloat())
    }

    final override fun createIconOptions(iconKey: String): IconOptions {
        val iconOptions = super.createIconOptions(iconKey)
        // Tint the icon with the airline's colour, if one is known
        val color = AirlineRepository.airlineColors[aircraft.airlineCode]?.let {
            Color.rgb(it[0], it[1], it[2])
        }
        if (color != null) {
            iconOptions.setTintColor(floatArrayOf(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f))
        }
        return iconOptions
    }

    /**
     * Leaving small mode removes all three polylines. They are rebuilt only by later setPoints or
     * updateProjection calls.
     */
    final override fun setSmall(small: Boolean) {
        super.setSmall(small)
        if (!small) {
            trailLine?.remove()
            directionLine?.remove()
            trailLine = null
            directionLine = null
            projectionLine?.remove()
            projectionLine = null
        }
    }

    /**
     * The label is refreshed after the base options, so label settings follow any option rebuild,
     * including the one setPoints triggers on a heading change.
     */
    final override fun ensureOptions() {
        super.ensureOptions()
        updateLabel()
    }

    /**
     * updateLabel must run before addLabel, because it creates the LabelInfo that is registered on
     * first attach.
     */
    final override fun attach(map: MapController) {
        super.attach(map)
        updateLabel()
        label?.let { mapRef.get()?.addLabel(markerKey, it) }
    }

    fun createBitmapDescriptor(): BitmapDescriptor {
        val bitmap = ResourcesManager.loadMarkerBitmap(this@AircraftMarker)
        // Top and bottom labels take the bitmap width, left and right take its height.
        iconHeight = when (settings.getLabelPosition()) {
            LabelPosition.TOP, LabelPosition.BOTTOM -> bitmap.width
            LabelPosition.LEFT, LabelPosition.RIGHT -> bitmap.height
        }
        return ResourcesManager.createBitmapDescriptor(this, bitmap, styleKey)
    }

    /**
     * A null newPoints keeps the previous path and only redraws it. The path is re-interpolated,
     * except for the sleigh.
     */
    fun setPoints(map: MapController, newPoints: List<PolylinePoint>?) {
        if (newPoints != null) {
            points = flightpath.FlightPaths.interpolatePoints(newPoints, !isSleigh())
        }
        val p = points ?: return
        val mapMode = map.getCameraController()

        // Live flights only: the newest point becomes the aircraft's state. Historic flights get
        // their position from interpolatePosition further down.
        if (!p.isEmpty() && !aircraft.hasHistoricFlight) {
            val latest = p.last()
            val oldHeading = aircraft.heading
            val position = latest.coordinate
            val aircraftHeading = latest.heading
            val newAltitude = latest.altitude
            val newSpeed = latest.speed
            val timestamp = latest.timestamp
            // Ignore a point older than the aircraft's last update
            if (!(timestamp < aircraft.posUpdateTime.toDouble())) {
                aircraft.heading = aircraftHeading
                aircraft.altitude = newAltitude
                aircraft.speed = newSpeed
                aircraft.latitude = position.latitude
                aircraft.longitude = position.longitude
                aircraft.lastReportedPosition = position
                aircraft.posUpdateTime = timestamp.toLong()
                aircraft.updateInterpolatedPosition()
                // The options and label are rebuilt only when the heading really changed, because
                // the heading feeds the marker rotation.
                if (latest.heading != oldHeading) {
                    ensureOptions()
                    applyUpdates()
                }
            }
        }

        if (p.size > 1) {
            // The cutoff is now minus 14400 seconds. With now at 1,000,000 s the cutoff is
            // 985,600, and it is handed to sublistAboveAltitude as it stands.
            val pathToRender = if (isSleigh() && map.getCameraController() == MapType.MAP_3D) {
                // In 3D the sleigh only shows the last four hours of its path
                val nowSeconds = (if (PlaneFinderApplication.isReady()) PlaneFinderApplication.timeSource.now().posixTimeMs
                        else System.currentTimeMillis()) / 1000.0
                val cutoff = nowSeconds - 4.toDuration(DurationUnit.HOURS).toDouble(DurationUnit.SECONDS)
                p.sublistAboveAltitude(cutoff)
            } else p
            // This local shadows the points field. From here on it is the rendered polyline, not
            // the path.
            val points = flightpath.FlightPaths.toPolyline(pathToRender, mapMode)

            // An existing trail polyline is updated in place, otherwise a new one is created.
            if (trailLine != null) {
                trailLine!!.update(map, points)
            } else {
                trailLine = map.createMarker(points)
            }

            if (!aircraft.hasHistoricFlight) {
                // The live direction line runs from the last rendered polyline entry to the
                // aircraft's current point.
                val polylineOptions = PolylineOptions()
                polylineOptions.setWidth(flightpath.FlightPaths.strokeWidth)
                polylineOptions.setColor(flightpath.FlightPaths.colorForMode(mapMode))
                val routePoints = points.points.lastOrNull()
                if (routePoints != null) {
                    polylineOptions.addPoints(routePoints)
                }
                polylineOptions.addPoints(geoPoint)
                if (directionLine != null) {
                    directionLine!!.update(map, polylineOptions)
                } else {
                    directionLine = map.createMarker(polylineOptions)
                }
            } else {
                // Historic flights get an empty direction line once. After that it is only
                // recoloured and given a listener in refreshTrail.
                if (directionLine == null) {
                    val polylineOptions = PolylineOptions()
                    polylineOptions.setWidth(flightpath.FlightPaths.strokeWidth)
                    directionLine = map.createMarker(polylineOptions)
                }
                interpolatePosition()
                onPositionChanged(map.getCameraController())
            }
        }
    }

    /**
     * Any old projection is always removed first, so repeated calls never stack lines. Historic
     * flights show no projection line; for them the flag only switches refreshTrail between the
     * full path and the clipped one.
     */
    fun updateProjection(map: MapController, show: Boolean) {
        showTrail = show
        projectionLine?.remove()
        projectionLine = null
        if (aircraft.hasHistoricFlight) {
            refreshTrail(map.getCameraController())
        } else if (show && !isSleigh()) {
            val destination = aircraft.destinationRef.get()
            if (destination != null) {
                val polylineOptions = PolylineOptions()
                polylineOptions.addPoints(geoPoint)
                // The destination point is given the aircraft's current altitude, so the
                // projection stays level.
                polylineOptions.addPoints(LatLng2(destination.latLng.latitude, destination.latLng.longitude, geoPoint.altitude))
                polylineOptions.setWidth(flightpath.FlightPaths.outlineWidth)
                polylineOptions.setColor(flightpath.FlightPaths.colorForMode(map.getCameraController()))
                projectionLine = map.createMarker(polylineOptions)
            }
        }
    }

    /**
     * Works only for small historic markers that already have a trail line and a non-empty path.
     * In every other case it returns without changes.
     */
    fun refreshTrail(mapMode: MapType) {
        val pointsList = points
        if (!small || !aircraft.hasHistoricFlight || pointsList == null || pointsList.isEmpty()) return
        
        val trail = trailLine ?: return
        
        var pointsToShow = pointsList
        val repository = AircraftManager.aircraftRepository
        val historyRange = repository.historyWindow.current.value
        
        if (showTrail) {
            // Points are reset only when their count differs, so an unchanged count leaves the
            // drawn trail as it is.
            if (trail.getPoints().size != pointsToShow.size) {
                trail.setPoints(pointsToShow.map { it.point })
            }
        } else {
            // Show only the points up to the selected history time
            val filtered = pointsToShow.filter { it.timestamp <= historyRange }
            // When no point is at or before the history time, the trail shrinks to the single
            // current point.
            val pointsToSet = if (filtered.isNotEmpty()) filtered.map { it.point } else listOf(geoPoint)
            
            if (trail.getPoints().size != pointsToSet.size) {
                trail.setPoints(pointsToSet)
            }
            
            val directionLine = directionLine
            if (directionLine != null) {
                // With the LATEST renderer the colour comes from the full path's entry at the last
                // shown index. If only the fallback point is shown, that index is 0.
                val colorMode = if (PlaneFinderApplication.preferredMode == Renderer.LATEST) {
                    pointsToShow[pointsToSet.lastIndex].colorForMode(mapMode)
                } else {
                    FlightPaths.routeColor
                }
                directionLine.setColor(colorMode)
            }
            
            directionLine?.setClickListener(RoutePointsUpdater(trail, this))
        }
    }

    /**
     * True only for historic flights whose history time falls inside the first and last path
     * timestamps, ends included: with a path from 100 to 200, a time of 200 counts.
     */
    fun isInTimeRange(): Boolean {
        val pointsList = points
        if (!aircraft.hasHistoricFlight || pointsList == null || pointsList.isEmpty()) return false
        val first = pointsList.first()
        val last = pointsList.last()
        val repository = AircraftManager.aircraftRepository
        val historyRange = repository.historyWindow.current.value
        return historyRange >= first.timestamp && historyRange <= last.timestamp
    }

    /**
     * The label is created lazily, and its enabled flag and anchor are set even when labels are
     * off or the marker is small, before the early return.
     */
    open fun updateLabel() {
        if (label == null) {
            label = LabelInfo(this)
        }
        val info = label ?: return
        info.renderEnabled = settings.renderLabels && !small
        info.alignment = toLabelAnchor(settings)

        if (!settings.renderLabels || small) return

        when (settings.labelType) {
            LabelType.LOGO -> {
                updateLabelText(this, aircraft.airlineCode, info.loadedKey, LabelBitmapReleaser(this, info))
                // Dirty is raised only when text existed before, so an already text-free logo
                // label is not redrawn.
                if (info.text != null) info.dirty = true
                info.text = null
            }
            LabelType.TEXT -> {
                // An empty built text is stored as null, so "" and null compare equal for the
                // dirty check.
                val text = settings.buildLabelText(aircraft)?.takeIf { it.isNotEmpty() }
                if (text != info.text) info.dirty = true
                info.text = text
                info.updateText(null)
            }
            LabelType.BOTH -> {
                updateLabelText(this, aircraft.airlineCode, info.loadedKey, LabelBitmapCacheSetter(this, info))
                val text = settings.buildLabelText(aircraft)?.takeIf { it.isNotEmpty() }
                if (text != info.text) info.dirty = true
                info.text = text
            }
        }
    }

    /**
     * Live flights, historic flights with no path or fewer than two points, and times outside
     * every segment all fall back to aircraft.updateInterpolatedPosition.
     */
    fun interpolatePosition() {
        if (!aircraft.hasHistoricFlight) {
            aircraft.updateInterpolatedPosition()
            return
        }
        val pointsList = points ?: run {
            aircraft.updateInterpolatedPosition()
            return
        }

        val onHeadingChanged = HeadingChangeListener(this)
        
        if (pointsList.size < 2) {
            aircraft.updateInterpolatedPosition()
            return
        }

        val repository = AircraftManager.aircraftRepository
        // The replay time here comes from timeOffset, while refreshTrail and isInTimeRange read
        // historyWindow.
        val historyRange = repository.timeOffset.value
        var first: PolylinePoint? = null
        var last: PolylinePoint? = null

        // Find the pair of points around the current time
        for (i in 0..pointsList.size - 2) {
            if (pointsList[i].timestamp <= historyRange && pointsList[i + 1].timestamp >= historyRange) {
                first = pointsList[i]
                last = pointsList[i + 1]
                break
            }
        }

        if (first == null || last == null) {
            aircraft.updateInterpolatedPosition()
            return
        }

        // A time of 150 between points at 100 and 200 gives 0.5. A zero-length segment gives 0,
        // which avoids dividing by zero.
        val fraction = if (abs(last.timestamp - first.timestamp) > 0.0) {
            (historyRange - first.timestamp) / (last.timestamp - first.timestamp)
        } else 0.0

        val coord = GeoUtils.interpolate(first.coordinate, last.coordinate, fraction)
        // At the ends the stored heading is used exactly. In between it is the bearing from the
        // interpolated point to the segment's end.
        val heading = when (fraction) {
            0.0 -> first.heading
            1.0 -> last.heading
            else -> GeoUtils.computeHeading(coord, last.coordinate).toLong()
        }

        aircraft.interpolatedPosition = coord
        aircraft.altitude = VectorMath.lerp(first.altitude.toDouble(), last.altitude.toDouble(), fraction).toLong()
        // The heading listener runs only on a real change, which keeps option rebuilds down.
        if (aircraft.heading != heading) {
            aircraft.heading = heading
            onHeadingChanged.invoke()
        }
    }

    fun onPositionChanged(mapMode: MapType) {
        val newPosition = position
        val newAltitude = altitude

        // Each marker is moved only when its position differs, and the icon marker's target
        // carries the altitude in metres.
        mapMarker?.let { if (it.getPosition() != newPosition) it.setPosition(newPosition) }

        // Move the icon marker only when its position has changed
        iconMarker?.let { marker ->
            val target = LatLng2(newPosition.latitude, newPosition.longitude, newAltitude)
            if (marker.position != target) {
                val options = IconOptions()
                options.setLatLng(target)
                marker.iconKey?.let { options.setIconKey(it) }
                marker.update(options)
            }
        }

        // Small live markers get the line click listener each time their position changes.
        if (small && !aircraft.hasHistoricFlight) {
            if (directionLine != null) {
                directionLine!!.setClickListener(MarkerLineListener(1, this))
            }
        }

        // The projection's first point is moved onto the aircraft, so the line follows it to the
        // fixed destination.
        if (showTrail) {
            projectionLine?.let {
                val list = it.getPoints().toMutableList()
                list[0] = geoPoint
                it.setPoints(list)
            }
        }

        refreshTrail(mapMode)
    }

    /** Loads [operator]'s logo in [shape] for this marker's label and hands it to [callback]. */
    fun updateLabelText(operator: String?, shape: LogoShape, callback: Function2<*, *, *>) =
        updateLabelText(this, operator, label?.loadedKey, callback, shape)

    fun isSleigh(): Boolean = aircraft.planeType == "SLEIGH"

    /**
     * Prefers the icon marker's width, then iconHeight, then 24 density-scaled pixels, the same
     * formula as DEFAULT_ICON_SIZE.
     */
    fun getIconSize(): Int {
        val size = iconMarker?.iconWidth?.toInt() ?: iconHeight ?: (24 * Resources.getSystem().displayMetrics.density).toInt()
        return size
    }

    companion object {
        @JvmField val DEFAULT_ICON_SIZE = (24 * Resources.getSystem().displayMetrics.density).toInt()
        @JvmField val NO_ROTATION_TYPES = listOf("balloon", "receiver", "triangle")
        /**
         * A single mutable settings object shared by every marker. Replacing it affects labels and
         * icons from their next update on.
         */
        @JvmField var settings: MarkerSettings = MarkerSettings()

        @JvmStatic
        fun updateLabelText(marker: AircraftMarker, airlineCode: String?, current: String?, onResult: Function2<*, *, *>, logoShape: LogoShape = settings.getLogoShape()) {
            val logoStyle = settings.buildLabelRender().logoStyle
            val mapSettings = settings.mapSettings
            val isDark = ResourcesManager.isDarkMode() && mapSettings.darkModeColorScheme != DarkModeColorScheme.BLACK

            if (!airlineCode.isNullOrBlank()) {
                val density = Resources.getSystem().displayMetrics.density
                // Square logos ask for 20 density-scaled pixels and other shapes for 40, so at
                // density 2.0 a square logo is 40 px wide.
                val baseSize = if (logoShape == LogoShape.SQUARE) 20 else 40
                val width = (baseSize * density).toInt()
                val url = AirlineRepository.buildLogoUrl(airlineCode, width, logoShape, logoStyle, isDark)
                // The load is skipped when the URL equals the key already loaded, so repeated
                // label updates do not refetch the same logo.
                if (url != current) {
                    ResourcesManager.loadImageFromUrl(url, LogoLoadedCallback(onResult, marker, url))
                }
            }
        }
    }

}

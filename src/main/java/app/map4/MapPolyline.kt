package app.map4

import app.polyline.Polyline
import app.polyline.PolylineOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.StyleSpan
import geo.LatLng2
import colors.toArgb

/**
 * A line a map controller drew: the globe's [Polyline] or a line on the Google map. Markers keep
 * it to move its points as the aircraft moves and to take it off the map.
 */
abstract class MapPolyline {

    abstract fun getPoints(): List<LatLng2>

    abstract fun setPoints(points: List<LatLng2>)

    abstract fun setColor(color: Int)

    abstract fun remove()

    /** Redraws the line from [options]: points and spans are replaced, a missing colour or width is kept. */
    abstract fun update(map: MapController, options: PolylineOptions)

    /** Hands a copy of the points to [edit] and draws what it leaves in the list. */
    fun setClickListener(edit: (MutableList<LatLng2>) -> Unit) {
        val points = getPoints().toMutableList()
        edit(points)
        setPoints(points)
    }

    private class Globe(val polyline: Polyline) : MapPolyline() {
        override fun getPoints() = polyline.points

        override fun setPoints(points: List<LatLng2>) = polyline.setPoints(points)

        override fun setColor(color: Int) = polyline.setColor(color)

        override fun remove() = polyline.remove()

        override fun update(map: MapController, options: PolylineOptions) = polyline.applyOptions(options)
    }

    private class Google(val polyline: com.google.android.gms.maps.model.Polyline) : MapPolyline() {
        override fun getPoints() = polyline.points.map { LatLng2(it.latitude, it.longitude) }

        override fun setPoints(points: List<LatLng2>) {
            polyline.points = points.map { LatLng(it.latitude, it.longitude) }
        }

        override fun setColor(color: Int) {
            polyline.color = color
        }

        override fun remove() = polyline.remove()

        override fun update(map: MapController, options: PolylineOptions) {
            setPoints(options.points)
            polyline.spans = options.spans.map { StyleSpan(it.color.toArgb(), it.segments) }
            options.color?.let { polyline.color = it.toArgb() }
            options.width?.let { polyline.width = it }
        }
    }

    companion object {
        @JvmStatic
        fun fromPolyline(polyline: Polyline): MapPolyline = Globe(polyline)

        @JvmStatic
        fun fromPolyline(polyline: com.google.android.gms.maps.model.Polyline): MapPolyline = Google(polyline)
    }
}

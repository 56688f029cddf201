/*
 * Positions map labels on screen. layoutLabel measures a label's icon and text, adds the gap and
 * padding, and passes the total size to computeLabelRect, which places a rectangle beside, above,
 * below or centred on the label's projected location. Projection goes through toScreenPoint, which
 * stores points in pointCache so a cached point is reused until a forced refresh overwrites it.
 * cameraPosition must be set before floating labels can rise; while it is null, floatOffset stays
 * 0. isVisible reads the same cache to test a location against hitRect.
 */
package app.maplabel

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.text.StaticLayout
import android.text.TextPaint
import com.google.android.gms.maps.model.CameraPosition
import errors.InvalidEnumException
import geo.LatLng2
import app.map4.MapController
import app.map4.MapType
import app.map5.AircraftMarker
import kotlin.math.max

class LabelPlacer(
    val layerView: LabelOverlayView,
    val mapController: MapController
) {
    /**
     * Read only by computeLabelRect; while it is null, floating labels get no lift.
     */
    var cameraPosition: CameraPosition? = null
    /**
     * Read once at construction, so toScreenPoint chooses its cache key by the map type at that
     * time.
     */
    val mapType: MapType = mapController.getMapType()
    /**
     * Rect.contains counts the left and top edges but not the right and bottom, so as built only
     * the pixel (0,0) is inside.
     */
    val hitRect: Rect = Rect(0, 0, 1, 1)
    val pointCache: HashMap<LatLng2, Point> = HashMap<LatLng2, Point>()

    fun layoutLabel(
        labelInfo: LabelInfo,
        usedTextPaint: TextPaint
    ): LabelArea {
        val screenPoint = toScreenPoint(labelInfo.getLocation(), false)
        var point = Point(0, 0)
        var bitmap: Bitmap? = labelInfo.icon
        var size: Point =
            if (bitmap != null) Point(bitmap.width, bitmap.height) else point
        var str: String? = labelInfo.text
        var point2: Point = point
        if (str != null) {
            var bitmapPaint = LabelStyles.bitmapPaint
            var maxLabelWidth = layerView.maxLabelWidth.toInt()
            var maxLabelHeight = layerView.maxLabelHeight.toInt()
            // Text wraps at the overlay's maximum label width, and the layout supplies the line
            // count and heights.
            var buildLayout: StaticLayout =
                LabelStyles.TextLayoutCache.buildLayout(str, usedTextPaint, maxLabelWidth)
            var lineCount: Int = buildLayout.getLineCount()
            val ceil: Int
            if (lineCount == 1) {
                var rect = Rect()
                buildLayout.getLineBounds(0, rect)
                // A single line uses the paint's measured width rounded up, so 49.3 becomes 50,
                // and the full layout height.
                ceil = Math.ceil(usedTextPaint.measureText(str).toDouble()).toFloat().toInt()
                maxLabelHeight = buildLayout.getHeight()
            } else {
                // Multi-line text is as wide as its widest line, capped to the laid-out height
                var lineCount2 = buildLayout.getLineCount()
                var f = 0.0f
                for (i in 0 until lineCount2) {
                    var lineWidth: Float = buildLayout.getLineWidth(i)
                    if (lineWidth > f) {
                        f = lineWidth
                    }
                }
                // Truncated rather than rounded up, unlike the single-line case.
                ceil = f.toInt()
                var height = buildLayout.getHeight()
                if (maxLabelHeight > height) {
                    maxLabelHeight = height
                }
            }
            // One pixel is added to the text width, so 50 becomes 51.
            point2 = Point(ceil + 1, maxLabelHeight)
        }
        // The icon gap is added only when both the icon and the text have positive width.
        var marginLeft = if (size.x > 0 && point2.x > 0) {
            LabelStyles.iconGap
        } else {
            0
        }

        // Example: a 20x20 icon, text 51x16, gap g and padding 4 on every side give width
        // 20+51+g+8 and height max(20,16)+8 = 28.
        var width: Int =
            size.x + point2.x + marginLeft + labelInfo.getPadding().left + labelInfo.getPadding().right
        var height = (max(size.y, point2.y) + labelInfo.getPadding().top + labelInfo.getPadding().bottom)
        var labelArea = computeLabelRect(
            screenPoint,
            Point(width, height),
            point2.y,
            labelInfo
        )
        labelInfo.needsLayout = false
        return labelArea
    }

    fun toScreenPoint(
        location: LatLng2,
        forceRefresh: Boolean
    ): Point {
        // On a 2D map the key is LatLng2.reduced(location, 3), so locations with equal reduced
        // keys share one cached point; other map types key by the exact location.
        var key = if (this.mapType == MapType.MAP_2D) {
            LatLng2.reduced(location, 3)
        } else {
            location
        }
        // Cached points are reused unless a refresh is forced
        var cacheVal = if (forceRefresh) {
            null
        } else {
            this.pointCache.get(key)
        }
        if (cacheVal != null) {
            return cacheVal
        }
        // Projection uses the full location, so on a 2D map the cached point belongs to whichever
        // location last filled that entry.
        var screenPoint = mapController.toScreenPoint(location)
        this.pointCache.put(key, screenPoint)
        return screenPoint
    }

    fun computeLabelRect(
        screenLocation: Point,
        labelSize: Point,
        textHeight: Int,
        labelInfo: LabelInfo
    ): LabelArea {
        var labelAlignment = labelInfo.alignment
        var mapMarker = labelInfo.marker
        var offsetNumber = labelInfo.offset

        // An explicit offset wins; otherwise aircraft markers use half their icon size as the
        // margin and other markers use 0.
        var iarrowMargin = if (offsetNumber != null) {
            offsetNumber.toInt()
        } else {
            if (mapMarker is AircraftMarker) mapMarker.getIconSize() / 2 else 0
        }
        var floatOffset = 0
        var cameraPosition = this.cameraPosition
        var f1 = labelInfo.maxFloatOffset
        // Floating labels rise with the camera value, scaled into 0..1 over 88
        if (cameraPosition != null && labelInfo.alignment == LabelInfo.LabelAlignment.FLOAT && mapMarker.isFloating() && f1 > 0) {
            // Example: tilt 44 with maxFloatOffset 30 gives 44/88 = 0.5, so 15 pixels; tilt 100
            // clamps to 1 and gives 30.
            floatOffset = max((cameraPosition.tilt.toDouble() / 88.0).coerceIn(0.0, 1.0) * f1, 0.0).toInt()
        }
        when (labelAlignment) {
            LabelInfo.LabelAlignment.BOTTOM -> {
                // The horizontal halves use integer division, so an odd width of 71 centred at x
                // spans x-35 to x+35, which is 70 pixels.
                val left = (screenLocation.x - labelSize.x / 2).toFloat()
                val top = screenLocation.y + iarrowMargin
                val right = (labelSize.x / 2 + screenLocation.x).toFloat()
                val bottom = ((screenLocation.y + labelSize.y) + iarrowMargin).toFloat()
                RectF(left, top.toFloat(), right, bottom)
            }
            LabelInfo.LabelAlignment.FLOAT -> {
                // FLOAT ignores the margin and sits directly above the point, raised by
                // floatOffset.
                val left = (screenLocation.x - labelSize.x / 2).toFloat()
                val top = (screenLocation.y - labelSize.y) - floatOffset
                val right = (labelSize.x / 2 + screenLocation.x).toFloat()
                val bottom = (screenLocation.y - floatOffset).toFloat()
                RectF(left, top.toFloat(), right, bottom)
            }
            LabelInfo.LabelAlignment.LEFT -> {
                // LEFT and RIGHT centre the label vertically and keep iarrowMargin between the
                // point and the nearer edge.
                val left = ((screenLocation.x - labelSize.x) - iarrowMargin).toFloat()
                val top = (screenLocation.y - labelSize.y / 2)
                val right = (screenLocation.x - iarrowMargin).toFloat()
                val bottom = (labelSize.y / 2 + screenLocation.y).toFloat()
                RectF(left, top.toFloat(), right, bottom)
            }
            LabelInfo.LabelAlignment.RIGHT -> {
                val left = (iarrowMargin + screenLocation.x).toFloat()
                val top = (screenLocation.y - labelSize.y / 2)
                val right = ((labelSize.x + screenLocation.x) + iarrowMargin).toFloat()
                val bottom = (labelSize.y / 2 + screenLocation.y).toFloat()
                RectF(left, top.toFloat(), right, bottom)
            }
            LabelInfo.LabelAlignment.TOP -> {
                val left = (screenLocation.x - labelSize.x / 2).toFloat()
                val top = ((screenLocation.y - labelSize.y) - iarrowMargin)
                val right = (screenLocation.x + labelSize.x / 2).toFloat()
                val bottom = (screenLocation.y - iarrowMargin).toFloat()
                RectF(left, top.toFloat(), right, bottom)
            }
            else -> throw InvalidEnumException(0)
        }.let {
            // centered overrides every alignment with a box centred on the point, but the returned
            // floatOffset still carries any lift computed above.
            if (labelInfo.centered) {
                var left = (screenLocation.x - labelSize.x / 2).toFloat()
                var top = (screenLocation.y - labelSize.y / 2).toFloat()
                var right = (screenLocation.x + labelSize.x / 2).toFloat()
                var bottom = (labelSize.y / 2 + screenLocation.y).toFloat()
                it.set(left, top, right, bottom)
            }
            return LabelArea(
                it,
                floatOffset,
                screenLocation,
                textHeight
            )
        }

    }

    /**
     * Reads through the shared cache, so a cached point is tested unless toScreenPoint was
     * refreshed for this key.
     */
    fun isVisible(coordinates: LatLng2): Boolean {
        var nearbyLocation = toScreenPoint(coordinates, false)
        var i: Int = nearbyLocation.x
        var i2: Int = nearbyLocation.y
        return this.hitRect.contains(i, i2)
    }
}

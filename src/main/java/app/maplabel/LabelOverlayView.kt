/*
 * Draws text labels for map markers over the map and decides on every frame which of them are
 * shown. Callers add or remove labels by id into a pending queue. Each dispatchDraw asks the
 * LabelPlacer for screen positions and drops labels that leave the view or overlap a label with
 * higher marker rotation. It then admits a few pending labels per frame up to a cap and paints
 * leader lines, backgrounds, arrows, icons and fading-in text. All label collections are guarded
 * by locking pendingLabels. Nothing is drawn until setSource has created the placer.
 */
package app.maplabel

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextPaint
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.graphics.withTranslation
import app.map4.MapController
import app.map4.MapType
import app.map5.AircraftMarker
import app.maplabel.LabelInfo.LabelAlignment
import app.settings.flow.ColorScheme
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

class LabelOverlayView(context: Context) : FrameLayout(context) {

    /**
     * Stays null until setSource runs, and dispatchDraw returns early while it is null.
     */
    private var labelDrawer: LabelPlacer? = null
    /**
     * Maps a marker id to its current LabelInfo, so removeLabel can find that object in the other
     * collections.
     */
    private val labelsById = HashMap<String, LabelInfo>()
    /**
     * Every added label, used as a rotating queue for admission checks. It is also the lock object
     * for all label state.
     */
    private val pendingLabels = ArrayList<LabelInfo>()
    private val visibleLabels = ArrayList<LabelInfo>()
    /**
     * Last computed screen area for each shown label, used for collisions, tap hit-testing and
     * drawing.
     */
    private val displayAreas = HashMap<LabelInfo, LabelArea>()
    /**
     * Wall-clock milliseconds at which each label was admitted, used for the 48 ms fade-in.
     */
    private val appearTimes = HashMap<LabelInfo, Long>()
    /**
     * Last accepted area per marker id, used on 3D maps to hold a label in place when its anchor
     * jumps.
     */
    private val previousAreas = HashMap<String?, RectF?>()
    /**
     * Cap on shown labels; zero turns label drawing off entirely.
     */
    private var maxLabelsCount = 0
    /**
     * How many queued labels drawLabels tests for admission in one frame.
     */
    private var maxNewMarkersPerFrame = 0
    /**
     * Maximum label size in whole pixels, converted from dp by the setters below.
     */
    internal var maxLabelWidth = 0f
        private set
    internal var maxLabelHeight = 0f
        private set
    /**
     * When the layer view's flag is set, drawLabels clears the point cache every frame instead of
     * shifting it.
     */
    internal var skipSmartCacheUpdate = false
    /**
     * When true, the 3D jump check and the previousAreas bookkeeping are skipped.
     */
    internal var skipJumpMitigation = false
    /**
     * Optional override; when null, getColorScheme falls back to the shared marker settings.
     */
    private var colorScheme: ColorScheme? = null
    private var isDarkMapTiles = false
    /**
     * Receives the marker id of a tapped, tappable label.
     */
    var onLabelTapListener: ((String) -> Unit)? = null

    /**
     * Defaults: 80 labels, 10 checks per frame, 300 by 96 dp. setSource later replaces the
     * per-frame count.
     */
    init {
        setMaxLabelsCount(80)
        setSetMaxNewMarkersCheckPerFrame(10)
        setMaxLabelWidthDp(300)
        setMaxLabelHeightDp(96)
    }

    private fun getColorScheme(): ColorScheme {
        return colorScheme ?: AircraftMarker.settings.colorScheme
    }

    fun setColorScheme(scheme: ColorScheme) {
        colorScheme = scheme
    }

    fun setIsDarkMapTiles(dark: Boolean) {
        isDarkMapTiles = dark
    }

    /**
     * Any existing label with the same id is removed first, so a stale LabelInfo cannot stay
     * visible. The new label is only queued; it is not drawn until drawLabels admits it.
     */
    fun addLabel(id: String, labelInfo: LabelInfo) {
        synchronized(pendingLabels) {
            removeLabel(id)
            labelsById[id] = labelInfo
            pendingLabels.add(labelInfo)
        }
    }

    /**
     * Leaves the placer and previousAreas as they are.
     */
    fun clearLabels() {
        synchronized(pendingLabels) {
            labelsById.clear()
            pendingLabels.clear()
            visibleLabels.clear()
            displayAreas.clear()
            appearTimes.clear()
        }
    }

    /**
     * Children are drawn first so labels sit on top. postInvalidate schedules the next frame, so
     * fades and the admission queue keep advancing even when the map is still.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (maxLabelsCount == 0) {
            return
        }
        val ld = labelDrawer ?: return
        synchronized(pendingLabels) { drawLabels(canvas, ld) }
        postInvalidate()
    }

    /**
     * A gesture counts as a tap only for action value 1 with a press shorter than 200 ms. The
     * first tappable area that contains the point wins, in HashMap iteration order. Returning true
     * consumes the event; otherwise children receive it.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (onLabelTapListener != null && event.action == 1 && event.eventTime - event.downTime < 200) {
            synchronized(pendingLabels) {
                for ((key, value) in displayAreas) {
                    if (key.isTappable && value.area.contains(event.x, event.y)) {
                        onLabelTapListener?.invoke(key.marker.markerId)
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Clears the shown state so the next frame rebuilds it from the queue under the new cap. The
     * pending queue is kept.
     */
    fun setMaxLabelsCount(maxLabelsCount: Int) {
        synchronized(pendingLabels) {
            this.maxLabelsCount = maxLabelsCount
            visibleLabels.clear()
            displayAreas.clear()
            appearTimes.clear()
        }
        postInvalidate()
    }

    /**
     * Uses the system display density and truncates to whole pixels; for example, 300 dp at
     * density 2.75 gives 825 px.
     */
    fun setMaxLabelWidthDp(maxLabelWidth: Int) {
        this.maxLabelWidth = (maxLabelWidth * Resources.getSystem().displayMetrics.density).toInt()
            .toFloat()
    }

    fun setMaxLabelHeightDp(maxLabelHeight: Int) {
        this.maxLabelHeight =
            (maxLabelHeight * Resources.getSystem().displayMetrics.density).toInt().toFloat()
    }

    fun setSetMaxNewMarkersCheckPerFrame(maxNewMarkersPerFrame: Int) {
        this.maxNewMarkersPerFrame = maxNewMarkersPerFrame
    }

    /**
     * Runs under the pendingLabels lock. The steps are: update the point cache, drop off-screen
     * labels, resolve overlaps and the cap, relayout shown labels, test queued labels, admit those
     * that fit, then paint.
     */
    fun drawLabels(canvas: Canvas, ld: LabelPlacer) {
        // The margin is zero dp, so the inset below leaves the bounds unchanged.
        val margin = (0 * Resources.getSystem().displayMetrics.density).toInt()
        val mapType: MapType = ld.mapType
        // size the visible bounds to the canvas clip
        val bounds = ld.hitRect
        bounds.right = canvas.clipBounds.let { abs(it.right - it.left) }
        bounds.bottom = canvas.clipBounds.let { abs(it.bottom - it.top) }
        bounds.inset(-margin, -margin)
        val mapController = ld.mapController
        val position = mapController.cameraPosition
        val prevPosition = ld.cameraPosition
        // On a pure 2D pan (same zoom and bearing, zero tilt), one cached LatLng is reprojected
        // and its shift is applied to all cached points. For example, if it moved from (100,200)
        // to (130,190), every point moves by (+30,-10). Any other camera change clears the cache.
        if (prevPosition != null) {
            val cache = ld.pointCache
            if (ld.layerView.skipSmartCacheUpdate) {
                cache.clear()
            } else if (!cache.isEmpty() && prevPosition != position) {
                // a plain pan shifts every cached point by the same offset
                if (mapType != MapType.MAP_3D && position.tilt == 0.0f &&
                    !(abs(prevPosition.zoom - position.zoom) > 0f) && prevPosition.bearing == position.bearing
                ) {
                    // Safe to take the first key, because the branch requires a non-empty cache.
                    val zeroPt = cache.keys.iterator().next()
                    val zeroOldPt = cache[zeroPt]
                    val zeroNewPt = mapController.toScreenPoint(zeroPt)
                    val dx = zeroNewPt.x - zeroOldPt!!.x
                    val dy = zeroNewPt.y - zeroOldPt.y
                    for (p in cache.values) {
                        p.x += dx
                        p.y += dy
                    }
                } else {
                    cache.clear()
                }
            }
        }
        // Stored so that the next frame can compare camera positions.
        ld.cameraPosition = position

        // remove off-screen
        var i = visibleLabels.size - 1
        while (i >= 0) {
            val labelInfo = visibleLabels[i]
            if (!labelInfo.isVisibleIn(mapController) || !ld.isVisible(labelInfo.latLng)) {
                visibleLabels.removeAt(i)
                displayAreas.remove(labelInfo)
                appearTimes.remove(labelInfo)
            }
            i--
        }

        // handle collisions
        val collisionMarkers = ArrayList<LabelInfo>()
        var minRotation = Float.MAX_VALUE
        for (labelInfo in displayAreas.keys) {
            val rotation = labelInfo.marker.rotation
            if (rotation < minRotation) minRotation = rotation
            for (otherMarker in displayAreas.keys) {
                if (labelInfo === otherMarker) continue
                if (collisionMarkers.contains(labelInfo)) continue
                if (collisionMarkers.contains(otherMarker)) continue
                val area = displayAreas[labelInfo]!!.area
                val otherArea = displayAreas[otherMarker]!!.area
                if (RectF.intersects(area, otherArea)) {
                    if (rotation > otherMarker.marker.rotation) {
                        collisionMarkers.add(otherMarker)
                    } else {
                        collisionMarkers.add(labelInfo)
                    }
                    break
                }
            }
        }

        // enforce max visible count
        for (i in visibleLabels.indices) {
            if (visibleLabels.size - collisionMarkers.size <= maxLabelsCount) break
            val labelInfo = visibleLabels[i]
            if (!collisionMarkers.contains(labelInfo) && labelInfo.marker.rotation == minRotation) {
                collisionMarkers.add(labelInfo)
            }
        }
        // Removal happens after both scans so that no collection changes while it is being
        // iterated.
        for (o in collisionMarkers) {
            visibleLabels.remove(o)
            displayAreas.remove(o)
            appearTimes.remove(o)
        }
        // Despite its name, this ends as the lowest rotation among the remaining shown labels,
        // because it starts at MAX_VALUE and keeps smaller values.
        var maxRotation = Float.MAX_VALUE
        for (labelInfo in visibleLabels) {
            val label = displayAreas[labelInfo]
            // A non-fixed label with a known area is re-placed around its newly projected anchor,
            // keeping its size and text height. Fixed or unmeasured labels get a full layout.
            if (label != null && !labelInfo.isFixed) {
                val area = label.area
                val anchorPoint = ld.toScreenPoint(labelInfo.latLng, false)
                val dimension = Point(area.width().toInt(), area.height().toInt())
                displayAreas[labelInfo] = ld.computeLabelRect(
                    anchorPoint,
                    dimension,
                    label.labelHeight,
                    labelInfo
                )
            } else {
                displayAreas[labelInfo] = ld.layoutLabel(labelInfo, getColorScheme().textPaint())
            }
            if (maxRotation > labelInfo.marker.rotation) {
                maxRotation = labelInfo.marker.rotation
            }
        }

        // detect collisions, checking a few pending labels per frame and rotating the queue
        val newMarkers = ArrayList<LabelInfo>()
        // Each tested label moves from the head of the queue to its tail, so later frames test
        // other labels. For example, 25 pending labels at 10 per frame are all tested within 3
        // frames.
        val maxTests = minOf(pendingLabels.size, maxNewMarkersPerFrame)
        for (ii in 0 until maxTests) {
            val labelInfo = pendingLabels.removeAt(0)
            pendingLabels.add(labelInfo)
            if (!labelInfo.isVisibleIn(mapController)) continue
            if (visibleLabels.contains(labelInfo)) continue
            val area = ld.layoutLabel(labelInfo, getColorScheme().textPaint()).area
            var intersects = false
            for (areaLabelMarker in displayAreas.keys) {
                val areaDisplayArea = displayAreas[areaLabelMarker]!!.area
                // A candidate is blocked only by an overlapping shown label of equal or higher
                // rotation. Overlapping a lower one still admits it, and the next frame's
                // collision pass then removes the lower label.
                if (RectF.intersects(areaDisplayArea, area) && labelInfo.marker.rotation <= areaLabelMarker.marker.rotation) {
                    intersects = true
                    break
                }
            }
            if (!intersects) {
                if (ld.isVisible(labelInfo.latLng)) {
                    newMarkers.add(labelInfo)
                }
            }
        }

        // handle oversize on marker push
        val freeSlots = maxLabelsCount - visibleLabels.size
        var j = newMarkers.size - 1
        while (j > -1 && freeSlots < newMarkers.size) {
            val labelInfo = newMarkers[j]
            if (!ld.isVisible(labelInfo.latLng)) {
                newMarkers.removeAt(j)
            }
            j--
        }
        // Drops candidates whose rotation is at or below the lowest shown rotation. For example,
        // with 2 free slots and 5 candidates, trimming from the end stops once 2 remain or the
        // list is exhausted.
        var j2 = newMarkers.size - 1
        while (j2 > -1 && freeSlots < newMarkers.size) {
            val labelInfo = newMarkers[j2]
            if (labelInfo.marker.rotation <= maxRotation) {
                newMarkers.removeAt(j2)
            }
            j2--
        }

        // push new markers
        for (labelInfo in newMarkers) {
            val area = ld.layoutLabel(labelInfo, getColorScheme().textPaint())
            visibleLabels.add(labelInfo)
            displayAreas[labelInfo] = area
            appearTimes[labelInfo] = System.currentTimeMillis()
        }
        for (labelInfo in visibleLabels) {
            if (labelInfo == null) continue
            val marker = labelInfo.marker
            val labelArea = displayAreas[labelInfo] ?: continue
            var displayArea: RectF?
            displayArea = labelArea.area
            // Alpha rises linearly over 48 ms: 24 ms after admission it is 127, and after 48 ms it
            // is 255. If the clock is behind the appearance time, alpha stays 255.
            var alpha = 255
            val appearTime = appearTimes[labelInfo]
            if (appearTime != null) {
                val currentTime = System.currentTimeMillis()
                val timeDiff = currentTime - appearTime
                if (currentTime >= appearTime && timeDiff <= 48) {
                    alpha = (timeDiff / 48f * 255f).toInt()
                }
            }
            // On 3D maps, if the freshly projected anchor differs from the layout anchor by more
            // than 100 px on either axis, the marker's previous area is drawn instead. Otherwise
            // the current area is remembered. A label with no previous area is skipped this frame.
            if (!skipJumpMitigation) {
                // On 3D maps keep the last area if the label jumps too far from its anchor
                if (mapType == MapType.MAP_3D) {
                    val rotatedPoint = ld.toScreenPoint(labelInfo.latLng, true)
                    val initialPoint = labelArea.anchor
                    if (initialPoint != rotatedPoint) {
                        val diffX = abs(initialPoint.x - rotatedPoint.x)
                        val diffY = abs(initialPoint.y - rotatedPoint.y)
                        if (diffX > 100 || diffY > 100) {
                            displayArea = previousAreas[marker.markerId]
                        } else {
                            previousAreas[marker.markerId] = displayArea
                        }
                    } else {
                        previousAreas[marker.markerId] = displayArea
                    }
                } else {
                    previousAreas[marker.markerId] = displayArea
                }
                if (displayArea == null) {
                    continue
                }
            }
            val displayAreaEnsured: RectF = displayArea!!
            val style = getColorScheme()
            // The background paint follows day or night. The alternate text paint is used only
            // when the scheme is not outlined and the tiles are dark.
            val darkenPaint = if (style.isNight()) style.nightPaint else style.dayPaint
            val textPaint: TextPaint =
                if (getColorScheme().outlined || !isDarkMapTiles) getColorScheme().textPaint() else getColorScheme().altTextPaint
            val iconPaint = LabelStyles.bitmapPaint
            val padding = labelInfo.padding()

            // draw leader line
            if (labelInfo.alignment == LabelAlignment.FLOAT) {
                val length = labelArea.leaderLength
                canvas.drawLine(
                    displayAreaEnsured.centerX(),
                    displayAreaEnsured.bottom + LabelStyles.leaderGap,
                    displayAreaEnsured.centerX(),
                    displayAreaEnsured.bottom + LabelStyles.leaderGap + length,
                    LabelStyles.outlinePaint
                )
            }
            // The background and arrow are drawn only for arrow labels under an outlined scheme.
            // Unless fullAlpha is set, the background alpha is the lower of the fade alpha and the
            // scheme's day or night alpha.
            if (labelInfo.hasArrow && getColorScheme().outlined) {
                var bgAlpha = 255
                if (!labelInfo.fullAlpha) {
                    bgAlpha = min(
                        alpha,
                        if (getColorScheme().isNight()) getColorScheme().nightAlpha else getColorScheme().dayAlpha
                    )
                }
                darkenPaint.alpha = bgAlpha
                // draw bg
                val alignment = labelInfo.alignment
                val inset = LabelStyles.labelInset
                // The background is shrunk by the inset on the side where the arrow sits, so the
                // triangle fills that gap.
                val arrowBg = RectF(displayAreaEnsured)
                when (alignment) {
                    LabelAlignment.LEFT -> arrowBg.right -= inset.toFloat()
                    LabelAlignment.RIGHT -> arrowBg.left += inset.toFloat()
                    LabelAlignment.BOTTOM -> arrowBg.top += inset.toFloat()
                    LabelAlignment.TOP -> arrowBg.bottom -= inset.toFloat()
                    LabelAlignment.FLOAT -> {}
                }
                canvas.drawRoundRect(
                    arrowBg,
                    LabelStyles.cornerRadius.toFloat(),
                    LabelStyles.cornerRadius.toFloat(),
                    darkenPaint
                )

                // draw arrow to side; floating labels have none
                run arrow@{
                    // arrowHalf uses integer division. The triangle's base lies on the inner edge
                    // and its tip on the outer edge. For example, LEFT with right 200, top 100,
                    // height 40, inset 8 and half-width 8 gives (192,112), (200,120) and
                    // (192,128).
                    val arrowHalf = LabelStyles.arrowWidth / 2
                    val a: PointF
                    val b: PointF
                    val c: PointF
                    when (alignment) {
                        LabelAlignment.LEFT -> {
                            a = PointF(
                                displayAreaEnsured.right - inset,
                                displayAreaEnsured.top + displayAreaEnsured.height() / 2 - arrowHalf
                            )
                            b = PointF(
                                displayAreaEnsured.right,
                                displayAreaEnsured.top + displayAreaEnsured.height() / 2
                            )
                            c = PointF(
                                displayAreaEnsured.right - inset,
                                displayAreaEnsured.top + displayAreaEnsured.height() / 2 + arrowHalf
                            )
                        }

                        LabelAlignment.RIGHT -> {
                            a = PointF(
                                displayAreaEnsured.left + inset,
                                displayAreaEnsured.top + displayAreaEnsured.height() / 2 - arrowHalf
                            )
                            b = PointF(
                                displayAreaEnsured.left,
                                displayAreaEnsured.top + displayAreaEnsured.height() / 2
                            )
                            c = PointF(
                                displayAreaEnsured.left + inset,
                                displayAreaEnsured.top + displayAreaEnsured.height() / 2 + arrowHalf
                            )
                        }

                        LabelAlignment.TOP -> {
                            a = PointF(
                                displayAreaEnsured.left + displayAreaEnsured.width() / 2 - arrowHalf,
                                displayAreaEnsured.bottom - inset
                            )
                            b = PointF(
                                displayAreaEnsured.left + displayAreaEnsured.width() / 2,
                                displayAreaEnsured.bottom
                            )
                            c = PointF(
                                displayAreaEnsured.left + displayAreaEnsured.width() / 2 + arrowHalf,
                                displayAreaEnsured.bottom - inset
                            )
                        }

                        LabelAlignment.BOTTOM -> {
                            a = PointF(
                                displayAreaEnsured.left + displayAreaEnsured.width() / 2 - arrowHalf,
                                displayAreaEnsured.top + inset
                            )
                            b = PointF(
                                displayAreaEnsured.left + displayAreaEnsured.width() / 2,
                                displayAreaEnsured.top
                            )
                            c = PointF(
                                displayAreaEnsured.left + displayAreaEnsured.width() / 2 + arrowHalf,
                                displayAreaEnsured.top + inset
                            )
                        }

                        LabelAlignment.FLOAT -> return@arrow
                    }
                    val triPath = Path()
                    triPath.moveTo(a.x, a.y)
                    triPath.lineTo(b.x, b.y)
                    triPath.lineTo(c.x, c.y)
                    canvas.drawPath(triPath, darkenPaint)
                }
            }
            // Content height inside the padding, used to center the icon and the text vertically.
            val height = displayAreaEnsured.height() - padding.top - padding.bottom
            var textStart = 0
            val infoIcon = labelInfo.icon
            if (infoIcon != null) {
                iconPaint.alpha = alpha
                canvas.drawBitmap(
                    infoIcon,
                    (displayAreaEnsured.left + padding.left).toFloat(),
                    (displayAreaEnsured.top + padding.top + height / 2 - infoIcon.height / 2).toFloat(),
                    iconPaint
                )
                // The text starts to the right of the icon, shifted by the icon width plus
                // iconGap.
                textStart = infoIcon.width + LabelStyles.iconGap
            }
            val infoText = labelInfo.text
            if (infoText != null) {
                textPaint.alpha = alpha
                // The wrap width is the area width rounded up, and the layout comes from the
                // shared cache.
                val layout = LabelStyles.TextLayoutCache.buildLayout(
                    infoText,
                    textPaint,
                    abs(ceil(displayAreaEnsured.width())).toInt()
                )
                // Offsets the origin so a block of labelHeight is centered within the content
                // height.
                canvas.withTranslation(
                    (displayAreaEnsured.left + padding.left + textStart).toFloat(),
                    (displayAreaEnsured.top + padding.top + height / 2 - labelArea.labelHeight / 2).toFloat()
                ) { layout.draw(this) }
            }
        }
    }

    fun removeLabel(markerId: String) {
        synchronized(pendingLabels) {
            val found = labelsById[markerId]
            if (found != null) {
                pendingLabels.remove(found)
                visibleLabels.remove(found)
                displayAreas.remove(found)
                appearTimes.remove(found)
            }
        }
    }

    /**
     * Resets all labels, makes a new placer for the controller, and allows 40 admission checks per
     * frame on 2D maps but 10 on 3D maps.
     */
    fun setSource(mapController: MapController) {
        clearLabels()
        labelDrawer = LabelPlacer(this, mapController)
        setSetMaxNewMarkersCheckPerFrame(
            when (mapController.getMapType()) {
                MapType.MAP_2D -> 40
                MapType.MAP_3D -> 10
            }
        )
        invalidate()
    }
}

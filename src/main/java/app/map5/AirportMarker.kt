/*
 * Shows an airport on the map through MapMarker's attach paths, at the airport's latLng and with
 * its IATA code as marker id. On the 2D path, createOptions builds a centred icon from the bitmap
 * ResourcesManager loads for this marker. On the 3D path, addToMap creates the icon marker, then
 * builds the label and registers it with the label overlay under the IATA key; detach removes it
 * again. updateLabel creates the LabelInfo once and then redraws its bitmap each time it is
 * called: the airport code, the name below it and a 3D label image below both.
 */
package app.map5

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.res.ResourcesCompat
import app.airport.Airport
import app.map.MapController
import app.maplabel.LabelInfo
import app.maplabel.LabelStyles
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.ResourcesManager
import kotlin.math.max

class AirportMarker(val airport: Airport) : MapMarker() {

    override val position: LatLng
        get() = airport.latLng

    /**
     * labelSuffix is never null, so MapMarker.addToMap always creates an icon marker for an
     * airport on the 3D path.
     */
    override val iconKey: String?
        get() = labelSuffix

    /**
     * For example, a major airport shown small gives marker_airport_large_s, and a minor one shown
     * normally gives marker_airport_small.
     */
    override val iconName
        get() = "marker_airport_${if (airport.isMajor) "large" else "small"}${if (small) "_s" else ""}"

    /**
     * The IATA code is both the marker id and the label overlay key, so airports with the same
     * code share one label slot.
     */
    val markerKey = airport.iata
    val labelSuffix = ""

    override val markerId
        get() = markerKey

    /**
     * With an icon marker, this is the negated icon heading, or 1 while small. Without one, it is
     * 1 for major airports and 0 otherwise. createOptions reuses it as the z-index, so on the 2D
     * path major airports stack above minor ones.
     */
    override val rotation: Float
        get() = if (hasIcon()) {
            if (!small) -(iconMarker?.heading ?: 0.0).toFloat() else 1f
        } else if (!airport.isMajor) 0f else 1f

    var label: LabelInfo? = null

    override fun addToMap(map: MapController) {
        super.addToMap(map)

        // mapRef is set in attach before this call, so the overlay is reachable here. If addToMap
        // is called without attach, the weak reference is empty and no label is added.
        updateLabel()

        // The label stays null when labels are disabled and none was created earlier.
        label?.run {
            mapRef.get()?.addLabel(markerKey, this)
        }

    }

    override fun createOptions(): MarkerOptions {
        val bitmapDescriptor =
            ResourcesManager.createBitmapDescriptor(
                this,
                ResourcesManager.loadMarkerBitmap(this),
                styleKey
            )


        return MarkerOptions().apply {

            position(airport.latLng)
            icon(bitmapDescriptor)

            anchor(0.5f, 0.5f)


            zIndex(this@AirportMarker.rotation)

        }


    }

    override fun detach() {
        super.detach()
        label = null

        // The label is removed under the same key it was added with.
        mapRef.get()?.removeLabel(markerKey)
    }

    override fun ensureOptions() {
        super.ensureOptions()
        // The label is refreshed only for markers drawn in the 3D scene.
        if (hasIcon()) updateLabel()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateLabel() {
        // The label is created only once. Its radius is 50 dp for major airports and 15 dp
        // otherwise, so at density 2 that is 100 px or 30 px.
        if (label == null && labelEnabled) {
            label = LabelInfo(
                this,
                align = LabelInfo.LabelAlignment.FLOAT,
                radius = ((if (airport.isMajor) 50 else 15) * Resources.getSystem().displayMetrics.density).toInt()
            )
        }
        label?.run {

            // An existing label follows labelEnabled every time. Turning labels off disables it
            // and gives it a null bitmap.
            enabled = labelEnabled

            val bitmap = (if (labelEnabled) {

                // Create a bitmap with the airport code and name above the label image
                val code = airport.codeFor(AircraftMarker.settings.units.airportCodeType)
                val paint = LabelStyles.bitmapPaint
                val logo = if (small) {
                    LABEL_BITMAP_3D_S
                } else {
                    LABEL_BITMAP_3D
                }

                val text = airport.name


                val textBounds = Rect()
                val textBounds1 = Rect()
                val smallPaint = LabelStyles.smallTextPaint
                val largePaint = LabelStyles.largeTextPaint

                // The code is measured with the small paint and the name with the large paint.
                smallPaint.getTextBounds(code, 0, code.length, textBounds)
                largePaint.getTextBounds(text, 0, text.length, textBounds1)


                // The layout runs, top to bottom: code row, a 4 dp gap, name row, a 6 dp gap, then
                // the logo. At density 2, a 20 px code and a 30 px name put the logo at 20+8+30+12
                // = 70 px, so a 40 px logo gives a height of 110.
                val top = (6 * Resources.getSystem().displayMetrics.density).toInt()
                val topPadding = (4 * Resources.getSystem().displayMetrics.density).toInt()
                val textTopPadding = textBounds.height() + topPadding
                val textTopPadding1 = textTopPadding + textBounds1.height() + top

                // The bitmap is as wide as the wider text plus 2 px, and never narrower than the
                // logo.
                val width = max(textBounds.width() + 2, textBounds1.width() + 2)
                val bitmapWidth = max(width, logo.width)
                val bitmapHeight = textTopPadding1 + logo.height
                val bitmap = Bitmap.createBitmap(
                    bitmapWidth,
                    bitmapHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)

                // The code is centred horizontally, with its baseline at the height of its bounds.
                val x = (bitmapWidth - textBounds.width()) / 2f
                val y = textBounds.height().toFloat()

                // Each text is drawn twice, first as a black stroke and then as a white fill, to
                // outline it. The paints are shared LabelStyles objects, so they are left set to
                // white fill afterwards.
                smallPaint.style = Paint.Style.STROKE
                smallPaint.color = Color.BLACK
                canvas.drawText(code, x, y, smallPaint)
                smallPaint.style = Paint.Style.FILL
                smallPaint.color = Color.WHITE
                canvas.drawText(code, x, y, smallPaint)


                val textX1 = (bitmapWidth - (textBounds1.width() + 2)) / 2f
                val textY1 =
                    (textTopPadding + textBounds1.height()).toFloat()

                largePaint.style = Paint.Style.STROKE
                largePaint.color = Color.BLACK
                canvas.drawText(text, textX1, textY1, largePaint)
                largePaint.style = Paint.Style.FILL
                largePaint.color = Color.WHITE
                canvas.drawText(text, textX1, textY1, largePaint)

                // The logo is centred horizontally and placed below the name row.
                val matrix = Matrix().apply {
                    postTranslate((bitmapWidth - logo.width) / 2f, textTopPadding1.toFloat())
                }
                canvas.drawBitmap(logo, matrix, null)

                bitmap

            } else null)

            setBitmap(bitmap)
        }
    }

    /**
     * The two label images are decoded once, on first use, and shared by all airport markers. The
     * cast throws if a drawable is not a BitmapDrawable.
     */
    companion object Labels {
        private val LABEL_BITMAP_3D by lazy {
            ResourcesManager.resources.run {
                (ResourcesCompat.getDrawable(
                    this,
                    R.drawable.label_img_3d,
                    null
                ) as BitmapDrawable).bitmap
            }
        }

        private val LABEL_BITMAP_3D_S by lazy {
            ResourcesManager.resources.run {
                (ResourcesCompat.getDrawable(
                    this,
                    R.drawable.label_img_3d_s,
                    null
                ) as BitmapDrawable).bitmap
            }
        }
    }

}

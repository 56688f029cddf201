package account

import android.graphics.Bitmap
import app.map5.AircraftMarker
import app.maplabel.LabelAnchors.toLabelAnchor
import app.maplabel.LabelInfo
import app.maplabel.LabelOverlayView
import com.dorvenia.planefinder.data.settings.DisplayMode
import com.dorvenia.planefinder.data.settings.MapSetting
import com.dorvenia.planefinder.data.settings.MarkerSettings

/**
 * AndroidView update of the label preview: draws the sample marker's label on the preview layer as
 * [settings] lay it out (logo, text or both, its position and colour scheme) over [mapStyle]'s tiles.
 * The preview is always drawn flat, on [PreviewMapProjection]; is3dMap only says which map the user has.
 */
class PolylineSpan(
    private val settings: MarkerSettings,
    private val marker: AircraftMarker,
    private val logo: Bitmap?,
    @Suppress("unused") private val is3dMap: Boolean,
    private val mapStyle: MapSetting,
) : (LabelOverlayView) -> Unit {
    override fun invoke(view: LabelOverlayView) {
        view.setSource(PreviewMapProjection(view))
        view.setColorScheme(settings.buildLabelRender())
        view.setIsDarkMapTiles(mapStyle.isDark())
        val label = LabelInfo(marker)
        label.renderEnabled = settings.renderLabels
        label.alignment = toLabelAnchor(settings)
        label.text = if (settings.labelType == DisplayMode.LOGO) null else settings.buildLabelText(marker.aircraft)
        label.setBitmap(if (settings.labelType == DisplayMode.TEXT) null else logo)
        label.fullAlpha = true
        marker.label = label
        view.addLabel(marker.markerKey, label)
        view.invalidate()
    }
}

/*
 * Converts a marker's label-position setting into a label alignment by the setting's ordinal, and
 * holds a shared zero coordinate.
 */
package app.maplabel

import com.dorvenia.planefinder.data.settings.MarkerSettings
import errors.InvalidEnumException
import geo.LatLng2

object LabelAnchors {
    val zeroLocation = LatLng2(0.0, 0.0, null)

    fun toLabelAnchor(markerSettings: MarkerSettings): LabelInfo.LabelAlignment {
        val position = markerSettings.getLabelPosition()
        when (position.ordinal) {
            0 -> return LabelInfo.LabelAlignment.LEFT
            1 -> return LabelInfo.LabelAlignment.RIGHT
            2 -> return LabelInfo.LabelAlignment.TOP
            3 -> return LabelInfo.LabelAlignment.BOTTOM
        }
        // Ordinals past 3 reach this line and throw, so a new position value needs its own branch
        // above.
        throw InvalidEnumException(0)
    }
}

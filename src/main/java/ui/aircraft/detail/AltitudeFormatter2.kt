/*
 * Formats an Int, widened to Double, in the stored SpeedUnit through UnitFormatUtils, asserting a
 * non-null result.
 */
package ui.aircraft.detail

import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils

class AltitudeFormatter(val unit: SpeedUnit) : (Int) -> String {

    override fun invoke(value: Int): String {
        return UnitFormatUtils.format(value.toDouble(), unit)!!
    }
}

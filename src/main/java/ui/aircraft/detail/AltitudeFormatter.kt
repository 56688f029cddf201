/*
 * Formats an Int by passing it to UnitFormatUtils.formatTemperature with the held TemperatureUnit,
 * one decimal and the unit shown.
 */
package ui.aircraft.detail

import com.dorvenia.planefinder.data.settings.TemperatureUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils

class AltitudeFormatter(
    val settings: TemperatureUnit
) : (Int) -> String {
    /**
     * The !! throws if the formatter returns null.
     */
    override fun invoke(feet: Int): String =
        UnitFormatUtils.formatTemperature(feet.toDouble(), settings, oneDecimal = true, showUnit = true)!!
}

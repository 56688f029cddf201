package app.aircraft.ui2

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils

/** The aircraft's speed in the chosen unit: the number on the first line, the unit on the second ("460\nkts"). */
fun Aircraft.formattedSpeed(unit: SpeedUnit): String =
    UnitFormatUtils.formatSpeed(speed.toDouble(), unit, showUnit = false) + "\n" + UnitFormatUtils.speedUnitLabel(unit)

/** The aircraft's altitude in the chosen unit: the number on the first line, the unit on the second ("36,000\nft"). */
fun Aircraft.formattedAltitude(unit: AltitudeUnit): String =
    UnitFormatUtils.formatAltitude(altitude.toDouble(), unit, showUnit = false) + "\n" + if (unit == AltitudeUnit.METERS) "m" else "ft"

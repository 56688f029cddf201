package app.myflights.nav

import app.myflights2.MFStatusColorsViewSystem
import com.dorvenia.planefinder.utils.UnitFormatUtils

/** The pill's fill: its light pill colour. */
val MFStatusColorsViewSystem.background: Int get() = pillContent

/** The pill's icon and text: the status's primary colour. */
val MFStatusColorsViewSystem.accent: Int get() = primary

/** An arrived flight's status time is its flight duration in seconds, shown as "1h 2m". */
fun UnitFormatUtils.formatStatusTime(durationInSeconds: Long): String = formatDuration(durationInSeconds)

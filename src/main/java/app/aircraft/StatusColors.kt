package app.aircraft

import androidx.compose.ui.graphics.Color
import app.myflights2.MFStatusColors
import com.dorvenia.planefinder.utils.UnitFormatUtils

/** Status colours from Compose colours, packed as MFStatusColors holds them. */
fun MFStatusColors(primary: Color, secondary: Color, pillContent: Color): MFStatusColors =
    MFStatusColors(primary.value.toLong(), secondary.value.toLong(), pillContent.value.toLong())

/** A duration in seconds with a word after it, e.g. "1h 5m late". */
fun UnitFormatUtils.formatDurationWithLabel(duration: Long, label: String): String =
    formatDuration(duration, customLabelAfter = label)

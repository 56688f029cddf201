package app.airport2

import com.dorvenia.planefinder.api.models.Stat
import kotlin.math.roundToInt

/** The period's on-time share as a whole percentage (0.8 is 80), as the statistics badge counts it. */
val Stat.value: Int get() = (onTimeRatio * 100).roundToInt()

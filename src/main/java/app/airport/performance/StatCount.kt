package app.airport.performance

import com.dorvenia.planefinder.api.models.Stat
import kotlin.math.roundToInt

/**
 * How much of the period's traffic the stat accounts for, in percent: the on-time, delayed, very
 * delayed and cancelled shares together (100 for a period with flights, 0 for one without), which
 * the performance graph scales its bars by.
 */
val Stat.n: Int get() = ((onTimeRatio + delayed + veryDelayed + cancelled) * 100).roundToInt()

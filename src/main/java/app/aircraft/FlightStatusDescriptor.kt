/*
 * Works out a flight's punctuality from optional scheduled, actual and estimated times plus a
 * cancellation flag, and formats it for display. At construction, effectiveTime and status are
 * derived once from those times. describe, statusColor and formatDelay then read them.
 * Cancellation overrides every time comparison.
 */
package app.aircraft

import android.content.Context
import android.icu.util.TimeZone
import androidx.compose.runtime.Composable
import app.theme.ExtendedColorSchemeAccess
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.UnitFormatUtils
import kotlin.math.abs

/**
 * Describes the status of a flight.
 */
data class FlightStatusDescriptor(
    val scheduledTime: Long?,
    val actualTime: Long?,
    val estimatedTime: Long?,
    val isCancelled: Boolean,
) {
    /** Punctuality against the scheduled time; cancellation outranks it. */
    enum class FlightStatus { OnTime, Early, Late, Cancelled }

    /**
     * Takes the best-known time: actual, then estimated, then scheduled. For example, with actual
     * null, estimated 1200 and scheduled 1000, the result is 1200. It is null only when all three
     * are null.
     */
    val effectiveTime: Long? =
        actualTime
            ?: estimatedTime
            ?: scheduledTime

    /**
     * With no scheduled time there is nothing to compare, so the status is OnTime. An actual time
     * decides the status even when an estimate also exists.
     */
    val status =
        when {
            isCancelled -> FlightStatus.Cancelled
            scheduledTime == null -> FlightStatus.OnTime
            actualTime != null -> {
                when {
                    // For example, scheduled 1000 and actual 1300 give Late, and actual 900 gives
                    // Early.
                    actualTime > scheduledTime!! -> FlightStatus.Late
                    actualTime < scheduledTime -> FlightStatus.Early
                    else -> FlightStatus.OnTime
                }
            }
            estimatedTime != null -> {
                when {
                    estimatedTime > scheduledTime!! -> FlightStatus.Late
                    estimatedTime < scheduledTime -> FlightStatus.Early
                    else -> FlightStatus.OnTime
                }
            }
            else -> {
                // Neither actual nor estimated time is known, so the schedule is assumed to hold.
                FlightStatus.OnTime
            }
        }

    /**
     * Every status except OnTime, including Early and Cancelled, gets the delayed colour.
     */
    @Composable
    fun statusColor() = if (status == FlightStatus.OnTime) {
        ExtendedColorSchemeAccess.currentExtendedColorScheme.onTimeColor
    } else {
        ExtendedColorSchemeAccess.currentExtendedColorScheme.delayedColor
    }

    fun describe(context: Context): String {
        if (isCancelled) {
            return context.getString(R.string.cancelled)
        }

        // The sign of the difference picks the late or early label, and the magnitude is
        // formatted. For example, effective 1300 against scheduled 1000 gives diff 300, passed on
        // as 300 with the late label.
        return if (effectiveTime != null && scheduledTime != null && effectiveTime != scheduledTime) {
            val diff = effectiveTime - scheduledTime!!
            val label = if (diff > 0) {
                context.getString(R.string.late)
            } else {
                context.getString(R.string.early)
            }
            UnitFormatUtils.formatDurationWithLabel(
                duration = abs(diff),
                label = label,
            )
        } else {
            context.getString(R.string.on_time)
        }
    }

    fun formatDelay(timeZone: TimeZone): String? {
        // Returns null when there is no deviation. Otherwise it formats the scheduled time in the
        // given zone, not the effective time.
        if (effectiveTime == null || scheduledTime == null || effectiveTime == scheduledTime) {
            return null
        }

        return UnitFormatUtils.formatTimeInZone(scheduledTime!!, timeZone)
    }
}

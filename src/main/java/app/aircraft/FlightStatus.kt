/*
 * Derives a flight's display phase from departure and arrival times, then picks status colours for
 * it. arrivalState checks cancellation first, then runs a fixed sequence of time tests against
 * TimeUtils.now and returns at the first match. phaseColors maps the resulting phase, and for most
 * phases the designation, to a triple of theme colours.
 */
package app.aircraft

import androidx.compose.runtime.Composable
import app.myflights2.FlightPhase
import app.myflights2.MFStatusColors
import app.theme.ExtendedColorSchemeAccess
import com.dorvenia.planefinder.utils.TimeUtils

fun arrivalState(
    departureActual: Long?,
    departureEst: Long?,
    departureSkd: Long,
    arrivalActual: Long?,
    arrivalEst: Long?,
    arrivalSkd: Long,
    arrivalStatus: FlightStatusDescriptor,
): FlightPhase {
    // Cancellation wins over any timestamps.
    if (arrivalStatus.status == FlightStatus2.Cancelled) {
        return FlightPhase.Cancelled
    }
    val nowEpochSecond = TimeUtils.now()

    // Not boarding or taxiing
    if (departureActual == null && departureEst == null) {
        if (nowEpochSecond < departureSkd) {
            return FlightPhase.ScheduledToDepart
        }
        // Applies within 1500 of a scheduled departure that has passed with no estimate. For
        // example, skd 1000 and now 1600 give AwaitingGateDeparture, while now 2600 falls through
        // to the later checks.
        if (nowEpochSecond - departureSkd < 1500) {
            return FlightPhase.AwaitingGateDeparture
        }
    }

    // Taxiing
    if (departureActual == null && departureEst != null && nowEpochSecond - departureEst < 1500) {
        return FlightPhase.TaxiingForDeparture
    }

    // Airborne
    if (arrivalActual == null && arrivalEst == null && nowEpochSecond < arrivalSkd) {
        return FlightPhase.Airborne
    }

    // Awaiting gate
    if (arrivalEst == null) {
        // Taxiing after actual arrival time
        if (arrivalActual != null && nowEpochSecond < arrivalSkd) {
            return FlightPhase.TaxiingOnArrival
        }
        return FlightPhase.AwaitingGateArrival
    }
    return FlightPhase.Arrived
}

@Composable
fun phaseColors(designation: FlightStatus2, state: FlightPhase): MFStatusColors =
    when (state.ordinal) {
        0 -> MFStatusColors(
            ExtendedColorSchemeAccess.colors.bgWarning,
            ExtendedColorSchemeAccess.colors.bgWarningInverse,
            ExtendedColorSchemeAccess.colors.borderWarning
        )

        1,
        7 -> MFStatusColors(
            ExtendedColorSchemeAccess.colors.bgInfo,
            ExtendedColorSchemeAccess.colors.bgInfoInverse,
            ExtendedColorSchemeAccess.colors.borderInfo
        )

        else -> {
            when (designation) {
                FlightStatus2.Early,
                FlightStatus2.OnTime -> MFStatusColors(
                    ExtendedColorSchemeAccess.colors.bgSuccess,
                    ExtendedColorSchemeAccess.colors.bgSuccessInverse,
                    ExtendedColorSchemeAccess.colors.borderSuccess
                )

                FlightStatus2.Late -> MFStatusColors(
                    ExtendedColorSchemeAccess.colors.bgAlert,
                    ExtendedColorSchemeAccess.colors.bgAlertInverse,
                    ExtendedColorSchemeAccess.colors.borderAlert
                )

                FlightStatus2.Cancelled -> MFStatusColors(
                    ExtendedColorSchemeAccess.colors.bgWarning,
                    ExtendedColorSchemeAccess.colors.bgWarningInverse,
                    ExtendedColorSchemeAccess.colors.borderWarning
                )
            }
        }
    }

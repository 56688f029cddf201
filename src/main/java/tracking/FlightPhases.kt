package tracking

import androidx.compose.runtime.Composable
import app.aircraft.FlightStatus2
import app.aircraft.FlightStatusDescriptor
import app.myflights2.MFStatusColors
import app.myflights2.FlightPhase

/**
 * app.aircraft.arrivalState with its arguments named for what My Flights passes: the airborne
 * (wheels-up) and actual (gate-out) departure times, the best departure time, the touchdown and
 * actual (gate-in) arrival times and the best arrival time.
 */
fun arrivalState(
    depAirborneTs: Long?,
    depActualTs: Long?,
    depBestTs: Long,
    arrTouchdownTs: Long?,
    arrActualTs: Long?,
    arrBestTs: Long,
    arrivalStatus: FlightStatusDescriptor,
): FlightPhase = app.aircraft.arrivalState(depAirborneTs, depActualTs, depBestTs, arrTouchdownTs, arrActualTs, arrBestTs, arrivalStatus)

/** The status colours of a flight with this punctuality in [state] (app.aircraft.phaseColors). */
@Composable
fun FlightStatus2.phaseColors(state: FlightPhase): MFStatusColors = app.aircraft.phaseColors(this, state)

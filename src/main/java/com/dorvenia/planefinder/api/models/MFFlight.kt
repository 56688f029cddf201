/*
 * Models one tracked flight decoded from JSON and turns its raw epoch-second timestamps into
 * display values. The best departure and arrival times come first; each zone offset and ICU time
 * zone is derived from the airport zone id and the best time, falling back to UTC/GMT only when
 * the id is null. computeFlightState passes these fixed values to arrivalState to get a
 * FlightPhase. flightState polls that phase, and both fetchLookupValue and toFormattedData use it
 * to decide what to query or show. toFormattedData computes the phase once and derives every field
 * of FormattedData from it, so the fields agree with each other.
 */
package com.dorvenia.planefinder.api.models

import app.airport.AirportRepository
import android.content.Context
import android.icu.util.TimeZone
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.TimeUtils
import com.dorvenia.planefinder.utils.UnitFormatUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import app.myflights2.FlightPhase
import app.myflights2.MFStatusColors
import app.myflights2.MFStatusColorsViewSystem
import pills.FlightPill
import tracking.AircraftRepository
import app.aircraft.FlightStatusDescriptor
import tracking.arrivalState
import app.aircraft.phaseColors
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

@JsonClass(generateAdapter = true)
data class MFFlight(
    @Json(name = "int_id") val remoteId: Long?,
    @Json(name = "dep_apt") val depApt: String,
    @Json(name = "arr_apt") val arrApt: String,
    @Json(name = "divert_apt") val divertApt: String?,
    @Json(name = "dep_timezone_id") val depAptTimeZoneIdentifier: String?,
    @Json(name = "arr_timezone_id") val arrAptTimeZoneIdentifier: String?,
    @Json(name = "divert_timezone_id") val divertAptTimeZoneIdentifier: String?,
    val carrier: String,
    @Json(name = "flight_number") val flightNumber: Int,
    val reg: String?,
    @Json(name = "aircraft_type") val aircraftType: String?,

    @Json(name = "dep_schd_ts") val depSchdTs: Long,
    @Json(name = "dep_est_ts") val depEstTs: Long?,
    @Json(name = "dep_act_ts") val depActTs: Long?,
    @Json(name = "dep_airborne_ts") val depAirborneTs: Long?,
    @Json(name = "dep_terminal") val depTerminal: String?,
    @Json(name = "dep_gate") val depGate: String?,

    @Json(name = "arr_schd_ts") val arrSchdTs: Long,
    @Json(name = "arr_est_ts") val arrEstTs: Long?,
    @Json(name = "arr_act_ts") val arrActTs: Long?,
    @Json(name = "arr_baggage_claim") val arrBaggageClaim: String?,
    @Json(name = "arr_terminal") val arrTerminal: String?,
    @Json(name = "arr_gate") val arrGate: String?,
    @Json(name = "arr_touchdown_ts") val arrTouchdownTs: Long?,
    @Json(name = "arr_delay_status_code") val arrDelayStatusCode: String?,

    @Json(name = "playback_id") val playbackId: String?,
    @Json(name = "last_updated_ts") val lastUpdatedTs: Long,

    @Json(name = "share_url") val debugShareUrl: String?,

    ) {
    // Display-ready flight number: carrier code followed by the number
    val formattedFlightNumber = "$carrier${flightNumber}"

    // "Best" timestamps.
    // For departure, the times are known strictly in order of best to worst.
    val bestDepTs = depActTs ?: depEstTs ?: depSchdTs

    // For arrival, likewise: actual, then estimated, then scheduled.
    val bestArrTs = arrActTs ?: arrEstTs ?: arrSchdTs

    // "Best" zone offsets, used to display timestamps.
    val depZoneOffset =
        depAptTimeZoneIdentifier?.let {
            // The offset is taken at the instant of bestDepTs, so daylight saving matches that
            // moment rather than now. An id that ZoneId.of cannot parse throws, because the UTC
            // fallback covers only a null id.
            ZoneId
                .of(it)
                .rules
                .getOffset(Instant.ofEpochSecond(bestDepTs))
        } ?: ZoneOffset.UTC

    // This uses the same rule as departure but evaluates at bestArrTs in the arrival zone, so the
    // two offsets can differ even for a short flight.
    val arrZoneOffset =
        arrAptTimeZoneIdentifier?.let {
            ZoneId
                .of(it)
                .rules
                .getOffset(Instant.ofEpochSecond(bestArrTs))
        } ?: ZoneOffset.UTC

    // Best-effort time zones, GMT when unknown
    val depTimeZone =
        depAptTimeZoneIdentifier?.let {
            // The ICU zone is used by formatTimeInZone and formatDelay. The GMT fallback applies
            // only when the id is null.
            TimeZone.getTimeZone(it)
        } ?: TimeZone.GMT_ZONE

    val arrTimeZone =
        arrAptTimeZoneIdentifier?.let {
            TimeZone.getTimeZone(it)
        } ?: TimeZone.GMT_ZONE

    // Feeds arrTimeOffset, arrTimeSched, arrColor, arrivalPill and the in-progress status colours,
    // and is handed to arrivalState. Cancellation is read from arrDelayStatusCode.
    val arrivalStatus =
        FlightStatusDescriptor(
            scheduledTime = arrSchdTs,
            actualTime = arrActTs,
            estimatedTime = arrEstTs,
            isCancelled = arrDelayStatusCode == "CX",
        )

    // Drives only the departure fields of toFormattedData: depTimeOffset, depTimeSched and
    // depColor.
    val departureStatus =
        FlightStatusDescriptor(
            scheduledTime = depSchdTs,
            actualTime = depActTs,
            estimatedTime = depEstTs,
            isCancelled = arrDelayStatusCode == "CX",
        )

    // Equal times count as nonsensical. For example, a best departure of 1000 and a best arrival
    // of 1000 gives true, which hides the flight duration once Arrived.
    val hasNonsensicalTimes = bestArrTs <= bestDepTs

    // Any non-null divertApt counts as a diversion. In the Airborne phase this switches the status
    // text and drops the landing countdown.
    val isDiverted = divertApt != null

    // Both airport lookups run once, when the object is built. A null result makes consumers such
    // as buildShareTitle fall back to the raw airport code.
    val arrivalAirport = AirportRepository.findAirport(arrApt)?.airport

    val departureAirport = AirportRepository.findAirport(depApt)?.airport

    // Re-evaluates the flight state once a second
    val flightState = flow {
        // The flow is cold, so each collector runs its own endless loop, which ends when the
        // collector's coroutine is cancelled at delay. The inputs are fixed vals, so a new value
        // passes distinctUntilChanged only when arrivalState returns a different phase between
        // calls.
        while (true) {
            emit(computeFlightState())
            delay(1000L)
        }
    }.distinctUntilChanged()

    // Combines the arrival status with the given phase to pick colours. Callers pass the phase,
    // usually a value collected from flightState.
    @Composable
    fun arrivalPill(state: FlightPhase): MFStatusColors = phaseColors(arrivalStatus.status, state)

    // This is the single source of the phase for flightState, fetchLookupValue and
    // toFormattedData. Each call re-evaluates with the same stored timestamps.
    fun computeFlightState(): FlightPhase = arrivalState(
        depAirborneTs = depAirborneTs,
        depActualTs = depActTs,
        depBestTs = bestDepTs,
        arrTouchdownTs = arrTouchdownTs,
        arrActualTs = arrActTs,
        arrBestTs = bestArrTs,
        arrivalStatus = arrivalStatus,
    )

    suspend fun fetchLookupValue(flightState: FlightPhase): String? {
        // FlightPhase is compared by order, so only phases strictly between ScheduledToDepart and
        // Arrived continue. They also need the six timestamps to pass TimeUtils.isWithinWindow;
        // otherwise the method returns null without touching AircraftRepository.
        if (flightState <= FlightPhase.ScheduledToDepart || flightState >= FlightPhase.Arrived ||
            !TimeUtils.isWithinWindow(
                depEstTs,
                depActTs,
                depSchdTs,
                arrEstTs,
                arrActTs,
                arrSchdTs,
            )
        ) {
            return null
        }

        // The lookup is keyed by the formatted flight number; for example, carrier "AB" with
        // number 123 queries "AB123". A missing marker yields null.
        val marker =
            AircraftRepository.lookup(
                value = formattedFlightNumber,
                lookupType = AircraftRepository.AircraftLookupType.FlightNumber,
            )
        return marker?.markerKey
    }

    // Holds resource ids for colours, icons and status copy, but finished strings for the times
    // and date. Only toFormattedData builds it.
    data class FormattedData(
        // Departure fields
        val depTimeBest: String,       // Actual/Estimated/Scheduled time of departure
        val depTimeOffset: String?,    // Departure status text, or null
        val depTimeSched: String?,     // Scheduled departure time, or null
        val depColor: Int?,            // Departure time color (status_early/delayed or null)

        // Arrival fields
        val arrTimeBest: String,       // Actual/Estimated/Scheduled time of arrival
        val arrTimeOffset: String?,    // Arrival status text, or null
        val arrTimeSched: String?,     // Scheduled arrival time, or null
        val arrColor: Int?,            // Arrival time color (status_early/delayed or null)

        // General display fields
        val flightDate: String,        // Departure date
        val statusIcon: Int,           // Drawable ID for the user's flight status icon
        val statusText: Int,           // String resource ID for the user's flight status copy
        val statusTargetTs: Long?,     // Timestamp (or flight duration once arrived) for the status text,
                                       // or null to hide
        val pillContent: FlightPill?,  // Pill content, or null for no pill
        val statusColors: MFStatusColorsViewSystem,  // Primary, secondary and pill colors
    )

    // Prefers the arrival airport's city and falls back to the arrApt code when the repository has
    // no match.
    fun buildShareTitle(context: Context): String {
        val destCity = arrivalAirport?.city ?: arrApt
        return context.getString(R.string.myflight_share_title, formattedFlightNumber, destCity)
    }

    // The path is built from remoteId, the formatted flight number and the scheduled departure in
    // epoch seconds.
    fun buildShareUrl(): String {
        return "https://flighttracker.example/share/myflight/$remoteId/$formattedFlightNumber/$depSchdTs"
    }

    companion object {
        /**
         * Declared as an extension inside the companion, so callers need the companion in scope.
         * The phase is computed once here so that the icon, text, target time, pill and colours
         * all reflect the same phase.
         */
        fun MFFlight.toFormattedData(context: Context): FormattedData {
            val flightState = computeFlightState()
            // Each time is formatted in its own airport's zone: departure in depTimeZone and
            // arrival in arrTimeZone.
            val depTimeBest =
                UnitFormatUtils.formatTimeInZone(
                    timestampInSeconds = bestDepTs,
                    timeZone = depTimeZone,
                )

            val depTimeOffset = departureStatus.describe(context)
            val depTimeSched = departureStatus.formatDelay(depTimeZone)

            // Only Early and Late get a colour. OnTime and Cancelled return null, leaving the
            // view's default colour.
            val depColor = when (departureStatus.status) {
                FlightStatusDescriptor.FlightStatus.OnTime -> null
                FlightStatusDescriptor.FlightStatus.Early -> R.color.status_early_primary
                FlightStatusDescriptor.FlightStatus.Late -> R.color.status_delayed_primary
                FlightStatusDescriptor.FlightStatus.Cancelled -> null
            }

            val arrTimeBest =
                UnitFormatUtils.formatTimeInZone(
                    timestampInSeconds = bestArrTs,
                    timeZone = arrTimeZone,
                )

            val arrTimeOffset = arrivalStatus.describe(context)
            val arrTimeSched = arrivalStatus.formatDelay(arrTimeZone)

            val arrColor = when (arrivalStatus.status) {
                FlightStatusDescriptor.FlightStatus.OnTime -> null
                FlightStatusDescriptor.FlightStatus.Early -> R.color.status_early_primary
                FlightStatusDescriptor.FlightStatus.Late -> R.color.status_delayed_primary
                FlightStatusDescriptor.FlightStatus.Cancelled -> null
            }

            // The date uses the java.time offset at bestDepTs, while the times use the ICU zone.
            // Both come from the same zone id.
            val flightDate = UnitFormatUtils.formatShortDayMonth(
                timestampInSeconds = bestDepTs,
                offset = depZoneOffset,
            )

            // Every phase other than Cancelled, ScheduledToDepart and Arrived shows the active
            // icon.
            val statusIcon = when (flightState) {
                FlightPhase.Cancelled -> R.drawable.ic_myflight_cancelled
                FlightPhase.ScheduledToDepart -> R.drawable.ic_myflight_upcoming
                FlightPhase.Arrived -> R.drawable.ic_myflight_past
                else -> R.drawable.ic_myflight_active
            }

            // This when has no else branch, so adding a FlightPhase value breaks compilation until
            // it is mapped here.
            val statusText = when (flightState) {
                FlightPhase.Cancelled -> R.string.flight_cancelled
                FlightPhase.ScheduledToDepart -> R.string.departing_in
                FlightPhase.AwaitingGateDeparture -> R.string.awaiting_gate_departure
                FlightPhase.TaxiingForDeparture -> R.string.taxiing_for_departure
                FlightPhase.Airborne -> if (isDiverted) {
                    R.string.diverting_to_airport_fmt
                } else {
                    R.string.landing_in
                }
                FlightPhase.TaxiingOnArrival -> R.string.gate_arrival_in
                FlightPhase.AwaitingGateArrival -> R.string.awaiting_gate_arrival
                FlightPhase.Arrived -> R.string.flight_duration_fmt
            }

            // When Arrived, the value is a duration rather than a timestamp. For example, a best
            // departure of 1000 and a best arrival of 4600 gives 3600 seconds, and it becomes null
            // when hasNonsensicalTimes is true.
            val statusTargetTs = when (flightState) {
                FlightPhase.ScheduledToDepart -> bestDepTs
                FlightPhase.Airborne -> if (!isDiverted) bestArrTs else null
                FlightPhase.TaxiingOnArrival -> bestArrTs
                FlightPhase.Arrived -> if (!hasNonsensicalTimes) bestArrTs - bestDepTs else null
                FlightPhase.AwaitingGateDeparture, FlightPhase.Cancelled, FlightPhase.TaxiingForDeparture, FlightPhase.AwaitingGateArrival -> null
            }

            // Reads the clock once, at build time, so the pill reflects the moment this data was
            // built.
            val pillContent = FlightPill.create(
                divertApt = divertApt,
                depBestTs = bestDepTs,
                depGate = depGate,
                depTerminal = depTerminal,
                arrGate = arrGate,
                arrTerminal = arrTerminal,
                arrBaggageClaim = arrBaggageClaim,
                flightState = flightState,
                now = TimeUtils.now(),
            )
            // Cancelled, scheduled and arrived phases use fixed palettes. In-progress phases
            // follow the arrival status, and OnTime shares the early palette.
            val statusColors = when (flightState) {
                FlightPhase.Cancelled -> MFStatusColorsViewSystem(
                    primary = R.color.status_cancelled_primary,
                    secondary = R.color.status_cancelled_secondary,
                    pill = R.color.status_cancelled_pill,
                )
                FlightPhase.ScheduledToDepart, FlightPhase.Arrived -> MFStatusColorsViewSystem(
                    primary = R.color.status_scheduled_primary,
                    secondary = R.color.status_scheduled_secondary,
                    pill = R.color.status_scheduled_pill,
                )
                else -> when (arrivalStatus.status) {
                    FlightStatusDescriptor.FlightStatus.OnTime,
                    FlightStatusDescriptor.FlightStatus.Early,
                    -> MFStatusColorsViewSystem(
                        primary = R.color.status_early_primary,
                        secondary = R.color.status_early_secondary,
                        pill = R.color.status_early_pill,
                    )
                    FlightStatusDescriptor.FlightStatus.Late -> MFStatusColorsViewSystem(
                        primary = R.color.status_delayed_primary,
                        secondary = R.color.status_delayed_secondary,
                        pill = R.color.status_delayed_pill,
                    )
                    FlightStatusDescriptor.FlightStatus.Cancelled -> MFStatusColorsViewSystem(
                        primary = R.color.status_cancelled_primary,
                        secondary = R.color.status_cancelled_secondary,
                        pill = R.color.status_cancelled_pill,
                    )
                }
            }

            // Each value above is computed independently, so the order of the steps before this
            // line only matters through flightState, which is computed first.
            return FormattedData(
                depTimeBest = depTimeBest,
                depTimeOffset = depTimeOffset,
                depTimeSched = depTimeSched,
                depColor = depColor,
                arrTimeBest = arrTimeBest,
                arrTimeOffset = arrTimeOffset,
                arrTimeSched = arrTimeSched,
                arrColor = arrColor,
                flightDate = flightDate,
                statusIcon = statusIcon,
                statusText = statusText,
                statusTargetTs = statusTargetTs,
                pillContent = pillContent,
                statusColors = statusColors,
            )
        }
    }
}

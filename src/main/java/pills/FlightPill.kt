package pills

import androidx.annotation.DrawableRes
import app.myflights2.FlightPhase
import com.dorvenia.planefinder.R

/**
 * The pill on a tracked flight's card and notification: an icon and a short text, e.g. the
 * departure terminal and gate before the flight leaves, the baggage claim after it lands, or the
 * airport it is diverting to.
 */
data class FlightPill(@DrawableRes val icon: Int, val text: String) {
    companion object {
        /** The departure gate is shown from this long before the best departure time (seconds). */
        const val GATE_LEAD_TIME = 24 * 3600L

        /** "T5 10E", "T5" or "10E" from what is known; null when neither is. */
        fun location(terminal: String?, gate: String?): String? =
            listOfNotNull(terminal?.takeIf { it.isNotBlank() }?.let { "T$it" }, gate?.takeIf { it.isNotBlank() })
                .takeIf { it.isNotEmpty() }?.joinToString(" ")

        /**
         * The pill for [flightState] at [now] (epoch seconds): none for a cancelled flight; the
         * diversion airport while diverted; the departure terminal and gate before departure, from
         * [GATE_LEAD_TIME] before it; the baggage claim, else the arrival terminal and gate, once
         * landed. Null when the phase has no pill or its value is unknown.
         */
        fun create(
            divertApt: String?,
            depBestTs: Long,
            depGate: String?,
            depTerminal: String?,
            arrGate: String?,
            arrTerminal: String?,
            arrBaggageClaim: String?,
            flightState: FlightPhase,
            now: Long,
        ): FlightPill? = when {
            flightState == FlightPhase.Cancelled -> null
            divertApt != null -> FlightPill(R.drawable.ic_mf_pill_diversion, divertApt)
            flightState <= FlightPhase.TaxiingForDeparture ->
                if (depBestTs - now > GATE_LEAD_TIME) null
                else location(depTerminal, depGate)?.let { FlightPill(R.drawable.ic_mf_pill_gate, it) }
            flightState == FlightPhase.Airborne -> location(arrTerminal, arrGate)?.let { FlightPill(R.drawable.ic_mf_pill_gate, it) }
            else -> arrBaggageClaim?.takeIf { it.isNotBlank() }?.let { FlightPill(R.drawable.ic_mf_pill_baggage, it) }
                ?: location(arrTerminal, arrGate)?.let { FlightPill(R.drawable.ic_mf_pill_gate, it) }
        }
    }
}

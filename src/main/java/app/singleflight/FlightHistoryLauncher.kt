/*
 * Runs one of two actions chosen by kind, with target cast to a fragment or to a list. The
 * fragment path converts the current payload into a historic flight for the playback id, builds a
 * history link from it and shares that link.
 */
package app.singleflight

import com.dorvenia.planefinder.api.models.HistoricFlight
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment
import com.dorvenia.planefinder.utils.shareText

// kind 0 opens the flight history page, any other kind counts the list plus one
class FlightHistoryLauncher(
    val kind: Int,
    val target: Any?,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val fragment = target as SingleFlightPlaybackFragment
                val payload = fragment.viewModel.payloadView.value
                val historicFlight: HistoricFlight? = payload?.toHistoricFlight(fragment.args.playbackId)
                // Prefers the flight number, then the registration, then the callsign as the
                // link's path segment.
                val callsignOrReg = historicFlight?.flightNumber ?: historicFlight?.reg ?: historicFlight?.callsign
                val url = buildString {
                    append("https://flights.example/data/flight/")
                    append(callsignOrReg)
                    append("/history/")
                    append(fragment.args.playbackId)
                }

                // requireContext throws if the fragment is not attached, so this branch only works
                // while the fragment is attached.
                val context = fragment.requireContext()
                context.shareText(url, null)
                return Unit
            }
            else -> return (target as List<*>).size + 1
        }
    }
}

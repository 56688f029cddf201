/*
 * Handles a tap on a search result according to its item type. Flight, registration and hex
 * results either open the aircraft sheet, when the result yields details, or start a timeline
 * search through onSearch. Aircraft, airport and location results set the map's selected callsign
 * and deactivate search, and promoted results open their action URL. When not expanded, every tap
 * first calls onClose, and an Aircraft item is also passed to AircraftManager.
 */
package app.search

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dorvenia.planefinder.api.models.ItemType
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.ui.map.MapViewModel
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import com.dorvenia.planefinder.utils.PromotedSearchResult
import details.AircraftDetails
import app.search2.SearchResult
import app.aircraft.Aircraft
import app.aircraft.AircraftManager

class SearchResultHandler(
    val expanded: Boolean,
    val onClose: () -> Unit,
    val mapState: MapViewModel?,
    val viewModel: SearchViewModel,
    val context: Context,
    val selectedAircraft: MutableState<AircraftDetails?>,
    val onSearch: (TimelineMode, String, String) -> Unit,
    val onResultClick: (Any?) -> Unit
) : (SearchResult) -> Unit {
    override fun invoke(result: SearchResult) {
        // onClose runs before the type dispatch, so it fires for every type, including taps that
        // then open the sheet.
        if (!expanded) {
            onClose()
        }

        val type = result.type
        val item = result.item
        when (type) {
            ItemType.FLIGHT,
            ItemType.REGISTRATION,
            ItemType.HEX -> {
                val details = result.aircraftDetails()
                if (details != null) {
                    selectedAircraft.value = details
                } else {
                    // FLIGHT uses flight-number mode when the result has a flight number and
                    // callsign mode otherwise. REGISTRATION and HEX both use ADSHEX.
                    val timelineMode = when (type) {
                        ItemType.FLIGHT -> if (result.flightNumber() != null) {
                            TimelineMode.FLIGHT_NUMBER
                        } else {
                            TimelineMode.CALLSIGN
                        }

                        else -> TimelineMode.ADSHEX
                    }
                    // For REGISTRATION the code is the registration, then the hex; for FLIGHT and
                    // HEX it is the flight number, then the callsign. If the code is null, the
                    // callsign is tried again and then "". For example, a REGISTRATION result with
                    // no registration or hex but callsign "ABC" searches with code "ABC".
                    val code = when (type) {
                        ItemType.REGISTRATION -> result.registration() ?: result.hex()
                        else -> result.flightNumber() ?: result.callsign()
                    }
                    val callsign = result.callsign() ?: ""
                    onSearch(timelineMode, callsign, code ?: result.callsign() ?: "")
                }
            }

            ItemType.AIRCRAFT,
            ItemType.AIRPORT,
            ItemType.LOCATION -> {
                if (!expanded) {
                    val aircraft = item as? Aircraft
                    if (aircraft != null) {
                        val payload = AircraftPollPayload(
                            aircraft.hex,
                            aircraft.registration,
                            aircraft.aircraftType,
                            aircraft.flightNumber,
                            aircraft.callsign,
                            aircraft.latitude,
                            aircraft.longitude,
                            aircraft.altitude,
                            aircraft.heading,
                            aircraft.speed,
                            aircraft.verticalSpeed,
                            aircraft.squawk,
                            aircraft.timestamp,
                            aircraft.source,
                            aircraft.onGround,
                            aircraft.category,
                            aircraft.operatorCode
                        )
                        // Registers the tapped aircraft as a one-element batch, with false as the
                        // second argument, before the map selection below is set.
                        AircraftManager.addAircraft(listOf(payload), false)
                    }
                }

                if (mapState != null) {
                    // Only the callsign is written to the map. With a null map state this is
                    // skipped, but search is still deactivated.
                    mapState.selectedCallsign.value = result.callsign()
                }
                viewModel.setActive(false)
            }

            ItemType.PROMOTED -> {
                val promotedResult = item as PromotedSearchResult
                // The hard cast above throws if a PROMOTED result's item is not a
                // PromotedSearchResult. The callback wraps onResultClick with kind 0.
                val callback = ActionUrlCallback(0, onResultClick)
                promotedResult.openActionUrl(context, callback)
                viewModel.setActive(false)
            }
        }
    }
}

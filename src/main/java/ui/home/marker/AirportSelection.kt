package ui.home.marker

import airport.AirportViewModel
import app.airport.Airport

/** The airport whose details the sheet loads, under the name the home sheet sets it by. */
val AirportViewModel.selectedAirport: AirportSelection get() = AirportSelection(this)

class AirportSelection(private val viewModel: AirportViewModel) {
    /** Setting an airport loads its details; null leaves the last ones (the sheet shows none then). */
    var value: Airport?
        get() = null
        set(airport) {
            if (airport != null) viewModel.observeHomeSetting(airport)
        }
}

package app.screen

import app.airport.Airport

/**
 * Selects an airport's code as its key.
 */
internal val AirportKeySelector: (Int, Airport) -> String = { _, airport ->
    airport.iata
}

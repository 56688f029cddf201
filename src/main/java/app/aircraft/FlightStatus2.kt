package app.aircraft

/**
 * A flight's punctuality, as FlightStatusDescriptor works it out from its times.
 */
typealias FlightStatus2 = FlightStatusDescriptor.FlightStatus

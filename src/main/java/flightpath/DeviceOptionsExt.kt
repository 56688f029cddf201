package flightpath

import com.dorvenia.planefinder.utils.DeviceOptions

/**
 * The path colours follow altitude smoothly on devices set for high-fidelity flight-path colours;
 * elsewhere FlightPaths snaps the altitude to steps first.
 */
fun DeviceOptions.hasSmoothAltitudeColors(): Boolean = highFidelityFlightPathColors

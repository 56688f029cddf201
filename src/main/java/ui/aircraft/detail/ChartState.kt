package ui.aircraft.detail

/**
 * Which line the aircraft's altitude/speed chart shows.
 */
enum class ChartState {
    Altitude,
    Speed
}

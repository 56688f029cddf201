package ui.aircraft.detail

/**
 * Where an airport sits on the route timeline: the first stop, one in between, or the last.
 */
enum class SidePosition {
    Start,
    Middle,
    End
}

package markerfilter

/** Whether the active filters let a marker show on the map. */
enum class MarkerVisibility {
    Visible,
    Hidden,
}

package timeline

/** Which information grid the timeline's info sheet shows: the aircraft's or the flight's. */
enum class TileGrid {
    Aircraft,
    Flight,
}

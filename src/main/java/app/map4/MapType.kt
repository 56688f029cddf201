package app.map4

/** Which engine draws the map: the flat 2D map or the 3D globe. */
enum class MapType {
    MAP_2D,
    MAP_3D,
}

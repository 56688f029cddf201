package app.map

/** Load state of a tile's image or terrain. */
enum class TileState {
    NOT_LOADED,
    LOADING,
    LOADED,
}

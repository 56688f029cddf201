package controls

/** The map's buttons that a controls manager shows and hides together when the map is tapped. */
enum class MapControl {
    COMPASS,
    MAP_MODE,
    BOOKMARKS,
    LOCATE,
    SHARE_LOCATION,
    PLAYBACK
}

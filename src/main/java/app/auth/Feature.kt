package app.auth

/**
 * A paid feature. value is the permission number the server lists in a session's permissions.
 */
enum class Feature(val value: Int) {
    PLAYBACK(1),
    LOCKED_INFORMATION_FIELDS(2),
    GLOBE_MODE(3),
    FILTERS(4),
    SETTINGS(5),
    AD_FREE_EXPERIENCE(6),
    HISTORIC_FLIGHTS(7),
    FOCUS_MODE(8)

}

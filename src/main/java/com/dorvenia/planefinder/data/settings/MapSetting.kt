package com.dorvenia.planefinder.data.settings

/**
 * The base map style.
 */
enum class MapSetting {
    SIMPLE,
    DETAILED,
    TERRAIN,
    HYBRID,
    SATELLITE;

    /**
     * Imagery styles are dark whatever the app theme is.
     */
    fun isDark(): Boolean = this == HYBRID || this == SATELLITE

    companion object {
        @JvmStatic
        fun default(): MapSetting = DETAILED

        @JvmStatic
        fun defaultValue(): MapSetting = default()

        @JvmStatic
        fun defaultStyle(): MapSetting = default()
    }
}

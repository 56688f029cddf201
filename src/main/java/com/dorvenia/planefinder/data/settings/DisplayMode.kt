package com.dorvenia.planefinder.data.settings

/**
 * What an aircraft label on the map shows: the airline logo, text lines, or both.
 */
enum class DisplayMode {
    LOGO,
    TEXT,
    BOTH;

    companion object {
        @JvmStatic
        val LOGO_AND_TEXT: DisplayMode get() = BOTH

        @JvmStatic
        fun defaultMode(): DisplayMode = LOGO
    }
}

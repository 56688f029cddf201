package com.dorvenia.planefinder.data.settings

/**
 * Size of the airline logo in an aircraft label.
 */
enum class LogoSize {
    STANDARD,
    MINI
}

package com.dorvenia.planefinder.data.settings

/**
 * How an airport's performance statistics are broken down.
 */
enum class PerformanceCategory {
    AIRLINES,
    ROUTE,
    AIRCRAFT,
    COUNTRY
}

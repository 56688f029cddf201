package com.dorvenia.planefinder.data.settings

/**
 * The tabs of the explore screen; the last one shown is stored.
 */
enum class ExploreTab {
    TRENDING,
    DISRUPTIONS,
    SQUAWKS,
    FEATURED
}

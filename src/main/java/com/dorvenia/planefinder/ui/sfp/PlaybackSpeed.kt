package com.dorvenia.planefinder.ui.sfp

/**
 * The speeds the playback speed menu offers, fastest first; value multiplies the playback pace.
 */
enum class PlaybackSpeed(@JvmField val value: Float) {
    FAST(2f),
    STANDARD(1f),
    SLOW(0.5f),
    SLOWEST(0.25f);

    companion object
}

package playback

/** Where the aircraft on the map come from. */
object PlaybackState {
    enum class RefreshMode {
        /** Live positions, polled as they come in. */
        LATEST,

        /** Positions replayed from history by global playback. */
        HISTORIC,
    }
}

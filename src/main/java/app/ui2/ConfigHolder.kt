package app.ui2

import androidx.media3.exoplayer.ExoPlayer

class ConfigHolder(val config: ScreenState, player: ExoPlayer?) {
    /**
     * Null when no player was supplied; callers must handle that.
     */
    val player: ExoPlayer? = player

    /** Plays the video (no-op without a player). */
    fun play() { player?.play() }

    /** Pauses the video where it is. */
    fun pause() { player?.pause() }

    /** Releases the player; it can't play again after this. */
    fun release() { player?.release() }
}

package app.ui2

import playback.PlayerController

class ConfigHolder(val config: ScreenState, player: androidx.media3.exoplayer.d_2?) {
    /**
     * Null when no player was supplied; callers must handle that.
     */
    val player: PlayerController? = player
}

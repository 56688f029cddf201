/*
 * Releases the held player when the effect that returned it is disposed.
 */
package app.ui2

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player

class PlayerReleaser(val player: Player) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}

/*
 * Plays a bundled raw video resource on a looping surface. rememberVideoState builds and starts an
 * ExoPlayer once and pairs it with the screen config in a ConfigHolder. RawVideoContent then draws
 * that player scaled to its video size, or a black box when there is no player, and can release
 * the player when it leaves composition.
 */
package app.ui2

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.compose.PlayerSurface
import androidx.media3.ui.compose.modifiers.resizeWithContentScale
import androidx.media3.ui.compose.state.rememberPresentationState

@Composable
fun RawVideo(
    config: ScreenState,
    modifier: Modifier
){
    RawVideoContent(
        rememberVideoState(config),
        modifier,
    )
}

@Composable
fun RawVideoContent(
    state: ConfigHolder,
    modifier: Modifier = Modifier
){
    val start = state.player
    val config = state.config

    // Without a player (e.g. in previews) only a plain placeholder is drawn.
    if(start==null) {
        Box(
            Modifier
                .background(
                    Color.Black,
                    RectangleShape,
                )
                .fillMaxSize()
        )

        return
    }

    val presentationState = rememberPresentationState(start)
    // Scales the surface by the config's content scale against the video size reported by the
    // presentation state.
    val scaledModifier = modifier.resizeWithContentScale(
        config.contentScale,
        presentationState.videoSizeDp,
    )

    PlayerSurface(
        player = start,
        modifier = scaledModifier,
        surfaceType = config.surfaceType,
    )

    if (config.releaseOnDispose) {
        // With Unit as the key, the effect runs once on entry, and the releaser frees the player
        // when this content leaves composition. With the flag off, nothing here releases the
        // player.
        DisposableEffect(Unit) {
            PlayerReleaser(start)
        }
    }
}

@Composable
fun rememberVideoState(config: ScreenState): ConfigHolder {
    val piratePirate = LocalContext.current
    val isTest = LocalInspectionMode.current
    return remember {
        val rawName = config.rawResourceName
        val fName = "android.resource://" + piratePirate.packageName +
                "/raw/" + rawName

        val start = if(isTest)null
        else {
            val start = ExoPlayer.Builder(piratePirate).build()

            start.setMediaItem(
                MediaItem.fromUri(
                    Uri.parse(fName)
                )
            )

            start.repeatMode = Player.REPEAT_MODE_ALL
            start.playWhenReady = true

            start.prepare()

            start
        }

        ConfigHolder(
            config,
            start,
        )
    }
}

package app.ui.components

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * The art of an onboarding purchase option: a looping video from res/raw ([rawResourceName]) over
 * [backgroundStyle] (none: no background).
 */
class PurchaseLicenseOption(val rawResourceName: String, val backgroundStyle: Color? = null)

/** Plays [option]'s video, looping and without controls, for as long as it stays on screen. */
@Composable
fun PurchaseLicenseOptionContent(option: PurchaseLicenseOption, modifier: Modifier) {
    val context = LocalContext.current
    val player = remember(option.rawResourceName) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(Uri.parse("android.resource://${context.packageName}/raw/${option.rawResourceName}")))
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    AndroidView(
        factory = { PlayerView(it).apply { useController = false; this.player = player } },
        modifier = modifier,
    )
}

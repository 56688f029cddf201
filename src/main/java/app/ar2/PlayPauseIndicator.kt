package app.ar2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.scaleOut as composeScaleOut
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.composeIn
import com.dorvenia.planefinder.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// The pieces AnimatedBanner (the AR screen's play/pause indicator) is built from.

/**
 * Run each time [paused] changes: shows the banner for a moment, then lets it fade. The first run
 * (the screen opening) only arms it, so nothing flashes before the user taps.
 */
class PlayPauseIndicatorEffect(
    private val paused: Boolean,
    private val pendingState: MutableState<Boolean>,
    private val shownState: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!pendingState.value) {
            pendingState.value = true
            return
        }
        shownState.value = true
        delay(500L)
        shownState.value = false
    }
}

/** The banner's content: the pause sign once paused, the play sign once resumed. */
class PlayPauseIconContent(private val paused: Boolean) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        composeIn(composer) {
            Icon(
                painterResource(if (paused) R.drawable.ic_pause else R.drawable.ic_play),
                contentDescription = stringResource(if (paused) R.string.pause else R.string.play),
                modifier = Modifier.size(64.dp),
                tint = Color.White,
            )
        }
    }
}

/** Compose animation calls AnimatedBanner makes that Java can't name (value-class arguments). */
object AnimatedBannerCalls {
    @JvmStatic
    fun scaleOut(animationSpec: FiniteAnimationSpec<Float>): ExitTransition = composeScaleOut(animationSpec, 0f)
}

package app.screen

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine LaunchHideAction launches: DismissSheetSuspend with the captured keyboard controller and
 * then-action (hide, wait, then run it). The completion argument is the compiled constructor's and is not kept.
 */
internal class HideJob(
    private val controller: SoftwareKeyboardController?,
    private val then: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = DismissSheetSuspend(controller, then)
}

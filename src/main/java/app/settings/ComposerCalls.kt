package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState as runtimeCollectAsState
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Flow.collectAsState in the form the compiled settings code calls it: the composer, changed flags
 * and default mask passed in (bit 1 of the mask set: no context given).
 */
fun <T> Flow<T>.collectAsState(
    initial: T,
    context: CoroutineContext?,
    composer: Composer,
    changed: Int,
    default: Int,
): State<T> {
    val ctx = if (default and 2 != 0) EmptyCoroutineContext else context ?: EmptyCoroutineContext
    var state: State<T>? = null
    val body: @Composable () -> Unit = { state = this.runtimeCollectAsState(initial, ctx) }
    @Suppress("UNCHECKED_CAST")
    (body as Function2<Composer, Int, Unit>).invoke(composer, 1)
    return state!!
}

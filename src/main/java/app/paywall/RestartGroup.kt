package app.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * The restart group of a composable as its compiled form has it: [content] is drawn in the group, and when only this
 * group is recomposed the runtime calls [restart], the app's compiled restart lambda of that composable (the
 * composable called again with the same arguments). The composable is @NonRestartableComposable, so the compiler adds
 * no restart group of its own.
 */
@Suppress("UNCHECKED_CAST")
@Composable
inline fun RestartGroup(key: Int, noinline restart: Function2<*, *, *>, content: @Composable () -> Unit) {
    val composer = currentComposer.startRestartGroup(key)
    content()
    composer.endRestartGroup()?.updateScope(restart as (Composer, Int) -> Unit)
}

package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The restart check of compiled Compose bodies: run the body when a parameter changed, or when the
 * composer is not skipping. (Compose runtime 1.7 has no Composer.shouldExecute; its compiler
 * emits this same test inline.) flags is the changed mask's low bit, kept for the caller's form.
 */
fun Composer.shouldExecute(parametersChanged: Boolean, @Suppress("UNUSED_PARAMETER") flags: Int): Boolean =
    parametersChanged || !skipping

/** The same check with its arguments in the order some compiled bodies pass them. */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/**
 * Runs a composable body in the composer a compiled invoke() was handed, so bodies written as plain
 * Compose can sit inside those invoke()s.
 */
fun composeIn(composer: Composer, body: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (body as Function2<Composer, Int, Unit>).invoke(composer, 1)
}

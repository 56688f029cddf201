/*
 * Boolean lambda that reports whether a Float state reads exactly 0f.
 */
package app.screen

import androidx.compose.runtime.State

private class IsZeroFloatState(
    private val floatState: State<Float>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return floatState.value == 0f
    }
}

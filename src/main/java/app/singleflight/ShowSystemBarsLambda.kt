/*
 * Two actions picked by branch: branch 0 shows the system bars of the activity behind a
 * SingleFlightSheetController's fragment; any other branch sets a Boolean state to false.
 */
package app.singleflight

import androidx.compose.runtime.MutableState
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class ShowSystemBarsLambda(
    val branch: Int,
    val captured: Any?,
) : () -> Any {
    override fun invoke(): Any {
        when (branch) {
            0 -> {
                // Reverses OnboardingLambda's branch 0, which hides the same bars.
                val activity = (captured as SingleFlightSheetController).fragment.requireActivity()
                val window = activity.window
                WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
                return Unit
            }

            else -> {
                (captured as MutableState<Boolean>).value = false
                return Unit
            }
        }
    }
}

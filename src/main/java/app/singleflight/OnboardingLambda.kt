/*
 * Holds two actions chosen by branch: branch 0 hides the system bars of the activity behind a
 * SingleFlightSheetController's fragment, and any other branch posts an onboarding_dismiss result
 * of 1 through an OnboardingFragment's nav controller.
 */
package app.singleflight

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.dorvenia.planefinder.ui.onboarding.OnboardingFragment
import com.dorvenia.planefinder.utils.NavResultHelper.setResult

class OnboardingLambda(
    val branch: Int,
    val captured: Any?,
) : () -> Any {
    override fun invoke(): Any {
        // captured must have the type its branch casts to, or a ClassCastException is thrown.
        when (branch) {
            0 -> {
                val activity = (captured as SingleFlightSheetController).fragment.requireActivity()
                val window = activity.window
                WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
                return Unit
            }

            else -> {
                (captured as OnboardingFragment).navController().setResult("onboarding_dismiss", 1)
                return Unit
            }
        }
    }
}

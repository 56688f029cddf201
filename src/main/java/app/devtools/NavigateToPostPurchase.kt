package app.devtools

import androidx.navigation.d_2
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel
import g9.a_2

/**
 * kind 0 treats target as the nav controller; any other kind turns off follow mode on the playback
 * view model.
 */
class NavigateToPostPurchase(
    private val kind: Int,
    private val target: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val navController = target as d_2
                val action = R.id.action_screenPreviewsScreen_to_postPurchaseScreen
                val directions = a_2(action)
                val destinationWithAction = navController.b.h()?.p(action)
                    ?: navController.b.i().p(action)
                // Nothing happens when no destination defines the action, or when the current
                // destination already matches it.
                if (destinationWithAction != null) {
                    val currentDestination = navController.b.h()
                    if (currentDestination == null || currentDestination.b.e != destinationWithAction.a) {
                        navController.b(action, directions.b)
                    }
                }
            }
            else -> (target as SingleFlightPlaybackViewModel).setFollow(false)
        }
    }
}

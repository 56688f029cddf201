/*
 * Runs one of two no-argument actions picked by kind. Kind 0 navigates up on a NavController. Any
 * other kind sends a WhatsNewFragment's controller to the purchase upsell with type "WhatsNew".
 * The target must be the type its kind expects, or the cast throws.
 */
package app.compose

import android.os.Bundle
import androidx.navigation.NavController
import app.onboarding.PurchaseUpsellArgs
import com.dorvenia.planefinder.ui.onboarding.WhatsNewFragment

// Shared body of two no-argument lambdas, chosen by kind
private class HomeComposeLambda0(
  private val kind: Int,
  private val target: Any
) : Function0<Unit> {
  public override fun invoke(): Unit {
    when (kind) {
      0 -> {
        (target as NavController).navigateUp()
      }
      else -> {
        val navController = (target as WhatsNewFragment).navController
        val directions = PurchaseUpsellArgs("WhatsNew")
        val actionId = directions.actionId
        // Looks for the action on the current destination first, then falls back to the
        // graph-level action.
        val action = navController.currentDestination?.getAction(actionId)
          ?: navController.graph.getAction(actionId)
        // Only navigate when the action exists and does not lead to the current destination
        if (action != null) {
          val current = navController.currentDestination
          if (current == null || current.id != action.destinationId) {
            val bundle = Bundle()
            bundle.putString("upsellType", "WhatsNew")
            bundle.putString("mockType", null)
            navController.navigate(actionId, bundle)
          }
        }
      }
    }
  }
}

/*
 * Opens the purchase screen for the dark-mode upsell from a fragment. It resolves the
 * NavController through the fragment's NavHostFragment and navigates by action id with a bundle
 * built by hand.
 */
package app.settings

import android.os.Bundle

class NavigateToDarkModeUpsell(
    val activity: androidx.fragment.app.Fragment,
) : Function0<Unit> {
    override fun invoke() {
        val navController = androidx.navigation.fragment.NavHostFragment.findNavController(activity)
        // Only this object's action id is used; the bundle below repeats its "SettingsDarkMode"
        // value under upsellType and puts null for mockType.
        val directions = DarkModeToPurchaseArgs("SettingsDarkMode")
        val controller = navController
        val current = controller.currentDestination
        val actionId = directions.actionId
        val action = current?.getAction(actionId) ?: controller.graph.getAction(actionId)
        // Navigate only when the action exists and does not lead to the current destination.
        if (action != null) {
            val destination = controller.currentDestination
            if (destination == null || destination.id != action.destinationId) {
                val bundle = Bundle()
                bundle.putString("upsellType", "SettingsDarkMode")
                bundle.putString("mockType", null)
                navController.navigate(actionId, bundle)
            }
        }
    }
}

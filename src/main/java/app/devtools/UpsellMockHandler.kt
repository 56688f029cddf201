/*
 * Function2 adapter dispatched on kind. Kind 0 navigates to the purchase screen with an upsell
 * type and a mock type, kind 1 draws the String target as text, and any other kind draws a flag
 * for the Airline target's name. The two composable branches run only when shouldExecute allows
 * and otherwise skip to the group end.
 */
package app.devtools

import airlines.Airline
import android.os.Bundle
import androidx.navigation.NavAction
import androidx.navigation.NavController
import app.ui2.flagWithDefaults
import androidx.compose.runtime.Composer
import app.settings.shouldExecute
import app.settings.ComposeText
import app.settings.composeIn

class UpsellMockHandler(val kind: Int, val target: Any?) :
    Function2<Any?, Any?, Unit> {
    override operator fun invoke(p0: Any?, p1: Any?) {
        when (kind) {
            0 -> invoke(p0 as String?, p1 as String?)
            1 -> invoke(target as String?, p0 as Composer, p1 as Int)
            else -> invoke(target as Airline, p0 as Composer, p1 as Int)
        }
    }

    private fun invoke(upsellType: String?, mockType: String?) {
        val navController = target as NavController
        val directions = ActionScreenPreviewsScreenToPurchaseFragment(upsellType, mockType)
        val current = navController.currentDestination
        val actionId = directions.actionId
        var action: NavAction? = null
        // The action is looked up on the current destination first, then on the graph; an unknown
        // action id leaves navigation untouched.
        if (current != null) {
            action = current.getAction(actionId)
        }
        if (action == null) {
            action = navController.graph.getAction(actionId)
        }
        if (action != null) {
            // Skip navigating when the action's destination is already shown.
            val destination = navController.currentDestination
            if (destination == null || destination.id != action.destinationId) {
                // The upsell type and mock type go into the bundle as strings under their own
                // keys, and null values are kept as null entries.
                val bundle = Bundle()
                bundle.putString("upsellType", upsellType)
                bundle.putString("mockType", mockType)
                navController.navigate(actionId, bundle)
            }
        }
    }

    private fun invoke(message: String?, composer: Composer, changed: Int) {
        // The first argument is false only when the low two bits of changed equal 2, for example
        // changed = 6 gives 6 and 3 = 2.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // message is force-unwrapped, so a null String target throws NullPointerException when
            // kind is 1.
            ComposeText.Text(
                message!!, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960,
                241662
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun invoke(airline: Airline, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // airline.name is force-unwrapped, so an Airline without a name throws
            // NullPointerException.
            composeIn(composer) { flagWithDefaults(airline.name!!) }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

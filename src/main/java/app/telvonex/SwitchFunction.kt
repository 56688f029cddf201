/*
 * Implements two unrelated one-argument functions, chosen by caseIndex. Index 0 ignores param and
 * builds a MainActivityViewModel from the captured Context. Any other index treats captured as a
 * MapNavigationFragment and param as an AirportPayload, then navigates to the airport screen. The
 * casts throw ClassCastException when the types differ.
 */
package app.telvonex

import android.content.Context
import androidx.navigation.fragment.findNavController
import app.auth.SessionDataStoreManager
import app.map2.MapNavDirections
import app.map2.MapNavigationFragment
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel

class SwitchFunction(private val caseIndex: Int, private val captured: Any) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? = when (caseIndex) {
        0 -> {
            val context = captured as Context
            MainActivityViewModel(
                SessionDataStoreManager.getInstance(context),
                SettingsDataStoreManager(context)
            )
        }
        else -> {
            val self = captured as MapNavigationFragment
            val payload = param as AirportPayload
            val navController = self.findNavController()
            val action = MapNavDirections.actionToAirport(payload)
            val actionId = action.actionId

            // The action is looked up on the current destination first and then as a graph-level
            // action. If neither defines it, nothing happens.
            var destination = navController.currentDestination?.getAction(actionId)
            if (destination == null) {
                destination = navController.graph.getAction(actionId)
            }

            // Navigate only when the action is reachable and its target is not already shown
            if (destination != null &&
                navController.currentDestination?.id != destination.destinationId
            ) {
                val bundle = action.arguments
                navController.navigate(action.actionId, bundle)
            }
            // The navigation case returns Unit whether or not it navigated.
            Unit
        }
    }
}

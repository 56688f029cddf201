/*
 * Two behaviours sit behind one no-argument function, picked by tag. Tag 0 performs a guarded
 * navigation from MapNavigationFragment and returns Unit. Any other tag runs a list-producing
 * function and yields an empty list on SSLPeerUnverifiedException.
 */
package app.map2

import androidx.navigation.fragment.findNavController
import javax.net.ssl.SSLPeerUnverifiedException

class NavigateOrEmptyList(
    private val tag: Int,
    private val payload: Any
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (tag) {
            0 -> {
                val viewModel = payload as MapNavigationFragment
                val navController = viewModel.findNavController()
                val directions = MapNavigationFragmentDirections.navigateOrEmpty()
                // Only navigate when the action exists and does not lead to the current destination
                val action = navController.currentDestination?.getAction(directions.actionId)
                    ?: navController.graph.getAction(directions.actionId)
                // The action is looked up on the current destination first, then on the graph;
                // when there is no current destination the id check passes and the graph's action
                // is used.
                if (action != null && navController.currentDestination?.id != action.destinationId) {
                    navController.navigate(directions.actionId, directions.arguments)
                }
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val otherFunction = payload as Function0<List<Any>>
                try {
                    otherFunction()
                } catch (cause: SSLPeerUnverifiedException) {
                    emptyList<Any>()
                }
            }
        }
    }

}

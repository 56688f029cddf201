/*
 * Serves as a one-argument callback chosen by kind. Kind 0 treats the argument as a string and
 * navigates to the ActionSubsCenterToChangePlan action with that string stored under "mockType",
 * unless the action's destination is already current. Any other kind derives a ratio from two
 * readings of the target's state. It passes that ratio to the argument, then a value built from
 * 0.5 and 0.
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavController

class SettingsLambda(
    val kind: Int,
    val target: Any?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> {
                val navController = this.target as NavController
                val mockType = value as String
                val directions = ActionSubsCenterToChangePlan(mockType)
                val holder = navController
                val entry = holder.currentDestination
                val destId = directions.actionId
                val action = entry?.p(destId) ?: holder.graph.getAction(destId)
                if (action != null) {
                    // Only navigate when the action leads away from the current destination.
                    val current = holder.currentDestination
                    if (current == null || current.id != action.destinationId) {
                        val argBundle = Bundle()
                        argBundle.putString("mockType", mockType)
                        navController.navigate(destId, argBundle)
                    }
                }
            }
            else -> {
                val appBar = this.target as h1.ye_2
                val layerScope = value as g2.n0_2
                val barState = appBar.d
                val heightOffset = barState.j.e()
                val limit = barState.e().d()
                // collapse is how far heightOffset sits below limit and is never negative. The
                // ratio is x / (x + collapse), with x the float in the low 32 bits of c(), so x =
                // 100 and collapse = 25 give 0.8, and no collapse gives 1.
                val collapse = if (heightOffset < limit) limit - heightOffset else 0.0f
                layerScope.a0(
                    if (collapse > 0.0f) {
                        1 / ((Float.fromBits((layerScope.c() and 0xffffffffL).toInt()) + collapse)
                            / Float.fromBits((layerScope.c() and 0xffffffffL).toInt()))
                    } else {
                        1.0f
                    }
                )
                layerScope.p1(d6.d_2.a(0.5f, 0.0f))
            }
        }
    }
}

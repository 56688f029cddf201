package app.settings

import android.os.Bundle
import androidx.navigation.NavController
import androidx.compose.ui.semantics.contentDescription

/**
 * kind 0 opens the label-style screen for the chosen label type; any other kind passes the target
 * text with value to contentDescription.
 */
class LabelTypeNavigation(
    val kind: Int,
    val target: Any?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> {
                val navController = this.target as NavController
                val labelType = value as String
                val directions = ActionSettingsLabelsToLabelStyle(labelType)
                val holder = navController
                val entry = holder.currentDestination
                val destId = directions.actionId
                val action = entry?.getAction(destId) ?: holder.graph.getAction(destId)
                // If neither the current entry nor the graph has the action, nothing happens.
                if (action != null) {
                    // Only navigate when the action leads away from the current destination.
                    val current = holder.currentDestination
                    if (current == null || current.id != action.destinationId) {
                        val argBundle = Bundle()
                        argBundle.putString("labelType", labelType)
                        navController.navigate(destId, argBundle)
                    }
                }
            }
            else -> {
                val text = this.target as String
                (value as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription = text
            }
        }
    }
}

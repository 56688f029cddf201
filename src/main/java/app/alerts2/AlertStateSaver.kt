/*
 * Flattens an AlertState into three strings for saved state: the current and saved alerts as JSON,
 * then the initial type's name.
 */
package app.alerts2

import androidx.compose.runtime.saveable.SaverScope

internal class AlertStateSaver : Function2<SaverScope, AlertState, List<String>> {
    override fun invoke(p1: SaverScope, p2: AlertState): List<String> {
        return listOf(
            AlertState.alertStore.toJson(p2.currentAlert()),
            AlertState.alertStore.toJson(p2.savedAlert),
            p2.initialType.name
        )
    }
}

/*
 * Rebuilds an AlertState from the three strings AlertStateSaver writes: the current alert JSON,
 * the saved alert JSON and the initial type's enum name, read by index in that order.
 */
package app.alerts2

import com.dorvenia.planefinder.api.models.AlertType

internal class AlertStateRestorer : Function1<List<String>, AlertState> {
    override fun invoke(p1: List<String>): AlertState {
        val alertHolder = AlertState.alertStore.fromJson(p1[0])
        val savedAlert = AlertState.alertStore.fromJson(p1[1])
        val type = AlertType.valueOf(p1[2])

        return AlertState(
            alertHolder,
            savedAlert,
            type
        )
    }
}

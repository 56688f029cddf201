/*
 * Forwards each Boolean it is invoked with to onToggleChanged.
 */
package auth

class BooleanConsumer(val targetControlsManager: BaseControlsManager) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        targetControlsManager.onToggleChanged(p1)
    }
}

package app.settings

import com.dorvenia.planefinder.R

class NavigateToContactSupport(
    val navController: androidx.navigation.d_2,
) : Function0<Unit> {
    override fun invoke() {
        val actionId = R.id.action_settingsScreen_to_contactSupportScreen
        val directions = g9.a_2(actionId)
        val controller = navController.b
        // controller.h()?.p(actionId) is tried first, and controller.i().p(actionId) is used when
        // that gives null.
        val action = controller.h()?.p(actionId) ?: controller.i().p(actionId)
        // Navigate only when the action exists and does not lead to the current destination.
        if (action != null) {
            val current = controller.h()
            // A null current destination still allows navigation.
            if (current == null || current.b.e != action.a) {
                navController.b(actionId, directions.b)
            }
        }
    }
}

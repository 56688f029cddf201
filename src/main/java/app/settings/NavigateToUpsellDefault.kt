package app.settings

import android.os.Bundle

class NavigateToUpsellDefault(
    val navController: androidx.navigation.d_2,
) : Function0<Unit> {
    override fun invoke() {
        // ExploreViewModel(0) supplies only actionId here, and the bundle is built separately.
        val directions = ExploreViewModel(0)
        val controller = navController.b
        val current = controller.h()
        val actionId = directions.actionId
        val action = current?.p(actionId) ?: controller.i().p(actionId)
        // Navigate only when the action exists and does not lead to the current destination.
        if (action != null) {
            val destination = controller.h()
            if (destination == null || destination.b.e != action.a) {
                val bundle = Bundle()
                // upsellType and mockType are both stored as null, unlike the "Settings" and
                // "SettingsDarkMode" variants.
                bundle.putString("upsellType", null)
                bundle.putString("mockType", null)
                navController.b(actionId, bundle)
            }
        }
    }
}

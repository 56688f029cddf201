/*
 * Builds the alerts screen's NavDirections: a plain action to the alert settings, and a purchase
 * action whose id and two string arguments are copied from an ActionAlertsScreenToPurchaseFragment
 * into a new NavDirections.
 */
package alerts2

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvenia.planefinder.R

/** The alerts screen's navigation actions (nav_graph's alertsScreen actions). */
object AlertsScreenDirections {
    /**
     * Carries no arguments, so the destination gets an empty Bundle.
     */
    fun actionAlertsScreenToSettingsAlertsScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_alertsScreen_to_settingsAlertsScreen)

    /** The purchase screen, told which feature sent the user there. */
    fun ActionAlertsScreenToPurchaseFragment(upsellType: String?, mockType: String? = null): NavDirections =
        alerts2.ActionAlertsScreenToPurchaseFragment(upsellType, mockType).let { action ->
            object : NavDirections {
                override val actionId: Int = action.actionId
                // Built once, when the object is made; a null upsellType or mockType is still
                // stored under its key.
                override val arguments: Bundle = Bundle().apply {
                    putString("upsellType", action.upsellType)
                    putString("mockType", action.mockType)
                }
            }
        }

}

/*
 * Navigation argument holding an upsell type, an optional mock type and the purchase action id.
 */
package alerts2

import com.dorvenia.planefinder.R

data class ActionAlertsScreenToPurchaseFragment(
    val upsellType: String?,
    val mockType: String? = null,
) {
    val actionId: Int = R.id.action_alertsScreen_to_purchaseFragment
}

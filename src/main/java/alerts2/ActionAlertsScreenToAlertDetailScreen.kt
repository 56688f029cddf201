/*
 * Navigation argument pairing an alert's uuid and type with its action id.
 */
package alerts2

import com.dorvenia.planefinder.R

data class ActionAlertsScreenToAlertDetailScreen(
    val uuid: String?,
    val type: String?,
) {
    val actionId: Int = R.id.action_alertsScreen_to_alertDetailScreen

}

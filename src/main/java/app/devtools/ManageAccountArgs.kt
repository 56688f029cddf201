/*
 * Holds two optional manage-account values and a fixed navigation action id. Because actionId is
 * outside the constructor, equals, hashCode and copy ignore it.
 */
package app.devtools

import com.dorvenia.planefinder.R

data class ManageAccountArgs(
    val subscriptionTypeOverride: String?,
    val mockType: String?,
) {
    val actionId: Int = R.id.action_screenPreviewsScreen_to_manageAccountScreen

    override fun toString(): String =
        "ActionScreenPreviewsScreenToManageAccountScreen(subscriptionTypeOverride=$subscriptionTypeOverride, mockType=$mockType)"
}

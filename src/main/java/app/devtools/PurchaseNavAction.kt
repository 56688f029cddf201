/*
 * Carries nullable upsell and mock types plus a fixed navigation action id.
 */
package app.devtools

import com.dorvenia.planefinder.R

data class ActionScreenPreviewsScreenToPurchaseFragment(
    val upsellType: String?,
    val mockType: String?
) {
    val actionId: Int = R.id.action_screenPreviewsScreen_to_purchaseFragment
}

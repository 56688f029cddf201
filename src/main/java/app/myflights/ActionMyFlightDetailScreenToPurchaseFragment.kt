/*
 * Carries a fixed navigation action ID with an optional upsell type; equality and hashing depend
 * only on that upsell type.
 */
package app.myflights

import com.dorvenia.planefinder.R

data class ActionMyFlightDetailScreenToPurchaseFragment(
    private val upsellType: String?
) {
    val actionId: Int = R.id.action_myFlightDetailScreen_to_purchaseFragment

    override fun hashCode(): Int = (upsellType?.hashCode() ?: 0) * 31

    override fun toString(): String =
        "ActionMyFlightDetailScreenToPurchaseFragment(upsellType=$upsellType, mockType=null)"
}

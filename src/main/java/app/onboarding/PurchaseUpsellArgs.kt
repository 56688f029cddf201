package app.onboarding

import com.dorvenia.planefinder.R

/**
 * Arguments for the navigation action from the What's New screen to the purchase screen.
 */
class PurchaseUpsellArgs(val upsellType: String?) {
    val actionId = R.id.action_whatsNewFragment_to_purchaseFragment

    /**
     * Equality and the hash use only upsellType, because actionId is the same for every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseUpsellArgs) return false
        return upsellType == other.upsellType
    }

    /**
     * A null upsellType hashes to 0, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int = (upsellType?.hashCode() ?: 0) * 31

    override fun toString(): String =
        "ActionWhatsNewFragmentToPurchaseFragment(upsellType=$upsellType, mockType=null)"
}

/*
 * Holds the argument for the dark-mode-to-purchase navigation action with a fixed action id;
 * equality and hashing use upsellType alone, so instances with equal upsellType are
 * interchangeable.
 */
package app.settings

import com.dorvenia.planefinder.R

class DarkModeToPurchaseArgs(
    val upsellType: String?
) {
    val actionId: Int = R.id.action_darkModeScreen_to_purchaseFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DarkModeToPurchaseArgs) return false
        return upsellType == other.upsellType
    }

    override fun hashCode(): Int = (upsellType?.hashCode() ?: 0) * 31

    override fun toString(): String =
        "ActionDarkModeScreenToPurchaseFragment(upsellType=$upsellType, mockType=null)"
}

package app.ui.filters2

import com.dorvenia.planefinder.R

/**
 * A null upsellType hashes to 0. Otherwise the hash is the string's hash times 31.
 */
public data class ActionFiltersScreenToPurchaseFragment(public val upsellType: String?) {

    public val actionId: Int = R.id.action_filtersScreen_to_purchaseFragment

    // mockType is always null: it only adds an empty slot to the hash and shows in the text
    override fun hashCode(): Int = (upsellType?.hashCode() ?: 0) * 31

    override fun toString(): String =
        "ActionFiltersScreenToPurchaseFragment(upsellType=$upsellType, mockType=null)"
}

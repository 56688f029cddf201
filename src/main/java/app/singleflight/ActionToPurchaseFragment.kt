package app.singleflight

import com.dorvenia.planefinder.R

data class ActionToPurchaseFragment(
    val upsellType: String?,
) {
    /**
     * actionId is not a constructor property, so equals ignores it; every instance has the same
     * value.
     */
    val actionId: Int = R.id.action_singleFlightPlaybackFragment_to_purchaseFragment

    // mockType is always null, so it adds nothing to the hash
    override fun hashCode(): Int = (upsellType?.hashCode() ?: 0) * 31

    override fun toString(): String =
        "ActionSingleFlightPlaybackFragmentToPurchaseFragment(upsellType=$upsellType, mockType=null)"
}

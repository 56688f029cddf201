package app.airport.performance

import com.dorvenia.planefinder.R

data class PerformanceToPurchaseAction(
    val upsellType: String?,
) {
    /**
     * Declared in the body, so the data class equals and copy ignore it and only upsellType
     * counts.
     */
    val actionId: Int =
        R.id.action_airportPerformanceScreen_to_purchaseFragment

    // mockType is always null, so it adds nothing beyond the multiplier
    override fun hashCode(): Int = (upsellType?.hashCode() ?: 0) * 31

    override fun toString(): String =
        "ActionAirportPerformanceScreenToPurchaseFragment(upsellType=$upsellType, mockType=null)"
}

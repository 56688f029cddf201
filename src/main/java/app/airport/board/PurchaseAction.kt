package app.airport.board

import com.dorvenia.planefinder.R

/**
 * The generated equals compares upsellType alone, and the hashCode override keeps equal actions
 * hashing alike.
 */
data class PurchaseAction(
    val upsellType: String?
) {
    val actionId: Int = R.id.action_airportBoardScreen_to_purchaseFragment

    // mockType is always null, so it only contributes a zero to the hash
    override fun hashCode(): Int = (upsellType?.hashCode() ?: 0) * 31

    override fun toString(): String =
        "ActionAirportBoardScreenToPurchaseFragment(upsellType=$upsellType, mockType=null)"
}

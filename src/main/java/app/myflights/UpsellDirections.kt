package app.myflights

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorvenia.planefinder.R

/** From the My Flights list to the purchase screen, naming the upsell it was opened from. */
data class UpsellDirections(
    private val upsellType: String?,
) : NavDirections {
    override val actionId: Int = R.id.action_myFlightsScreen_to_purchaseFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("upsellType", upsellType)
        }
}

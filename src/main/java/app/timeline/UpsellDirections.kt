package app.timeline

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorvenia.planefinder.R

/** From the timeline's information screen to the purchase screen, naming the upsell it was opened from. */
data class UpsellDirections(
    private val upsellType: String?,
) : NavDirections {
    override val actionId: Int = R.id.action_infoScreen_to_purchaseFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("upsellType", upsellType)
        }
}

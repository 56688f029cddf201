/*
 * Holds the two optional navigation arguments of the purchase screen and reads them from a Bundle.
 */
package purchase

import android.os.Bundle
import androidx.navigation.NavArgs

data class PurchaseFragmentArgs(
    val upsellType: String? = null, val mockType: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseFragmentArgs {
            bundle.classLoader = PurchaseFragmentArgs::class.java.classLoader
            // A missing key gives null instead of an error, so an empty Bundle yields both fields
            // null.
            return PurchaseFragmentArgs(
                if (bundle.containsKey("upsellType")) bundle.getString("upsellType") else null, if (bundle.containsKey("mockType")) bundle.getString("mockType") else null)
        }
    }
}

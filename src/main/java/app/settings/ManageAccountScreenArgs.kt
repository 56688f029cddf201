package app.settings

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel.PurchaseUpsellType

/**
 * Arguments of the manage account screen: the upsell it was opened for, if any, passed by its
 * name under "upsellType".
 */
class ManageAccountScreenArgs(
    val upsellType: PurchaseUpsellType? = null
) : NavArgs {
    override fun equals(other: Any?): Boolean = other is ManageAccountScreenArgs && upsellType == other.upsellType

    override fun hashCode(): Int = upsellType?.hashCode() ?: 0

    override fun toString(): String = "ManageAccountScreenArgs(upsellType=$upsellType)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageAccountScreenArgs {
            bundle.classLoader = ManageAccountScreenArgs::class.java.classLoader
            // An unknown name reads as no upsell rather than failing the screen.
            val name = bundle.getString("upsellType")
            val type = PurchaseUpsellType.entries.firstOrNull { it.name == name }
            return ManageAccountScreenArgs(type)
        }
    }
}

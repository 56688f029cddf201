/*
 * Navigation arguments for the label style screen, holding one optional labelType that is read
 * back from a Bundle.
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class SettingsLabelStyleScreenArgs(
    val labelType: String? = null
) : NavArgs {
    override fun toString(): String =
        "SettingsLabelStyleScreenKt\$SettingsLabelStyleScreenArgs(labelType=$labelType)"

    companion object {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsLabelStyleScreenArgs {
            // The bundle is given this class's loader before any value is read from it.
            bundle.classLoader = SettingsLabelStyleScreenArgs::class.java.classLoader
            val __labelType : String?
            if (bundle.containsKey("labelType")) {
                __labelType = bundle.getString("labelType")
            } else {
                __labelType = null
            }
            return SettingsLabelStyleScreenArgs(__labelType)
        }
    }
}

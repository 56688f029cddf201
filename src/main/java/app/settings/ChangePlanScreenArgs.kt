/*
 * Holds the navigation arguments for the change-plan screen: one optional mockType string.
 * Equality and hashing use only that value, and fromBundle rebuilds the arguments from a Bundle.
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavArgs

class ChangePlanScreenArgs(
    public val mockType: String? = null
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        else if (other !is ChangePlanScreenArgs) return false

        else if (this.mockType != other.mockType) return false

        return true
    }

    override fun hashCode(): Int {
        // A null mockType hashes to 0, which matches equals treating two null values as equal.
        var result: Int = if (this.mockType == null) 0 else this.mockType.hashCode()
        return result
    }

    override fun toString(): String = "ChangePlanScreenKt\$ChangePlanScreenArgs(mockType=${this.mockType})"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ChangePlanScreenArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ChangePlanScreenArgs::class.java.classLoader
            val mockType: String?
            if (bundle.containsKey("mockType")) {
                mockType = bundle.getString("mockType")
            } else {
                mockType = null
            }

            return ChangePlanScreenArgs(mockType)
        }
    }
}

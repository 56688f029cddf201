/*
 * Rebuilds the flight detail screen's navigation arguments from a Bundle. id is required and must
 * not be null, while viaDeepLink falls back to true when absent.
 */
package app.myflights

import android.os.Bundle
import androidx.navigation.NavArgs

data class MyFlightDetailScreenArgs(
    val id: String,
    val viaDeepLink: Boolean
) : NavArgs {

    override fun toString(): String =
        "MyFlightDetailScreenKt\$MyFlightDetailScreenArgs(id=$id, viaDeepLink=$viaDeepLink)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyFlightDetailScreenArgs {
            bundle.classLoader = MyFlightDetailScreenArgs::class.java.classLoader
            val id = if (bundle.containsKey("id")) {
                // A key that is present but holds null fails just as a missing key does, with an
                // IllegalArgumentException.
                bundle.getString("id") ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val viaDeepLink = if (bundle.containsKey("viaDeepLink")) {
                bundle.getBoolean("viaDeepLink")
            } else {
                // An absent key yields true, so a bundle holding only id produces
                // viaDeepLink=true.
                true
            }
            return MyFlightDetailScreenArgs(id, viaDeepLink)
        }
    }
}

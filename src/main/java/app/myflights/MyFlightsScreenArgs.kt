/*
 * Wraps the single navigation argument of the My Flights screen and rebuilds it from a Bundle when
 * the screen is opened.
 */
package app.myflights

import android.os.Bundle
import androidx.navigation.NavArgs

data class MyFlightsScreenArgs(
    val useBackNavIcon: Boolean = false
): NavArgs {
    override fun toString(): String = "MyFlightsScreenKt\$MyFlightsScreenArgs(useBackNavIcon=$useBackNavIcon)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyFlightsScreenArgs {
            bundle.classLoader = MyFlightsScreenArgs::class.java.classLoader
            val __useBackNavIcon : Boolean
            // A missing key falls back to false, matching the constructor default, so an empty
            // bundle gives useBackNavIcon = false.
            if (bundle.containsKey("useBackNavIcon")) {
                __useBackNavIcon = bundle.getBoolean("useBackNavIcon")
            } else {
                __useBackNavIcon = false
            }
            return MyFlightsScreenArgs(__useBackNavIcon)
        }
    }
}

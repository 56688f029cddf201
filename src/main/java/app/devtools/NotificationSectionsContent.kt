/*
 * Composes the Custom Alerts section body as six notification preview entries: Aircraft, Airline,
 * Flight Number, Hex Code, Registration and Squawk. Each entry gets a Bundle holding a type code
 * and a sample value. It passes that Bundle, with the shared onSelect callback and coroutine
 * scope, to PreviewNotificationVariants. The whole body runs inside composeIn and is skipped
 * through skipToGroupEnd when shouldExecute returns false.
 */
package app.devtools

import android.os.Bundle
import androidx.compose.runtime.Composer
import com.dorvenia.planefinder.ui.settings.internal.PreviewNotificationVariants
import kotlinx.coroutines.CoroutineScope
import app.settings.shouldExecute
import app.settings.composeIn

class NotificationSectionsContent(
    val onSelect: () -> String,
    val scope: CoroutineScope
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        composeIn(p2 as Composer) {
        val composer = p2 as Composer
        val flags = p3 as Int
        if (composer.shouldExecute((flags and 17) != 16, flags and 1)) {
            // These Bundles are not remembered, so each run of this body builds fresh ones. The
            // type codes are stored as strings, not ints, so a reader must fetch them with
            // getString.
            val bundle = Bundle()
            bundle.putString("type", "4")
            bundle.putString("value", "A320")
            PreviewNotificationVariants(
                "Aircraft",
                bundle,
                onSelect,
                scope,
                composer,
                6
            )
            // Each entry gets its own Bundle. Reusing one instance across calls would let a later
            // putString overwrite values that an earlier entry still holds.
            val bundle2 = Bundle()
            bundle2.putString("type", "5")
            bundle2.putString("value", "BAW")
            PreviewNotificationVariants(
                "Airline",
                bundle2,
                onSelect,
                scope,
                composer,
                6
            )
            val bundle3 = Bundle()
            bundle3.putString("type", "1")
            bundle3.putString("value", "BA1395")
            PreviewNotificationVariants(
                "Flight Number",
                bundle3,
                onSelect,
                scope,
                composer,
                6
            )
            val bundle4 = Bundle()
            bundle4.putString("type", "2")
            bundle4.putString("value", "400ABC")
            PreviewNotificationVariants(
                "Hex Code",
                bundle4,
                onSelect,
                scope,
                composer,
                6
            )
            val bundle5 = Bundle()
            bundle5.putString("type", "0")
            bundle5.putString("value", "G-EUUW")
            PreviewNotificationVariants(
                "Registration",
                bundle5,
                onSelect,
                scope,
                composer,
                6
            )
            val bundle6 = Bundle()
            bundle6.putString("type", "3")
            bundle6.putString("value", "6500")
            PreviewNotificationVariants(
                "Squawk",
                bundle6,
                onSelect,
                scope,
                composer,
                6
            )
        } else {
            composer.skipToGroupEnd()
        }
        }
        return Unit
    }
}

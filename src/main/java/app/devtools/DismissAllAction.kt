package app.devtools

import androidx.core.app.NotificationManagerCompat
import com.dorvenia.planefinder.PlaneFinderApplication

/** The notification previews' "Dismiss All": removes every notification the app shows. */
class DismissAllAction : () -> Unit {
    override fun invoke() {
        NotificationManagerCompat.from(PlaneFinderApplication.SingletonAccessors.getAppContext()).cancelAll()
    }
}

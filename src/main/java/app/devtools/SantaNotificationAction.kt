package app.devtools

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import santa.AlertNotifierHolder

/**
 * The notification previews' "Santa" row: posts the Santa tracker notification as its push would, with the sleigh
 * leaving the North Pole, shown even while tracking is off. kind is the compiled lambda's selector; 0 is the only one.
 */
class SantaNotificationAction(private val kind: Int, private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        val extras = Bundle().apply {
            putString("type", "santa")
            putString("current", "North Pole, Arctic")
            putString("next", "Providenyia, Russia")
            putString("progress", "0.0")
            putString("state", "inflight")
        }
        scope.launch { AlertNotifierHolder.send(RemoteMessage(extras), force = true) }
    }
}

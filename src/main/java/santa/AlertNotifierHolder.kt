package santa

import com.google.firebase.messaging.RemoteMessage

/** Entry for the internal notification previews: a preview is shown even when tracking is off. */
object AlertNotifierHolder {
    suspend fun send(message: RemoteMessage, force: Boolean) {
        SantaNotifications.handlePushMessage(message, fromTest = force)
    }
}

/*
 * Receives Firebase Cloud Messaging pushes and routes each one by its data "type" field:
 * "my-flight" goes to flight notifications, "santa" to Santa notifications, and any other value,
 * including a missing type, to alert notifications. A token refresh marks push as available in a
 * coroutine on a shared job, and that job is cancelled when the service is destroyed.
 */
package com.dorvenia.planefinder.data.notifications

import alerts.AlertNotifications
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.myflights2.FlightNotifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import santa.SantaNotifications
import java.util.Objects

/**
 * This class is used to receive messages from Firebase Cloud Messaging.
 */
class PushMessagingService : FirebaseMessagingService() {
    /**
     * Parent job for token-refresh coroutines; as a SupervisorJob, one failing child does not
     * cancel the others.
     */
    private val scope = SupervisorJob()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.from

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Objects.toString(remoteMessage.data)
        }
        // Null when the payload has no "type" key, which sends the message to the else branch.
        val type = remoteMessage.data["type"]

        // runBlocking makes the callback wait until the chosen suspend handler finishes, so the
        // handling completes before onMessageReceived returns.
        runBlocking {
            when (type) {
                "my-flight" -> FlightNotifications.handlePushMessage(
                    message = remoteMessage,
                    isFreshPush = false,
                )

                "santa" -> SantaNotifications.handlePushMessage(
                    remoteMessage = remoteMessage,
                    fromTest = false,
                )

                else -> AlertNotifications.handlePushMessage(
                    remoteMessage = remoteMessage,
                )
            }
        }
    }

    /**
     * Called when the FCM registration token is updated.
     */
    override fun onNewToken(token: String) {
        // Each call builds a new scope on the shared job, so onDestroy cancels any launch still
        // running.
        CoroutineScope(scope).launch {
            app.alerts.push.setPushAvailable(available = true)
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}

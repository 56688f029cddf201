/*
 * Keeps the server's record of this device's push setup in step with its current FCM token, app
 * version, OS version, locale and active purchase token. syncDeviceState builds the current state
 * and reads the last registered one from PushDeviceStore. It calls registerDeviceState only when
 * the two differ. Registration sends the state to the API, adding the old token when the token
 * changed, and saves the new state locally only on success. Because of that, a failed send is
 * tried again on the next sync.
 */
package app.push

import android.util.Log
import com.bugsnag.android.Bugsnag
import com.google.firebase.messaging.FirebaseMessaging
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.api.models.PushDeviceState
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.api.services.shared
import hk.safeCall
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await

object PushRepository {
    private val TAG = PushRepository::class.java.simpleName
    // The shared API, which follows the "planefinder.server" setting.
    private val api get() = JsonV3Api.shared

    /**
     * Any failure is logged and reported, then turned into null, so callers must treat null as "no
     * token available".
     */
    suspend fun getFCMToken(): String? {
        return try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            Log.e(TAG, "getFCMToken() error", e)
            Bugsnag.notify(e)
            null
        }
    }

    suspend fun deleteFCMToken() {
        try {
            FirebaseMessaging.getInstance().deleteToken().await()
            // Requests a fresh token straight after deletion; the returned value is not used here.
            getFCMToken()
        } catch (e: Exception) {
            Log.e(TAG, "deleteFCMToken() error", e)
            Bugsnag.notify(e)
        }
    }

    suspend fun buildDeviceState(): PushDeviceState? {
        // With no token there is nothing to register, so this returns null and syncDeviceState
        // stops early.
        val pushToken = getFCMToken() ?: return null

        val appContext = PlaneFinderApplication.SingletonAccessors.getAppContext()
        val appVersion = try {
            val info = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            // Falls back to "Unknown" when versionName is null or the package lookup fails.
            info.versionName ?: "Unknown"
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            "Unknown"
        }

        val osVersion = android.os.Build.VERSION.RELEASE
        val osLocale = java.util.Locale.getDefault().toString()

        val activePurchaseToken = PlaneFinderApplication.SingletonAccessors
            .getSubscriptionsRepository()
            .state
            .activePurchase
            ?.purchaseToken

        return PushDeviceState(
            appVersion,
            osVersion,
            osLocale,
            pushToken,
            null,
            activePurchaseToken,
        )
    }

    suspend fun registerDeviceState(newDeviceState: PushDeviceState, previousDeviceState: PushDeviceState?) {
        val appContext = PlaneFinderApplication.SingletonAccessors.getAppContext()
        val pushDeviceStore = PushDeviceStore(appContext)

        // Carry the previous FCM token in the device state if it changed
        val finalDeviceState = previousDeviceState?.pushToken
            ?.takeIf { it != newDeviceState.pushToken }
            ?.let { newDeviceState.copy(previousPushToken = it) }
            ?: newDeviceState

        // If the stored token was "A" and the new one is "B", the request carries "B" with
        // previousPushToken "A"; if the tokens match, newDeviceState is sent unchanged.
        val result = safeCall { api.api.updateDeviceState(finalDeviceState) }
        when (result) {
            is hk.FetchResult.SuccessResult -> {
                Log.d(TAG, "Device state registered successfully")
                // Persist the registered state
                pushDeviceStore.save(newDeviceState)
            }
            is hk.FetchResult.ErrorResult -> {
                // The store is not updated here, so the next sync still sees a difference and
                // registers again.
                Log.d(TAG, "Failed to register device state: ${result.message}")
            }
            else -> {}
        }
    }

    /**
     * Subscribe to an FCM topic for topic-based push notifications.
     * @param topic the topic name
     */
    suspend fun subscribe(topic: String) {
        // await rethrows a failed task to the caller; unlike the token methods, nothing is caught
        // here.
        FirebaseMessaging.getInstance().subscribeToTopic(topic).await()
        Log.d(TAG, "subscribed to topic: $topic")
    }

    /**
     * Unsubscribe from an FCM topic.
     * @param topic the topic name
     */
    suspend fun unsubscribe(topic: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).await()
        Log.d(TAG, "unsubscribed from topic: $topic")
    }

    suspend fun syncDeviceState() {
        val newDeviceState = buildDeviceState()

        if (newDeviceState == null) {
            Log.w(TAG, "Unable to determine current device state")
            return
        }

        val appContext = PlaneFinderApplication.SingletonAccessors.getAppContext()
        val pushDeviceStore = PushDeviceStore(appContext)
        // Takes a single snapshot of the stored state instead of collecting the flow.
        val previousDeviceState = pushDeviceStore.state.first()

        // Compares the whole state, so a change in locale, version, token or purchase alone
        // triggers registration.
        if (newDeviceState == previousDeviceState) {
            Log.i(TAG, "Device state is up-to-date, skipping registration")
        } else {
            Log.i(TAG, "Registering dirty device state")
            registerDeviceState(newDeviceState, previousDeviceState)
        }
    }
}

package app.alerts.push

import app.push.PushRepository

/**
 * Called when push messaging becomes available on this device (a new FCM token). The device state carries the token,
 * so it is registered with the server again; the sync skips the request when nothing changed.
 */
suspend fun setPushAvailable(available: Boolean) {
    if (available) PushRepository.syncDeviceState()
}

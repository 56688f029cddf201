/*
 * Waits ten seconds, then asks PushRepository to sync the device's state.
 */
package app.telvonex

import app.push.PushRepository
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

class DeviceRegistrationTask {
    suspend fun run() {
        delay(10.seconds)
        PushRepository.syncDeviceState()
    }
}

package app.telvonex

import app.receivers.ReceiversRepository

/**
 * Each call to run performs one location sync through ReceiversRepository.
 */
class WantedLocationsSyncTask {
    suspend fun run() {
        ReceiversRepository.syncLocations()
    }
}

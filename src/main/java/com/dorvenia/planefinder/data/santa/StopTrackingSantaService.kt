/*
 * Stops Santa tracking when the service is started. onStartCommand removes the tracking
 * notification right away, then enqueues a one-shot WorkManager job. That job's worker turns off
 * the stored santaTrackingEnabled setting, cancels the same notification id again and calls
 * SantaTracking.update with false and the settings store. Binding only returns a plain Binder.
 */
package com.dorvenia.planefinder.data.santa

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import santa.SantaTracking

class StopTrackingSantaService : Service() {

    class StopTrackingSantaWorker(
        appContext: Context,
        workerParams: WorkerParameters
    ) : CoroutineWorker(appContext, workerParams) {
        override suspend fun doWork(): Result {
            Log.d("StopTrackingSantaService", "doWork")

            val settings = SettingsDataStoreManager(applicationContext)

            // The flag is written before SantaTracking.update runs, so update gets a settings
            // store that already has tracking off.
            settings.putSetting(
                key = SettingsDataStoreManager.santaTrackingEnabled,
                value = false
            )

            NotificationManagerCompat.from(
                applicationContext,
            ).cancel(
                606060
            )

            SantaTracking.update(
                false,
                settings
            )

            return Result.success()
        }
    }

    private val binder = Binder()

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        Log.d("StopTrackingSantaService", "onStartCommand")

        // Cancelled here so the notification disappears at once, before the queued work gets to
        // run.
        NotificationManagerCompat.from(
            applicationContext
        ).cancel(
            606060
        )

        val workRequest = OneTimeWorkRequestBuilder<StopTrackingSantaWorker>().build()
        WorkManager.getInstance(
            applicationContext
        ).enqueue(
            workRequest
        )

        // If the process is killed, the system does not recreate the service for this start.
        return START_NOT_STICKY
    }
}

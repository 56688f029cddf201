package com.dorvenia.planefinder

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.bugsnag.android.Bugsnag
import com.dorvenia.planefinder.utils.TimeUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs

/** The app's start: what PlaneFinderApplication.onCreate (the manifest's Application) sets up. */
@RunWith(RobolectricTestRunner::class)
class PlaneFinderApplicationTest {
    private val app = ApplicationProvider.getApplicationContext<PlaneFinderApplication>()
    private val notifications = app.getSystemService(NotificationManager::class.java)!!

    @Test
    fun onCreateSetsUpCrashReportingConfigClockChannelsAndDeviceTier() {
        assertTrue(Bugsnag.isStarted())
        // remote config answers the in-app defaults of its keys
        assertEquals("[]", FirebaseRemoteConfig.getInstance().getString("promoted_search_results"))
        // the app's clock is the NTP clock (the device time until a sync answers)
        assertTrue(abs(TimeUtils.currentTimeMillis() - PlaneFinderApplication.kronosClock.now().posixTimeMs) < 5_000)
        assertTrue(PlaneFinderApplication.userAgent.startsWith("Plane Finder Android/"))
        // the three channels, each with its sound
        assertEquals(setOf("alerts", "santa", "my-flights"), notifications.notificationChannels.map { it.id }.toSet())
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("my-flights").importance)
        assertTrue(notifications.getNotificationChannel("alerts").sound.toString().endsWith("/${R.raw.cabinbong}"))
        // a small phone with little memory gets the old-device tier: half the model slots of its screen class
        val options = PlaneFinderApplication.SingletonAccessors.getDeviceOptions()
        assertEquals("old_device", options.tag)
        assertEquals(450, options.minModelSlots)
    }

    @Test
    fun startRemovesChannelsNoLongerUsed() {
        notifications.createNotificationChannel(NotificationChannel("flight-alerts-v1", "Old", NotificationManager.IMPORTANCE_LOW))

        app.onCreate()

        assertNull(notifications.getNotificationChannel("flight-alerts-v1"))
        assertEquals(setOf("alerts", "santa", "my-flights"), notifications.notificationChannels.map { it.id }.toSet())
    }
}

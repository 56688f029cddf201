package com.dorvenia.planefinder.data.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.airport.Airports
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's settings store: what the settings screen's "Restore defaults" and the playback time zone choice keep. */
@RunWith(RobolectricTestRunner::class)
class SettingsDataStoreManagerTest {
    private val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun restoreDefaultsPutsChangedUnitsAndLabelsBack() = runBlocking {
        settings.putSetting(SettingsDataStoreManager.speedUnit, SpeedUnit.MILES_PER_HOUR.name)
        settings.putSetting(SettingsDataStoreManager.labelLine2, LabelContent.ALTITUDE.name)
        assertEquals(SpeedUnit.MILES_PER_HOUR, settings.getSpeedUnitFlow().first())

        settings.restoreDefaults()

        assertEquals(SpeedUnit.default(), settings.getSpeedUnitFlow().first())
        assertEquals(LabelContent.NONE.name, settings.preferenceFlow(SettingsDataStoreManager.labelLine2, "").first())
    }

    @Test
    fun playbackTimeZoneAirportIsKeptByCodeAndReadBackAsTheShippedAirport() = runBlocking {
        val everdale = Airports.find("EVR")!!

        settings.setPlaybackTimezoneAirport(everdale)

        assertEquals(everdale, settings.playbackTimezoneFlow.first()["airport"])
        assertEquals(listOf(everdale), settings.getRecentTimezoneAirportsFlow().first())
    }
}

/*
 * Writes values into the SettingsDataStoreManager instance with putSetting and reads them back
 * through its flows, taking the first emission of each. restoreDefaults is checked for putting
 * changed units and labels back. The map flow test calls restoreDefaults first, so it reads only
 * its own writes on top of the defaults. The playback time zone is set from an airport in
 * Airports, and its flows are checked for giving back that same airport.
 */
package com.dorvenia.planefinder.data.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import airlines.Airline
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
    /**
     * Obtained through getInstance with the application context, and every test here goes through
     * this one manager.
     */
    private val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun restoreDefaultsPutsChangedUnitsAndLabelsBack() = runBlocking {
        // Values are written as enum names, and the typed flows read them back as the enum.
        settings.putSetting(SettingsDataStoreManager.speedUnit, SpeedUnit.MILES_PER_HOUR.name)
        settings.putSetting(SettingsDataStoreManager.labelLine2, LabelContent.ALTITUDE.name)
        assertEquals(SpeedUnit.MILES_PER_HOUR, settings.getSpeedUnitFlow().first())

        settings.restoreDefaults()

        assertEquals(SpeedUnit.default(), settings.getSpeedUnitFlow().first())
        // labelLine2 is read back as its raw stored string, which restoreDefaults sets to the NONE
        // name.
        assertEquals(LabelContent.NONE.name, settings.preferenceFlow(SettingsDataStoreManager.labelLine2, "").first())
    }

    @Test
    fun playbackTimeZoneAirportIsKeptByCodeAndReadBackAsTheShippedAirport() = runBlocking {
        val everdale = Airports.find("EVR")!!

        // The same call sets the current playback airport and puts it in the recent list. Both
        // flows give back an object equal to the Airports.find result.
        settings.setPlaybackTimezoneAirport(everdale)

        // playbackTimezoneFlow emits a map that holds the airport under the airport key.
        assertEquals(everdale, settings.playbackTimezoneFlow.first()["airport"])
        assertEquals(listOf(everdale), settings.getRecentTimezoneAirportsFlow().first())
    }

    @Test
    fun mapFlowGivesTheMarkersTheStoredLabelAndMarkerChoices() = runBlocking {
        settings.restoreDefaults()
        settings.putSetting(SettingsDataStoreManager.labelType, DisplayMode.BOTH.name)
        settings.putSetting(SettingsDataStoreManager.labelLine1, LabelContent.CALLSIGN.name)
        settings.putSetting(SettingsDataStoreManager.labelLogoPosition, LabelPosition.TOP.name)
        settings.putSetting(SettingsDataStoreManager.markerStyle, LabelColor.YELLOW.name)
        settings.putSetting(SettingsDataStoreManager.speedUnit, SpeedUnit.MILES_PER_HOUR.name)

        // One emission of mapFlow gathers the label type, label lines, logo position, marker style
        // and units written above.
        val markers = settings.mapFlow.first()

        assertEquals(DisplayMode.BOTH, markers.labelType)
        assertEquals(LabelContent.CALLSIGN, markers.labelConfig.line1)
        assertEquals(LabelPosition.TOP, markers.labelConfig.positions.logo)
        assertEquals(LabelColor.YELLOW, markers.style)
        assertEquals(SpeedUnit.MILES_PER_HOUR, markers.units.speed)
        // getLogoShape gives SQUARE with the choices stored above.
        assertEquals(Airline.LogoShape.SQUARE, markers.getLogoShape())
    }
}

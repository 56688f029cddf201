package app.onboarding

import aircraft.AircraftCategory
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingStateTest {
    @Test
    fun theChosenInterestIsStored() {
        val settings = SettingsDataStoreManager(ApplicationProvider.getApplicationContext())

        runBlocking { OnboardingState(settings, this).selectInterest(AircraftCategory.MilitaryAircraft) }

        val stored = runBlocking { settings.preferenceFlow(SettingsDataStoreManager.onboardingInterest, "").first() }
        assertEquals("MilitaryAircraft", stored)
    }
}

/*
 * Tests onNotificationPermissionResult on onboarding's notifications page. A null answer keeps the
 * page; false moves on to Purchase with the alerts left off; true moves on and turns both alert
 * settings on. Each test first writes both settings false, then builds an OnboardingState on a
 * shared IO scope and advances it one step. answer waits for every coroutine launched in that
 * scope, so the settings are read only after those writes end.
 */
package app.whatsnew

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.onboarding.OnboardingState
import app.onboarding.OnboardingStep
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notifications page of onboarding and the answer to the permission prompt. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionResultTest {
    /**
     * The same settings manager the OnboardingState is given, so the test's reads see the state's
     * writes.
     */
    private val settings = SettingsDataStoreManager.getInstance(ApplicationProvider.getApplicationContext<Application>())

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Backed by a Job so that answer can find and join the coroutines the state launches in this
     * scope.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    /** Onboarding on its notifications page, with the alerts off. */
    private fun onNotificationsPage(): OnboardingState {
        runBlocking {
            settings.putSetting(SettingsDataStoreManager.emergencyAlertsEnabled, false)
            settings.putSetting(SettingsDataStoreManager.featuredAlertsEnabled, false)
        }
        // A single nextStep moves the state onto the notifications page, which the null-answer
        // test checks.
        return OnboardingState(settings, scope).apply { nextStep() }
    }

    private fun answer(granted: Boolean?, state: OnboardingState) {
        onNotificationPermissionResult(granted, state)
        // Joins each child of the scope's Job, so any settings writes the answer started finish
        // before the asserts.
        runBlocking { scope.coroutineContext[Job]!!.children.forEach { it.join() } }
    }

    /**
     * True only if both settings read true; each read takes the flow's first value, with false as
     * the default.
     */
    private fun alertsOn() = runBlocking {
        settings.preferenceFlow(SettingsDataStoreManager.emergencyAlertsEnabled, false).first() &&
            settings.preferenceFlow(SettingsDataStoreManager.featuredAlertsEnabled, false).first()
    }

    @Test
    fun noAnswerYetStaysOnThePage() {
        val state = onNotificationsPage()
        answer(null, state)
        assertEquals(OnboardingStep.Notifications, state.getCurrentStep())
    }

    @Test
    fun aRefusalMovesOnWithoutTurningAlertsOn() {
        val state = onNotificationsPage()
        answer(false, state)

        assertEquals(OnboardingStep.Purchase, state.getCurrentStep())
        assertFalse(alertsOn())
    }

    @Test
    fun aGrantTurnsTheAlertsOnAndMovesOn() {
        val state = onNotificationsPage()
        answer(true, state)

        assertEquals(OnboardingStep.Purchase, state.getCurrentStep())
        assertTrue(alertsOn())
    }
}

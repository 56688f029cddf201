package app.devtools

import androidx.compose.foundation.layout.ColumnScope

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.skydoves.balloon.compose.BalloonKt
import com.skydoves.balloon.compose.RememberBalloonBuilderKt

import app.rows.SwitchRows
import app.ui2.SettingsComponents

import l1.g4_2

/**
 * Debug settings rows. Apart from the crash row, every handler captures settings and
 * mapFocusState.
 */
class DebugSection(
    val settings: SettingsDataStoreManager,
    val mapFocusState: mp.i0_2
) : dp.n_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiverScope: Any?, aiCallSite: Any?, slotReader: Any?): Any? {
        val scope = receiverScope as ColumnScope
        val composer = aiCallSite as l1.l_2
        val changed = slotReader as Int
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            var simulateCrash = composer.g()
            val empty = l1.l_2.a_2.a
            if (simulateCrash === empty) {
                // Built once with no change keys, because it captures nothing.
                simulateCrash = SimulatedCrashAction()
                composer.F(simulateCrash)
            }
            SettingsComponents.settingRow("Simulate Crash", null, null, 0L, 0L, null, null, false,
                simulateCrash as Function0<Unit>, composer, 100663302, 254)
            val scopeChanged = composer.l(mapFocusState)
            // The handler is rebuilt when l reports a change to mapFocusState or settings, and
            // `or` runs both checks. The same pair of checks guards every handler below.
            val resetOnboardingChanged = scopeChanged or composer.l(settings)
            var resetOnboarding = composer.g()
            if (resetOnboardingChanged || resetOnboarding === empty) {
                resetOnboarding = SettingsLaunchAction(settings, mapFocusState)
                composer.F(resetOnboarding)
            }
            SettingsComponents.settingRow("Reset Onboarding", null, null, 0L, 0L, null, null, false,
                resetOnboarding as Function0<Unit>, composer, 6, 254)
            var balloonConfig = composer.g()
            if (balloonConfig === empty) {
                balloonConfig = BalloonBuilderConfig(0)
                composer.F(balloonConfig)
            }
            // The balloon config is built once. The tooltip content captures settings and
            // mapFocusState.
            BalloonKt.Balloon(null,
                RememberBalloonBuilderKt.rememberBalloonBuilder(null, null, balloonConfig as Function1<Any?, Unit>, composer,
                    384, 3), null, null,
                null, null, t1.g_2.c(1819084831, true, BalloonTooltipContent(settings, mapFocusState), composer), composer,
                1572864, 61)
            val resetSortingChanged = composer.l(mapFocusState) or composer.l(settings)
            var resetSorting = composer.g()
            if (resetSortingChanged || resetSorting === empty) {
                resetSorting = ResetTooltipsButton(settings, mapFocusState)
                composer.F(resetSorting)
            }
            SettingsComponents.settingRow("Reset Map Focus Sorting", null, null, 0L, 0L, null, null, false,
                resetSorting as Function0<Unit>, composer, 6, 254)
            val santaKey = SettingsDataStoreManager.DISABLE_SANTA_KEY
            val defaultValue = false
            // The preference is read with default false and cast to Boolean?, so the switch can
            // receive null.
            val disableSantaEnabled = g4_2.a(settings.preferenceFlow(santaKey, defaultValue), null, null, composer, 48,
                2).value as Boolean?
            val santaChanged = composer.l(mapFocusState) or composer.l(settings)
            var santaToggle = composer.g()
            if (santaChanged || santaToggle === empty) {
                santaToggle = ShowSantaToggle(0, mapFocusState, settings)
                composer.F(santaToggle)
            }
            SwitchRows.switchRow("Show Santa", null, null, disableSantaEnabled, santaToggle as Function1<Any?, Unit>,
                composer, 6, 14)
            // Uses the same false default as the Santa row. The orientation row below does too.
            val diversionStateEnabled = g4_2.a(
                settings.preferenceFlow(SettingsDataStoreManager.SHOW_DIVERSIONS_KEY, defaultValue), null, null,
                composer, 48, 2).value as Boolean?
            val diversionsChanged = composer.l(mapFocusState) or composer.l(settings)
            var diversionsToggle = composer.g()
            if (diversionsChanged || diversionsToggle === empty) {
                diversionsToggle = DiversionsToggle(0, settings, mapFocusState)
                composer.F(diversionsToggle)
            }
            SwitchRows.switchRow("Show Intermittent Diversions", null, null, diversionStateEnabled,
                diversionsToggle as Function1<Any?, Unit>, composer, 6, 14)
            val unlockOrientationEnabled = g4_2.a(
                settings.preferenceFlow(SettingsDataStoreManager.UNLOCK_ORIENTATION_KEY, defaultValue), null, null,
                composer, 48, 2).value as Boolean?
            val orientationChanged = composer.l(mapFocusState) or composer.l(settings)
            var orientationToggle = composer.g()
            if (orientationChanged || orientationToggle === empty) {
                orientationToggle = OrientationToggle(settings, mapFocusState)
                composer.F(orientationToggle)
            }
            SwitchRows.switchRow("Unlock Orientation (sw < 600dp)", null, null, unlockOrientationEnabled,
                orientationToggle as Function1<Any?, Unit>, composer, 6, 14)
        } else {
            composer.y()
        }
        return Unit
    }
}

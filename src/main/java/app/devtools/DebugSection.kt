/*
 * Composes the developer settings section: action rows for simulating a crash, resetting
 * onboarding and resetting map focus sorting, a tooltip-reset button inside a Balloon, and three
 * switches bound to internal preferences. Each handler is cached in a composition slot. Those
 * capturing settings and the coroutine scope are rebuilt when either instance changes, while the
 * crash action and balloon configuration are built once. Switch states come from preference flows
 * collected as state, so a stored change recomposes the matching switch.
 */
package app.devtools

import app.devtools.ResetTooltipsButton
import app.settings.composeIn
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.ColumnScope

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder

import app.ui2.SettingsComponents

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composer
import app.settings.shouldExecute
import kotlinx.coroutines.CoroutineScope
import app.settings.ComposeNodes

/**
 * settings provides the preference flows; every handler except the crash action receives both
 * settings and mapFocusState, the CoroutineScope they are given to work in.
 */
class DebugSection(
    val settings: SettingsDataStoreManager,
    val mapFocusState: CoroutineScope
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiverScope: Any?, aiCallSite: Any?, slotReader: Any?): Any? {
        val scope = receiverScope as ColumnScope
        val composer = aiCallSite as Composer
        val changed = slotReader as Int
        // If shouldExecute returns false, the section is skipped whole and its previously composed
        // rows are kept.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // No key is checked, so the crash action is created on first composition and reused
            // for as long as this slot lives.
            var simulateCrash = composer.rememberedValue()
            val empty = Composer.Empty
            if (simulateCrash === empty) {
                simulateCrash = SimulatedCrashAction()
                composer.updateRememberedValue(simulateCrash)
            }
            SettingsComponents.settingRow("Simulate Crash", null, null, 0L, 0L, null, null, false,
                simulateCrash as Function0<Unit>, composer, 100663302, 254)
            // changedInstance compares by identity, so any new settings or scope instance rebuilds
            // the handler, even one equal to the old.
            val scopeChanged = composer.changedInstance(mapFocusState)
            val resetOnboardingChanged = scopeChanged or composer.changedInstance(settings)
            var resetOnboarding = composer.rememberedValue()
            if (resetOnboardingChanged || resetOnboarding === empty) {
                resetOnboarding = SettingsLaunchAction(settings, mapFocusState)
                composer.updateRememberedValue(resetOnboarding)
            }
            SettingsComponents.settingRow("Reset Onboarding", null, null, 0L, 0L, null, null, false,
                resetOnboarding as Function0<Unit>, composer, 6, 254)
            // The balloon builder config is remembered without keys and handed to
            // rememberBalloonBuilder each composition.
            var balloonConfig = composer.rememberedValue()
            if (balloonConfig === empty) {
                balloonConfig = BalloonBuilderConfig(0)
                composer.updateRememberedValue(balloonConfig)
            }
            // The button inside the balloon receives the balloon window along with settings and
            // scope, and is invoked with the current composer.
            composeIn(composer) { Balloon(
                builder = rememberBalloonBuilder(null, balloonConfig as com.skydoves.balloon.Balloon.Builder.() -> Unit),
                content = { window -> ResetTooltipsButton(settings, mapFocusState)(window, currentComposer, 0) },
            )
            }
            val resetSortingChanged = composer.changedInstance(mapFocusState) or composer.changedInstance(settings)
            var resetSorting = composer.rememberedValue()
            if (resetSortingChanged || resetSorting === empty) {
                resetSorting = ResetFocusSortingAction(settings, mapFocusState)
                composer.updateRememberedValue(resetSorting)
            }
            SettingsComponents.settingRow("Reset Map Focus Sorting", null, null, 0L, 0L, null, null, false,
                resetSorting as Function0<Unit>, composer, 6, 254)
            val santaKey = SettingsDataStoreManager.internalShowSanta
            val defaultValue = false
            // The preference defaults to false. Its current value is read as a nullable Boolean
            // and passed to the switch as its checked state.
            val disableSantaEnabled = ComposeNodes.collectAsState(settings.preferenceFlow(santaKey, defaultValue), null, null, composer, 48,
                2).value as Boolean?
            val santaChanged = composer.changedInstance(mapFocusState) or composer.changedInstance(settings)
            var santaToggle = composer.rememberedValue()
            if (santaChanged || santaToggle === empty) {
                santaToggle = ShowSantaToggle(0, mapFocusState, settings)
                composer.updateRememberedValue(santaToggle)
            }
            SettingsComponents.switchRow("Show Santa", null, null, disableSantaEnabled, santaToggle as Function1<Any?, Unit>,
                composer, 6, 14)
            // The diversion and orientation switches repeat the Santa steps. Each collects its own
            // preference with default false, rebuilds its toggle when settings or scope changes,
            // then binds both to a switchRow.
            val diversionStateEnabled = ComposeNodes.collectAsState(
                settings.preferenceFlow(SettingsDataStoreManager.internalPreviewIntermittentDiversion, defaultValue), null, null,
                composer, 48, 2).value as Boolean?
            val diversionsChanged = composer.changedInstance(mapFocusState) or composer.changedInstance(settings)
            var diversionsToggle = composer.rememberedValue()
            if (diversionsChanged || diversionsToggle === empty) {
                diversionsToggle = DiversionsToggle(0, settings, mapFocusState)
                composer.updateRememberedValue(diversionsToggle)
            }
            SettingsComponents.switchRow("Show Intermittent Diversions", null, null, diversionStateEnabled,
                diversionsToggle as Function1<Any?, Unit>, composer, 6, 14)
            val unlockOrientationEnabled = ComposeNodes.collectAsState(
                settings.preferenceFlow(SettingsDataStoreManager.internalUnlockOrientation, defaultValue), null, null,
                composer, 48, 2).value as Boolean?
            val orientationChanged = composer.changedInstance(mapFocusState) or composer.changedInstance(settings)
            var orientationToggle = composer.rememberedValue()
            if (orientationChanged || orientationToggle === empty) {
                orientationToggle = OrientationToggle(settings, mapFocusState)
                composer.updateRememberedValue(orientationToggle)
            }
            SettingsComponents.switchRow("Unlock Orientation (sw < 600dp)", null, null, unlockOrientationEnabled,
                orientationToggle as Function1<Any?, Unit>, composer, 6, 14)
        } else {
            // Skipping leaves collected states and remembered handlers untouched until the next
            // composition.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

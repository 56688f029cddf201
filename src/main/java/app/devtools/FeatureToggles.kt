/*
 * Composes a developer section with four launchers: 3D, AR, playback settings and SFP fullscreen.
 * Each pairs a remembered MutableState flag that starts false with an open action bound to a row.
 * While the flag is true, the matching screen is shown with a dismiss action that holds the same
 * flag. Toggling the flag recomposes the section, adding or removing the screen. State and actions
 * are remembered with no keys, so they persist across recompositions but reset once the section
 * leaves composition.
 */
package app.devtools

import androidx.compose.foundation.layout.ColumnScope

import app.ar.ArScreen
import app.controls.HideFlagAction
import app.controls.HideStateAction
import app.controls.ShowFlagAction
import app.controls.ShowStateAction
import app.globe.ThreeDScreen
import app.playback.PlaybackScreen
import app.sfp.SfpFullscreenScreen
import app.ui2.SettingsComponents

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.settings.shouldExecute

/**
 * Holds nothing itself; everything it shows lives in composition slots.
 */
class FeatureToggles : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiverScope: Any?, aiCallSite: Any?, slotReader: Any?): Any? {
        val scope = receiverScope as ColumnScope
        val composer = aiCallSite as Composer
        val changed = slotReader as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Slots are read in call order, so each launcher's state, open action and dismiss
            // action must stay in the same sequence.
            var show3DState = composer.rememberedValue()
            val empty = Composer.Empty
            if (show3DState === empty) {
                show3DState = mutableStateOf(false)
                composer.updateRememberedValue(show3DState)
            }
            val show3D = show3DState as MutableState<Any?>
            var open3D = composer.rememberedValue()
            if (open3D === empty) {
                open3D = ShowStateAction(1, show3D)
                composer.updateRememberedValue(open3D)
            }
            SettingsComponents.settingRow("3D", null, null, 0L, 0L, null, null, false, open3D as Function0<Unit>, composer,
                100663302, 254)
            // The shown branch opens a group with its own key; the hidden branch uses a key shared
            // by all four launchers. Flipping the flag swaps the group, so the screen's slots are
            // discarded on dismiss.
            if (show3D.value as Boolean) {
                composer.startReplaceGroup(-1811386786)
                // This action's slot lives inside the shown group, so it exists only while the
                // screen is open and is recreated on each reopen.
                var dismiss3D = composer.rememberedValue()
                if (dismiss3D === empty) {
                    dismiss3D = HideStateAction(1, show3D)
                    composer.updateRememberedValue(dismiss3D)
                }
                ThreeDScreen.show(dismiss3D as Function0<Unit>, composer, 6)
            } else {
                composer.startReplaceGroup(-1820431408)
            }
            // A single endReplaceGroup closes whichever group the branch opened; the AR and
            // playback launchers instead close inside each branch.
            composer.endReplaceGroup()
            var showArState = composer.rememberedValue()
            if (showArState === empty) {
                showArState = mutableStateOf(false)
                composer.updateRememberedValue(showArState)
            }
            // The AR flag is a separate state, so AR can be open at the same time as 3D or any
            // other screen.
            val showAr = showArState as MutableState<Any?>
            var openAr = composer.rememberedValue()
            if (openAr === empty) {
                openAr = ShowArAction(showAr)
                composer.updateRememberedValue(openAr)
            }
            SettingsComponents.settingRow("AR", null, null, 0L, 0L, null, null, false, openAr as Function0<Unit>, composer,
                100663302, 254)
            if (showAr.value as Boolean) {
                composer.startReplaceGroup(-1811101183)
                var dismissAr = composer.rememberedValue()
                if (dismissAr === empty) {
                    dismissAr = HideArAction(0, showAr)
                    composer.updateRememberedValue(dismissAr)
                }
                ArScreen.show(dismissAr as Function0<Unit>, composer, 6)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1820431408)
                composer.endReplaceGroup()
            }
            var showPlaybackState = composer.rememberedValue()
            if (showPlaybackState === empty) {
                showPlaybackState = mutableStateOf(false)
                composer.updateRememberedValue(showPlaybackState)
            }
            // Playback follows the same pattern; its screen gets the dismiss action that receives
            // the playback flag.
            val showPlayback = showPlaybackState as MutableState<Any?>
            var openPlayback = composer.rememberedValue()
            if (openPlayback === empty) {
                openPlayback = ShowPlaybackAction(showPlayback)
                composer.updateRememberedValue(openPlayback)
            }
            SettingsComponents.settingRow("Playback", null, null, 0L, 0L, null, null, false,
                openPlayback as Function0<Unit>, composer, 100663302, 254)
            if (showPlayback.value as Boolean) {
                composer.startReplaceGroup(-1810794345)
                var dismissPlayback = composer.rememberedValue()
                if (dismissPlayback === empty) {
                    dismissPlayback = HidePlaybackAction(showPlayback)
                    composer.updateRememberedValue(dismissPlayback)
                }
                PlaybackScreen.PlaybackSettingsScreen(dismissPlayback as Function0<Unit>, composer, 6)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1820431408)
                composer.endReplaceGroup()
            }
            var showSfpFullscreenState = composer.rememberedValue()
            if (showSfpFullscreenState === empty) {
                showSfpFullscreenState = mutableStateOf(false)
                composer.updateRememberedValue(showSfpFullscreenState)
            }
            val showSfpFullscreen = showSfpFullscreenState as MutableState<Any?>
            var openSfpFullscreen = composer.rememberedValue()
            if (openSfpFullscreen === empty) {
                openSfpFullscreen = ShowFlagAction(1, showSfpFullscreen)
                composer.updateRememberedValue(openSfpFullscreen)
            }
            SettingsComponents.settingRow("SFP Fullscreen", null, null, 0L, 0L, null, null, false,
                openSfpFullscreen as Function0<Unit>, composer, 100663302, 254)
            // SFP fullscreen is shown only while its flag is true, and like 3D it shares one
            // closing endReplaceGroup after the branch.
            if (showSfpFullscreen.value as Boolean) {
                composer.startReplaceGroup(-1810456693)
                var dismissSfpFullscreen = composer.rememberedValue()
                if (dismissSfpFullscreen === empty) {
                    dismissSfpFullscreen = HideFlagAction(1, showSfpFullscreen)
                    composer.updateRememberedValue(dismissSfpFullscreen)
                }
                SfpFullscreenScreen.show(dismissSfpFullscreen as Function0<Unit>, composer, 6)
            } else {
                composer.startReplaceGroup(-1820431408)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

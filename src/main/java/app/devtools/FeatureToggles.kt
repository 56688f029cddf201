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

import l1.g4_2

/**
 * Four rows, each opening a full screen while its own Boolean state is true. Every state starts as
 * false.
 */
class FeatureToggles : dp.n_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiverScope: Any?, aiCallSite: Any?, slotReader: Any?): Any? {
        val scope = receiverScope as ColumnScope
        val composer = aiCallSite as l1.l_2
        val changed = slotReader as Int
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            var show3DState = composer.g()
            val empty = l1.l_2.a_2.a
            // The state is created only on first use, so later invokes keep the same object. The
            // open and dismiss handlers capture that object and therefore need no change keys.
            if (show3DState === empty) {
                show3DState = g4_2.f(false)
                composer.F(show3DState)
            }
            val show3D = show3DState as l1.w1_2
            var open3D = composer.g()
            if (open3D === empty) {
                open3D = ShowStateAction(1, show3D)
                composer.F(open3D)
            }
            SettingsComponents.settingRow("3D", null, null, 0L, 0L, null, null, false, open3D as Function0<Unit>, composer,
                100663302, 254)
            // The screen shows only while the flag is true. Its dismiss handler is built inside
            // this branch, so it first exists once the screen has been opened.
            if (show3D.value as Boolean) {
                composer.M(-1811386786)
                var dismiss3D = composer.g()
                if (dismiss3D === empty) {
                    dismiss3D = HideStateAction(1, show3D)
                    composer.F(dismiss3D)
                }
                ThreeDScreen.show(dismiss3D as Function0<Unit>, composer, 6)
            } else {
                // Every hidden branch uses the key -1820431408. For 3D and SFP a single E after
                // the if closes both branches, while AR and Playback close the group inside each
                // branch.
                composer.M(-1820431408)
            }
            composer.E()
            var showArState = composer.g()
            if (showArState === empty) {
                showArState = g4_2.f(false)
                composer.F(showArState)
            }
            val showAr = showArState as l1.w1_2
            var openAr = composer.g()
            if (openAr === empty) {
                openAr = ShowArAction(showAr)
                composer.F(openAr)
            }
            SettingsComponents.settingRow("AR", null, null, 0L, 0L, null, null, false, openAr as Function0<Unit>, composer,
                100663302, 254)
            if (showAr.value as Boolean) {
                composer.M(-1811101183)
                var dismissAr = composer.g()
                if (dismissAr === empty) {
                    dismissAr = HideArAction(0, showAr)
                    composer.F(dismissAr)
                }
                ArScreen.show(dismissAr as Function0<Unit>, composer, 6)
                composer.E()
            } else {
                composer.M(-1820431408)
                composer.E()
            }
            var showPlaybackState = composer.g()
            if (showPlaybackState === empty) {
                showPlaybackState = g4_2.f(false)
                composer.F(showPlaybackState)
            }
            val showPlayback = showPlaybackState as l1.w1_2
            var openPlayback = composer.g()
            if (openPlayback === empty) {
                openPlayback = ShowPlaybackAction(showPlayback)
                composer.F(openPlayback)
            }
            SettingsComponents.settingRow("Playback", null, null, 0L, 0L, null, null, false,
                openPlayback as Function0<Unit>, composer, 100663302, 254)
            if (showPlayback.value as Boolean) {
                composer.M(-1810794345)
                var dismissPlayback = composer.g()
                if (dismissPlayback === empty) {
                    dismissPlayback = HidePlaybackAction(showPlayback)
                    composer.F(dismissPlayback)
                }
                PlaybackScreen.PlaybackSettingsScreen(dismissPlayback as Function0<Unit>, composer, 6)
                composer.E()
            } else {
                composer.M(-1820431408)
                composer.E()
            }
            var showSfpFullscreenState = composer.g()
            if (showSfpFullscreenState === empty) {
                showSfpFullscreenState = g4_2.f(false)
                composer.F(showSfpFullscreenState)
            }
            val showSfpFullscreen = showSfpFullscreenState as l1.w1_2
            var openSfpFullscreen = composer.g()
            if (openSfpFullscreen === empty) {
                openSfpFullscreen = ShowFlagAction(1, showSfpFullscreen)
                composer.F(openSfpFullscreen)
            }
            SettingsComponents.settingRow("SFP Fullscreen", null, null, 0L, 0L, null, null, false,
                openSfpFullscreen as Function0<Unit>, composer, 100663302, 254)
            if (showSfpFullscreen.value as Boolean) {
                composer.M(-1810456693)
                var dismissSfpFullscreen = composer.g()
                if (dismissSfpFullscreen === empty) {
                    dismissSfpFullscreen = HideFlagAction(1, showSfpFullscreen)
                    composer.F(dismissSfpFullscreen)
                }
                SfpFullscreenScreen.show(dismissSfpFullscreen as Function0<Unit>, composer, 6)
            } else {
                composer.M(-1820431408)
            }
            composer.E()
        } else {
            composer.y()
        }
        return Unit
    }
}

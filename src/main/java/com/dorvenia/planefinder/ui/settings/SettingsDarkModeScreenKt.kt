/*
 * Builds the dark mode settings page: a reset-to-defaults action, the app appearance picker, the
 * map dark or light section and a map colour palette picker, all reading from and writing to
 * SettingsDataStoreManager. SettingsDarkModeScreen hosts DarkModeContent in a SettingsWindow and
 * passes it the upsell navigation built from the hosting fragment. DarkModeContent collects each
 * stored setting as Compose state, with a fallback value shown until the store emits. It then
 * hands the store and one coroutine scope to each section, so writes run in that scope and the
 * page redraws when the stored flows emit the new value.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.annotation.Keep
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import app.components.ConfirmationDialog
import app.theme.ExtendedColorScheme
import com.dorvenia.planefinder.ui.settings.SettingsPage
import components.TextRadioButton
import com.dorvenia.planefinder.ui.settings.SettingsMenuItem
import com.dorvenia.planefinder.ui.settings.SettingsWindow
import app.ui2.sectionBlock
import app.ui2.trackScreenView
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.settings.MapColorPalette
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Keep
@Composable
fun SettingsDarkModeScreen() {
    // The fragment hosting this composable, handed to NavigateToDarkModeUpsell to build the
    // onUpsell callback.
    val fragment = androidx.navigation.fragment.compose.LocalFragment.current
    SettingsWindow {
        // onBack is the map colours' theme-change callback: a picked colour leaves the user on this
        // page, which shows it from the store (the top bar's back leaves through the back
        // dispatcher). A locked appearance opens the dark mode upsell.
        DarkModeContent(onBack = {}, onUpsell = app.settings.NavigateToDarkModeUpsell(fragment))
    }
}

/**
 * Page body kept apart from the fragment wrapper, so callers supply their own back and upsell
 * callbacks and view model; onBack is only forwarded to MapColorSection as its theme-change
 * callback.
 */
@Composable
fun DarkModeContent(
    onBack: () -> Unit,
    viewModel: MainActivityViewModel = MainActivityViewModel.current(),
    onUpsell: () -> Unit = {},
) {
    trackScreenView("Settings - Dark Mode")
    // One scope is shared by the reset dialog and every section. It is tied to this composition,
    // so a launched write is cancelled if the page leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val settings = SettingsDataStoreManager(context)
    // Passed to MapColorSection as its enable flag, so palette taps are written only while the
    // system is in dark theme.
    val isDarkTheme = androidx.compose.foundation.isSystemInDarkTheme()
    val showResetDialog = remember { mutableStateOf(false) }

    // Shown while the flag is set. Dismiss and confirm both clear it, and confirm launches the
    // reset without waiting for it, so the dialog closes at once.
    if (showResetDialog.value) {
        ConfirmationDialog(
            text = stringResource(R.string.reset_dark_mode_defaults),
            onDismiss = { showResetDialog.value = false },
            onConfirm = {
                scope.launch { settings.resetDarkModeDefaults() }
                showResetDialog.value = false
            }
        )
    }

    SettingsPage(
        title = stringResource(R.string.dark_mode),
        actions = listOf(
            SettingsMenuItem(
                title = stringResource(R.string.reset_dark_mode_defaults),
                onClick = { showResetDialog.value = true }
            )
        )
    ) {
        Spacer(Modifier.height(12.dp))

        // The app's appearance (never, always on, system): the first-commit picker section.
        val appearance by settings.appAppearance.collectAsState(-1)
        val hasFeature = viewModel.authState.collectAsState().value.hasFeature(app.auth.Feature.SETTINGS)
        // appearance is -1 until the store emits, and the section receives that value as it is,
        // along with the feature flag and onUpsell for locked choices.
        sectionBlock(title = stringResource(R.string.appearance), titleColor = app.theme.ExtendedColorSchemeAccess.current.secondaryText) {
            // LabelsInfoSectionContent returns a content block, which is called here with the
            // section's receiver, the current composer and 0.
            app.settings.LabelsInfoSectionContent(appearance, hasFeature, scope, settings, onUpsell)(this, androidx.compose.runtime.currentComposer, 0)
        }
        // The map's dark mode colour (dark or light map): the first-commit DarkModeSection.
        val mapTheme by settings.mapColor.collectAsState(com.dorvenia.planefinder.data.settings.MapColor.DARK)
        sectionBlock {
            app.settings.DarkModeSection(mapTheme, hasFeature, scope, settings, onUpsell)(this, androidx.compose.runtime.currentComposer, 0)
        }

        // The stored value is the enum constant's name. Until the store emits, the screen shows
        // MapColorPalette.Dark.
        val mapColor by settings.SettingFlow(SettingsDataStoreManager.MAP_PALETTE, MapColorPalette.Dark.name)
            .collectAsState(MapColorPalette.Dark.name)
        // MapColorPalette.valueOf throws if the stored name matches no MapColorPalette constant.
        MapColorSection(MapColorPalette.valueOf(mapColor), isDarkTheme, settings, scope, onBack)
    }
}

/**
 * Rows are drawn and marked selected whatever enable is; enable only decides whether a tap writes
 * anything and calls onThemeChanged.
 */
@Composable
fun MapColorSection(
    mapColor: MapColorPalette,
    enable: Boolean,
    settings: SettingsDataStoreManager,
    scope: CoroutineScope,
    onThemeChanged: () -> Unit,
) {
    sectionBlock(
        title = stringResource(R.string.map_colors),
        titleColor = app.theme.ExtendedColorSchemeAccess.current.secondaryText,
    ) {
        // The insertion order of this map is the on-screen order, and index 0 and size - 1 mark
        // the first and last rows: with these nine entries, row 0 gets rowStart and row 8 gets
        // rowEnd.
        val modelColorsMap = linkedMapOf<MapColorPalette, String>(
            MapColorPalette.Dark to stringResource(R.string.map_dark_theme_dark),
            MapColorPalette.Light to stringResource(R.string.map_dark_theme_light),
            MapColorPalette.Greyscale to stringResource(R.string.map_dark_theme_gray_scale),
            MapColorPalette.Golden to stringResource(R.string.map_dark_theme_golden),
            MapColorPalette.Red to stringResource(R.string.map_dark_theme_red),
            MapColorPalette.Snow to stringResource(R.string.map_dark_theme_snow),
            MapColorPalette.Mint to stringResource(R.string.map_dark_theme_green),
            MapColorPalette.DarkBlue to stringResource(R.string.map_dark_theme_blue),
            MapColorPalette.Eggplant to stringResource(R.string.map_dark_theme_plum),
        )

        // toColorInt parses each palette's colour string and throws IllegalArgumentException if
        // the string cannot be parsed.
        modelColorsMap.entries.forEachIndexed { index, item ->
            TextRadioButton(
                text = item.value,
                color = Color((item.key.color).toColorInt()),
                isSelected = mapColor == item.key,
                rowStart = if (index == 0) true else false,
                rowEnd = if (index == modelColorsMap.size - 1) true else false,
                iconEndPadding = 50.dp
            ) {
                // When enable is false a tap does nothing: there is no write and no callback.
                if (enable) {
                    scope.launch {
                        // Stores the palette's enum name, the form DarkModeContent reads back with
                        // valueOf; keys.elementAt(index) is the same key as item.key.
                        settings.putSetting(
                            SettingsDataStoreManager.MAP_PALETTE,
                            modelColorsMap.keys.elementAt(index).name
                        )
                    }
                    // The screen's theme-change callback; it is called without waiting for the
                    // launched write.
                    onThemeChanged()
                }
            }
        }
    }
}

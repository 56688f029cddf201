/*
 * Shows the label style settings for one display mode that a navigation argument picks.
 * SettingsLabelStyleScreen reads the argument from the hosting fragment, falls back to LOGO when
 * it is absent, and passes it to labelStyleContent with an up action that pops the back stack.
 * labelStyleContent reads the marker settings and that mode's stored color scheme from
 * SettingsDataStoreManager flows. It picks a theme-change handler for the mode and hands
 * everything to LabelStyleContent inside a SettingsPage.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth.Feature
import app.settings.AirportSection
import app.settings.SaveSettingsKeysAndLaunch
import app.settings.SettingsKeysHandler
import app.settings.SettingsLabelStyleScreenArgs
import com.dorvenia.planefinder.ui.settings.LabelStyleContent
import com.dorvenia.planefinder.ui.settings.SettingsPage
import com.dorvenia.planefinder.ui.settings.SettingsWindow
import app.ui2.trackScreenView
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.ColorScheme
import com.dorvenia.planefinder.data.settings.DisplayMode
import com.dorvenia.planefinder.data.settings.MarkerSettings
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel

@Keep
@Composable
fun SettingsLabelStyleScreen() {
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    val navArgs: SettingsLabelStyleScreenArgs by fragment.navArgs()
    // A missing labelType yields LOGO. A present one must match an enum name exactly: for example
    // "TEXT" gives DisplayMode.TEXT, and any other text makes valueOf throw
    // IllegalArgumentException.
    val mode = navArgs.labelType?.let { DisplayMode.valueOf(it) } ?: DisplayMode.LOGO
    SettingsWindow {
        labelStyleContent(mode = mode, onClick = { navController.navigateUp() })
    }
}

@Composable
fun labelStyleContent(
    mode: DisplayMode,
    viewModel: MainActivityViewModel = MainActivityViewModel.provide(),
    onClick: () -> Unit
) {
    trackScreenView("Settings - Label Style")
    val scope = rememberCoroutineScope()
    // A new manager is built each time this body runs. It is also a key of the remember calls
    // below, so whether a handler is reused depends on how this manager compares to the previous
    // one.
    val manager = SettingsDataStoreManager(LocalContext.current)

    // Recomputed whenever authState emits; true only while the auth state holds Feature.SETTINGS.
    val isEnabled = viewModel.authState.collectAsState().value.hasFeature(Feature.SETTINGS)

    val map by manager.mapFlow.collectAsState(initial = MarkerSettings())

    // entries[mode.ordinal] is the same entry as mode. The when must be exhaustive because its
    // value is delegated, so every DisplayMode has a branch. Each branch is its own call site with
    // its own collected state, which shows SYSTEM until the stored scheme arrives.
    val currentScheme by when (DisplayMode.entries[mode.ordinal]) {
        DisplayMode.LOGO -> manager.labelLogoColorSchemeFlow
            .collectAsState(initial = ColorScheme.SYSTEM)
        DisplayMode.TEXT -> manager.labelTextColorSchemeFlow
            .collectAsState(initial = ColorScheme.SYSTEM)
        DisplayMode.BOTH -> manager.labelBothColorSchemeFlow
            .collectAsState(initial = ColorScheme.SYSTEM)
    }

    // Each mode gets a different handler type, remembered inside its branch and rebuilt when scope
    // or manager changes. The chosen one is passed to LabelStyleContent as onThemeChange.
    val onThemeChange = when (DisplayMode.entries[mode.ordinal]) {
        DisplayMode.LOGO -> remember(scope, manager) {
            AirportSection(
                0,
                scope,
                manager
            )
        }
        DisplayMode.TEXT -> remember(scope, manager) {
            SettingsKeysHandler(
                settings = manager,
                scope = scope
            )
        }
        DisplayMode.BOTH -> remember(scope, manager) {
            SaveSettingsKeysAndLaunch(
                settings = manager,
                scope = scope
            )
        }
    }

    SettingsPage(title = stringResource(R.string.label_style)) {
        LabelStyleContent(
            entryPoint = mode,
            isEnabled = isEnabled,
            onThemeChange = onThemeChange,
            onUpClick = onClick,
            selectedItem = map,
            selectedScheme = currentScheme
        )
    }
}

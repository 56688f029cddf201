/*
 * Shows the about-premium page inside a SettingsWindow, on a SettingsPage with no navigation icon.
 * Both the page's container colour and its content colour are the current extended scheme's accent
 * colour.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import app.settings.AboutPremiumBody
import app.theme.ExtendedColorSchemeAccess
import com.dorvenia.planefinder.ui.settings.SettingsPage
import com.dorvenia.planefinder.ui.settings.SettingsWindow
import app.ui2.trackScreenView

@Keep
@Composable
fun AboutPremiumScreen() {
    SettingsWindow(
        windowContent = { AboutPremiumContent() }
    )
}

@Composable
internal fun AboutPremiumContent() {
    // Reports the view under a fixed name before the page is drawn.
    trackScreenView("About Premium")
    SettingsPage(
        containerColor = ExtendedColorSchemeAccess.currentExtendedColorScheme.accentColor,
        color = ExtendedColorSchemeAccess.currentExtendedColorScheme.accentColor,
        navigationIcon = null
    ) {
        AboutPremiumBody()
    }
}

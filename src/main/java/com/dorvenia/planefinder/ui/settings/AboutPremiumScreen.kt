package com.dorvenia.planefinder.ui.settings

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import app.settings.AboutPremiumBody
import app.theme.ExtendedColorSchemeAccess as ExtendedColorSchemeAccessor
import com.dorvenia.planefinder.ui.settings.SettingsPage as ActionButton
import com.dorvenia.planefinder.ui.settings.SettingsWindow as WindowContent
import app.ui2.trackScreenView

@Keep
@Composable
fun AboutPremiumScreen() {
    WindowContent(
        windowContent = { AboutPremiumContent() }
    )
}

@Composable
internal fun AboutPremiumContent() {
    trackScreenView("About Premium")
    ActionButton(
        containerColor = ExtendedColorSchemeAccessor.currentExtendedColorScheme.accentColor,
        color = ExtendedColorSchemeAccessor.currentExtendedColorScheme.accentColor,
        navigationIcon = null
    ) {
        AboutPremiumBody()
    }
}

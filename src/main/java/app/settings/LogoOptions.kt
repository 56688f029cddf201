package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.dorvenia.planefinder.data.settings.DisplayMode

/** The label modes (logo, text, both) with their names, for the settings rows. */
@Composable
fun getLogoOptions(): Map<DisplayMode, String> = SettingsOptions.getLogoOptions(currentComposer)

package airport.ui

/** What a weather cell or the weather graph's upsell calls when tapped; true asks for the upsell. */
typealias SettingsLauncher = (Boolean) -> Unit

package com.dorvenia.planefinder.data.settings

// The settings store and some screens name the same settings types under other names.

typealias MapStyle = MapSetting

typealias MapDarkModeColorScheme = MapColor

typealias DarkModeColorScheme = MapColor

typealias MarkerStyle = LabelColor

typealias LabelLine = LabelContent

typealias LabelLogoSize = LogoSize

typealias LabelColorScheme = ColorScheme

typealias LabelType = DisplayMode

typealias LabelPlacement = LabelPosition

typealias PlaybackTimezoneOption = SettingsValue

typealias TimeZoneMode = SettingsValue

typealias AirportTimeframe = SettingMode

typealias AirportBreakdown = PerformanceCategory

typealias AirportWeather = SettingChoice

/** The settings store under the name the live poll uses. */
typealias SettingsStore = SettingsDataStoreManager

/*
 * Declares the settings store's DataStore preference keys as extension properties on
 * SettingsDataStoreManager's companion, each typed by the kind of value it holds. None of these
 * properties has a backing field, so each read builds a new key from its name string. Keys with
 * the same name compare equal, so the stored name string, not the property name, must stay fixed.
 * Renaming a string orphans values already written under it. Keys for a single choice are String
 * keys holding an enum constant's name. The file ends with a second name for the playback speed
 * key and a lookup for dismissed flags.
 */
package com.dorvenia.planefinder.data.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

// The settings store's keys under the names screens read and write them by (the same key names
// as SettingsDataStoreManager's own), e.g. settings.putSetting(SettingsDataStoreManager.labelLogoSize, size.name).
// The companion has the same names as members (callers in other packages reach those without an import); these
// extensions stay for the files that import them by name.

val SettingsDataStoreManager.Companion.userLocationActive: Preferences.Key<Boolean> get() = booleanPreferencesKey("user_location_active")

/**
 * Reading a Boolean key that was never written gives null, not false.
 */
val SettingsDataStoreManager.Companion.map3dModeActive: Preferences.Key<Boolean> get() = booleanPreferencesKey("map_3d_mode_active")

val SettingsDataStoreManager.Companion.sfpSheetHalfExpanded: Preferences.Key<Boolean> get() = booleanPreferencesKey("sfp_sheet_half_expanded")

/**
 * Holds a SpeedUnit name such as "KILOMETERS_PER_HOUR". Renaming a SpeedUnit constant would stop
 * matching values already stored; the MPH and KMH companion names are never stored.
 */
val SettingsDataStoreManager.Companion.speedUnit: Preferences.Key<String> get() = stringPreferencesKey("speed_unit")

/**
 * Holds an AltitudeUnit name, "FEET" or "METERS", and AltitudeUnit.default() gives FEET.
 */
val SettingsDataStoreManager.Companion.altitudeUnit: Preferences.Key<String> get() = stringPreferencesKey("altitude_unit")

/**
 * DistanceUnit.default() depends on the device locale, giving MILES where the country is "US" and
 * KILOMETERS elsewhere. An unwritten value can therefore resolve differently on two devices.
 */
val SettingsDataStoreManager.Companion.distanceUnit: Preferences.Key<String> get() = stringPreferencesKey("distance_unit")

/**
 * TemperatureUnit.default() follows the same locale rule: FAHRENHEIT for "US", CELSIUS elsewhere.
 */
val SettingsDataStoreManager.Companion.temperatureUnit: Preferences.Key<String> get() = stringPreferencesKey("temperature_unit")

/**
 * Holds an AirportCodeType name, "IATA" or "ICAO".
 */
val SettingsDataStoreManager.Companion.airportCodeType: Preferences.Key<String> get() = stringPreferencesKey("airport_code_type")

/**
 * An Int key, unlike the String keys that hold enum names.
 */
val SettingsDataStoreManager.Companion.appAppearance: Preferences.Key<Int> get() = intPreferencesKey("app_appearance")

/**
 * Holds a MapSetting name (MapStyle in the aliases), and MapSetting.default() gives DETAILED.
 * HYBRID and SATELLITE count as dark in effectiveFlightThemeColorScheme whatever the app theme.
 */
val SettingsDataStoreManager.Companion.mapStyle: Preferences.Key<String> get() = stringPreferencesKey("map_style")

/**
 * Holds a MapColor name. effectiveFlightThemeColorScheme treats every value except LIGHT as dark
 * while the app is in dark mode.
 */
val SettingsDataStoreManager.Companion.mapDarkModeColorScheme: Preferences.Key<String> get() = stringPreferencesKey("map_dark_mode_color_scheme")

/**
 * Holds a LabelColor name (MarkerStyle in the aliases), "YELLOW" or "WHITE".
 */
val SettingsDataStoreManager.Companion.markerStyle: Preferences.Key<String> get() = stringPreferencesKey("marker_style")

val SettingsDataStoreManager.Companion.mapBrightness: Preferences.Key<Float> get() = floatPreferencesKey("map_brightness")

val SettingsDataStoreManager.Companion.animateAircraft: Preferences.Key<Boolean> get() = booleanPreferencesKey("animate_aircraft")

val SettingsDataStoreManager.Companion.disableScreenSleep: Preferences.Key<Boolean> get() = booleanPreferencesKey("disable_screen_sleep")

val SettingsDataStoreManager.Companion.renderLabels: Preferences.Key<Boolean> get() = booleanPreferencesKey("render_labels")

/**
 * Holds a DisplayMode name. The companion's LOGO_AND_TEXT returns BOTH, so its name is "BOTH" and
 * that is the only spelling written.
 */
val SettingsDataStoreManager.Companion.labelType: Preferences.Key<String> get() = stringPreferencesKey("label_type")

/**
 * Each of the four line keys holds one LabelContent name. TAIL and AIRCRAFT_TYPE return REG and
 * PLANE_TYPE, so "REG" and "PLANE_TYPE" are what get stored, and "NONE" is a constant of its own.
 */
val SettingsDataStoreManager.Companion.labelLine1: Preferences.Key<String> get() = stringPreferencesKey("label_line_1")

val SettingsDataStoreManager.Companion.labelLine2: Preferences.Key<String> get() = stringPreferencesKey("label_line_2")

val SettingsDataStoreManager.Companion.labelLine3: Preferences.Key<String> get() = stringPreferencesKey("label_line_3")

val SettingsDataStoreManager.Companion.labelLine4: Preferences.Key<String> get() = stringPreferencesKey("label_line_4")

/**
 * One ColorScheme name per key ("SYSTEM", "LIGHT", "DARK" or "VIBRANT"), with keys named after the
 * logo, text and both label kinds.
 */
val SettingsDataStoreManager.Companion.labelLogoColorScheme: Preferences.Key<String> get() = stringPreferencesKey("label_logo_color_scheme")

val SettingsDataStoreManager.Companion.labelTextColorScheme: Preferences.Key<String> get() = stringPreferencesKey("label_text_color_scheme")

val SettingsDataStoreManager.Companion.labelBothColorScheme: Preferences.Key<String> get() = stringPreferencesKey("label_both_color_scheme")

/**
 * Holds a LogoSize name, "STANDARD" or "MINI", as the header's putSetting example writes it.
 */
val SettingsDataStoreManager.Companion.labelLogoSize: Preferences.Key<String> get() = stringPreferencesKey("label_logo_size")

/**
 * Holds a LabelPosition name: "BOTTOM", "TOP", "LEFT" or "RIGHT". There are separate keys for the
 * logo, text and both label kinds.
 */
val SettingsDataStoreManager.Companion.labelLogoPosition: Preferences.Key<String> get() = stringPreferencesKey("label_logo_position")

val SettingsDataStoreManager.Companion.labelTextPosition: Preferences.Key<String> get() = stringPreferencesKey("label_text_position")

val SettingsDataStoreManager.Companion.labelBothPosition: Preferences.Key<String> get() = stringPreferencesKey("label_both_position")

/**
 * Six independent Boolean map layer toggles, each null until first written.
 */
val SettingsDataStoreManager.Companion.mapShowAirports: Preferences.Key<Boolean> get() = booleanPreferencesKey("map_show_airports")

val SettingsDataStoreManager.Companion.mapShowCoverageNeeded: Preferences.Key<Boolean> get() = booleanPreferencesKey("map_show_coverage_needed")

val SettingsDataStoreManager.Companion.mapShowGliders: Preferences.Key<Boolean> get() = booleanPreferencesKey("map_show_gliders")

val SettingsDataStoreManager.Companion.mapShowGroundStations: Preferences.Key<Boolean> get() = booleanPreferencesKey("map_show_ground_stations")

val SettingsDataStoreManager.Companion.mapShowGroundTraffic: Preferences.Key<Boolean> get() = booleanPreferencesKey("map_show_ground_traffic")

val SettingsDataStoreManager.Companion.mapShowVehicles: Preferences.Key<Boolean> get() = booleanPreferencesKey("map_show_vehicles")

val SettingsDataStoreManager.Companion.recentSearches: Preferences.Key<String> get() = stringPreferencesKey("recent_searches")

/**
 * A Long key; the code here does not say how its value is made up.
 */
val SettingsDataStoreManager.Companion.focusFilters: Preferences.Key<Long> get() = longPreferencesKey("focus_filters")

val SettingsDataStoreManager.Companion.lastWhatsNewVersionShown: Preferences.Key<Float> get() = floatPreferencesKey("last_whats_new_version_shown")

/**
 * Welcome-seen flags, one per screen name.
 */
val SettingsDataStoreManager.Companion.map3dWelcomeSeen: Preferences.Key<Boolean> get() = booleanPreferencesKey("map_3d_welcome_seen")

val SettingsDataStoreManager.Companion.arWelcomeSeen: Preferences.Key<Boolean> get() = booleanPreferencesKey("ar_welcome_seen")

val SettingsDataStoreManager.Companion.sfpFullscreenWelcomeSeen: Preferences.Key<Boolean> get() = booleanPreferencesKey("sfp_fullscreen_welcome_seen")

val SettingsDataStoreManager.Companion.arDebugMode: Preferences.Key<Boolean> get() = booleanPreferencesKey("ar_debug_mode")

val SettingsDataStoreManager.Companion.emergencyAlertsEnabled: Preferences.Key<Boolean> get() = booleanPreferencesKey("emergency_alerts_enabled")

val SettingsDataStoreManager.Companion.featuredAlertsEnabled: Preferences.Key<Boolean> get() = booleanPreferencesKey("featured_alerts_enabled")

/**
 * An Int key; the range it holds is not set here.
 */
val SettingsDataStoreManager.Companion.arRange: Preferences.Key<Int> get() = intPreferencesKey("ar_range")

/**
 * Launch counters are Long keys, so a reader must use the Long type to get their values.
 */
val SettingsDataStoreManager.Companion.appLaunchCount: Preferences.Key<Long> get() = longPreferencesKey("app_launch_count")

val SettingsDataStoreManager.Companion.hasBeenOnboarded: Preferences.Key<Boolean> get() = booleanPreferencesKey("has_been_onboarded")

val SettingsDataStoreManager.Companion.lastLaunchReviewFlow: Preferences.Key<Long> get() = longPreferencesKey("last_launch_review_flow")

val SettingsDataStoreManager.Companion.appLaunchWindowStart: Preferences.Key<Long> get() = longPreferencesKey("app_launch_window_start")

val SettingsDataStoreManager.Companion.appLaunchWindowCount: Preferences.Key<Long> get() = longPreferencesKey("app_launch_window_count")

val SettingsDataStoreManager.Companion.onboardedViaLegacyAppPromo: Preferences.Key<Boolean> get() = booleanPreferencesKey("onboarded_via_legacy_app_promo")

val SettingsDataStoreManager.Companion.onboardedViaLegacyAppKill: Preferences.Key<Boolean> get() = booleanPreferencesKey("onboarded_via_legacy_app_kill")

val SettingsDataStoreManager.Companion.purchaseViewsSinceLastLapsedSubOffer: Preferences.Key<Long> get() = longPreferencesKey("purchase_views_since_last_lapsed_sub_offer")

val SettingsDataStoreManager.Companion.lastPurchaseView: Preferences.Key<Long> get() = longPreferencesKey("last_purchase_view")

/**
 * The airport page's last choices. The timeframe key goes with SettingMode (AirportTimeframe), the
 * breakdown key with PerformanceCategory (AirportBreakdown) and the weather key with SettingChoice
 * (AirportWeather).
 */
val SettingsDataStoreManager.Companion.airportSelectedDirection: Preferences.Key<String> get() = stringPreferencesKey("airport_selected_direction")

val SettingsDataStoreManager.Companion.airportSelectedTimeframe: Preferences.Key<String> get() = stringPreferencesKey("airport_selected_timeframe")

/**
 * Holds a PerformanceCategory name such as "AIRLINES".
 */
val SettingsDataStoreManager.Companion.airportSelectedBreakdown: Preferences.Key<String> get() = stringPreferencesKey("airport_selected_breakdown")

val SettingsDataStoreManager.Companion.airportSelectedWeather: Preferences.Key<String> get() = stringPreferencesKey("airport_selected_weather")

/**
 * The stored name "ll_lat" differs from the property name. Only the string is matched, so the
 * property can be renamed safely but the string cannot change.
 */
val SettingsDataStoreManager.Companion.latitudeKey: Preferences.Key<Double> get() = doublePreferencesKey("ll_lat")

/**
 * Pairs with latitudeKey as a Double key under "ll_lon".
 */
val SettingsDataStoreManager.Companion.longitudeKey: Preferences.Key<Double> get() = doublePreferencesKey("ll_lon")

/**
 * Holds an ExploreTab name such as "TRENDING", the tab last shown.
 */
val SettingsDataStoreManager.Companion.exploreSection: Preferences.Key<String> get() = stringPreferencesKey("explore_section")

val SettingsDataStoreManager.Companion.playbackIntroSeen: Preferences.Key<Boolean> get() = booleanPreferencesKey("playback_intro_seen")

/**
 * playbackSpeedKey is built from the same name, so both properties read and write one stored
 * value.
 */
val SettingsDataStoreManager.Companion.playbackSpeed: Preferences.Key<Float> get() = floatPreferencesKey("playback_speed")

/**
 * Holds a SettingsValue name (PlaybackTimezoneOption in the aliases): "LOCAL", "UTC" or "AIRPORT".
 */
val SettingsDataStoreManager.Companion.playbackTimezoneOption: Preferences.Key<String> get() = stringPreferencesKey("playback_timezone_option")

val SettingsDataStoreManager.Companion.playbackTimezoneAirportId: Preferences.Key<String> get() = stringPreferencesKey("playback_timezone_airport_id")

/**
 * A single String key, so any list of airports has to be packed into one string value.
 */
val SettingsDataStoreManager.Companion.recentTimezoneAirports: Preferences.Key<String> get() = stringPreferencesKey("recent_timezone_airports")

val SettingsDataStoreManager.Companion.timelineCalendarVisible: Preferences.Key<Boolean> get() = booleanPreferencesKey("timeline_calendar_visible")

val SettingsDataStoreManager.Companion.mapSettingsMigrated2024: Preferences.Key<Boolean> get() = booleanPreferencesKey("map_settings_migrated_2024")

val SettingsDataStoreManager.Companion.focusFilterLastActive: Preferences.Key<String> get() = stringPreferencesKey("focus_filter_last_active")

/**
 * Keys with the internal prefix hold settings under their own stored names, distinct from the
 * user-facing keys.
 */
val SettingsDataStoreManager.Companion.internalShowSanta: Preferences.Key<Boolean> get() = booleanPreferencesKey("internal_show_santa")

val SettingsDataStoreManager.Companion.santaTrackingEnabled: Preferences.Key<Boolean> get() = booleanPreferencesKey("santa_tracking_enabled_{SANTA2024")

val SettingsDataStoreManager.Companion.internalPayloadLatency: Preferences.Key<Float> get() = floatPreferencesKey("internal_payload_latency")

val SettingsDataStoreManager.Companion.internalPreviewIntermittentDiversion: Preferences.Key<Boolean> get() = booleanPreferencesKey("internal_preview_intermittent_diversion")

val SettingsDataStoreManager.Companion.internalUnlockOrientation: Preferences.Key<Boolean> get() = booleanPreferencesKey("internal_unlock_orientation")

/**
 * HomeSetting's checkedValue keeps a stored value only if it equals an AircraftCategory name, so
 * an empty or stale string reads back as null.
 */
val SettingsDataStoreManager.Companion.onboardingInterest: Preferences.Key<String> get() = stringPreferencesKey("onboarding_interest")

/** The speed playback runs at, under the name the playback screens use. */
val SettingsDataStoreManager.Companion.playbackSpeedKey: Preferences.Key<Float> get() = floatPreferencesKey("playback_speed")

/** Whether the dismissible flag [name] (e.g. a feature tip) is set in [preferences]. */
fun SettingsDataStoreManager.Companion.getFlag(name: String, preferences: Map<String, Any>): Boolean =
    preferences["dismissed_feature_tip_$name"] as? Boolean ?: false
